/*
 * Lists one user's submitted skins on the person page. newInstance stores the user id under
 * "extra_user_id", and the inherited userId field is used both to build the SkinListPresenter and
 * to decide who may upload. After the base views are built, the list gets bottom padding,
 * pull-to-refresh is turned off, and the upload button opens the submission screen but is hidden
 * for anyone but the owner. The parent's appendData and setData are swapped here, and refresh
 * state is shown through the empty-state layout.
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
import com.sj4399.mcpetool.app.presenter.impl.SkinListPresenter;
import com.sj4399.mcpetool.app.ui.submission.map.SkinSubmissionListFragment;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;

import rx.functions.Action1;

public class PersonSkinSubmissionListFragment extends SkinSubmissionListFragment {

    /**
     * Bound by ButterKnife from the layout that getLayoutId returns; setRefreshing controls its
     * visibility.
     */
    @Bind(R.id.rlayout_submission_empty)
    RelativeLayout mLayoutEmpty;
    @Bind(R.id.button_submissin_upload)
    Button mButtonUpload;

    public static PersonSkinSubmissionListFragment newInstance(String userId) {
        PersonSkinSubmissionListFragment personSkinSubmissionListFragment = new
                PersonSkinSubmissionListFragment();
        Bundle args = new Bundle();
        args.putString("extra_user_id", userId);
        personSkinSubmissionListFragment.setArguments(args);
        return personSkinSubmissionListFragment;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // Set after super.initViews so it overrides inherited padding; only the bottom gets 45 dp,
        // converted to pixels.
        mRecyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(),
                45.f));
        // Turning refresh off leaves the empty layout, through setRefreshing, as the only sign of
        // loading.
        setRefreshEnabled(false);
        this.setupUploadButton();
        // only the owner of the list may upload
        if(!getCurrentUserId().equals(userId)) {
            // A null userId also hides the button, because equals returns false for a null
            // argument.
            mButtonUpload.setVisibility(View.GONE);
        }
    }

    private String getCurrentUserId() {
        // Queried from the LoginServiceProvider singleton on every call instead of being cached.
        UserInfoEntitiy info = LoginServiceProvider.getInstance().getUserInfo();
        // Null user info yields an empty string, so initViews can call equals on the result.
        return info == null ? "" : info.getUserId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_submission_base;
    }


    @Override
    protected void initPresenter() {
        // Gets this fragment and the inherited userId, the same id compared in initViews.
        presenter = new SkinListPresenter(this, userId);
    }

    /**
     * SkinListPresenter sends page 0 to appendData and later pages to setData.
     */
    @Override
    public void appendData(SkinListEntity skinListEntity) {
        // Swapped: an append request goes to the parent's setData, while setData below goes to the
        // parent's appendData.
        super.setData(skinListEntity);
    }

    @Override
    public void setData(SkinListEntity skinListEntity) {
        super.appendData(skinListEntity);
    }

    @Override
    public void setRefreshing(boolean show) {
        // Skips super, so the value only decides whether the empty layout is visible or gone.
        if (show) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
        }
    }


    private void setupUploadButton() {
        // The emitted object is unused; each click opens the submission screen from the host
        // activity.
        ViewClickUtils.setClickListener(mButtonUpload, new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openSubmission(getActivity());
            }
        });
    }
}
