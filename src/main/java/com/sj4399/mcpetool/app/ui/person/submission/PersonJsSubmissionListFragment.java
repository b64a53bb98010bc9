/*
 * Lists one user's submitted Js entries on the person page. newInstance stores the user id under
 * "extra_user_id", and the inherited userId field is used both to build the JsListPresenter and to
 * decide who may upload. After the base views are built, the list gets bottom padding,
 * pull-to-refresh is turned off, and the upload button opens the submission screen but is hidden
 * for anyone but the list's owner. The parent's appendData and setData are crossed over here, and
 * refresh state drives the empty-state layout.
 */
package com.sj4399.mcpetool.app.ui.person.submission;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.presenter.impl.JsListPresenter;
import com.sj4399.mcpetool.app.ui.submission.map.JsSubmissionListFragment;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;

import rx.functions.Action1;

public class PersonJsSubmissionListFragment extends JsSubmissionListFragment {

    /**
     * Bound by ButterKnife from the layout returned by getLayoutId; setRefreshing shows or hides
     * it.
     */
    @Bind(R.id.rlayout_submission_empty)
    RelativeLayout mLayoutEmpty;
    @Bind(R.id.button_submissin_upload)
    Button mButtonUpload;

    /**
     * Uses the same "extra_user_id" key that PersonSubmissionListFragment reads for its own id.
     */
    public static PersonJsSubmissionListFragment newInstance(String userId) {
        PersonJsSubmissionListFragment personJsSubmissionListFragment = new PersonJsSubmissionListFragment();
        Bundle args = new Bundle();
        args.putString("extra_user_id", userId);
        personJsSubmissionListFragment.setArguments(args);
        return personJsSubmissionListFragment;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        mRecyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(), 45.f));
        // With refresh turned off, setRefreshing below is the only place refresh state becomes
        // visible, through the empty layout.
        setRefreshEnabled(false);
        this.setupUploadButton();
        // only the owner of the list may upload
        if (!getCurrentUserId().equals(userId)) {
            // Also hidden when userId is null, because String.equals returns false for a null
            // argument.
            mButtonUpload.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the signed-in user from the LoginServiceProvider singleton on each call, so the result
     * reflects the current login rather than a cached value.
     */
    private String getCurrentUserId() {
        UserInfoEntitiy info = LoginServiceProvider.getInstance().getUserInfo();
        // Falls back to an empty string, so the equals call in initViews never runs on null user
        // info.
        return info == null ? "" : info.getUserId();
    }

    @Override
    protected int getLayoutId() {
        // Must contain both the empty layout and the upload button bound above.
        return R.layout.mc4399_fragment_submission_base;
    }

    @Override
    protected void initPresenter() {
        // Passes this fragment and the inherited userId, the same id that initViews compares with
        // the signed-in user.
        presenter = new JsListPresenter(this, userId);
    }

    /**
     * JsListPresenter sends page 0 to appendData and later pages to setData.
     */
    @Override
    public void appendData(JsListEntity jsListEntity) {
        // Crossed over: a call to appendData is handled by the parent's setData, and setData below
        // by the parent's appendData.
        super.setData(jsListEntity);
    }

    @Override
    public void setData(JsListEntity jsListEntity) {
        super.appendData(jsListEntity);
    }

    @Override
    public void setRefreshing(boolean show) {
        // Does not call super, so true shows the empty layout and false hides it.
        if (show) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
        }
    }

    private void setupUploadButton() {
        // The object passed to call is ignored; each click opens the submission screen from the
        // host activity.
        ViewClickUtils.setClickListener(mButtonUpload, new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openSubmission(getActivity());
            }
        });
    }
}
