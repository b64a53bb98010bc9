/*
 * Lists one user's submitted maps on the person page. newInstance stores the user id under
 * "extra_user_id", and the inherited userId field is used both to build the MapListPresenter and
 * to decide who may upload. After the base views are built, the list gets bottom padding,
 * pull-to-refresh is turned off, and the upload button opens the submission screen but is hidden
 * unless the signed-in user owns the list. Unlike the Js and skin lists, the parent's appendData
 * and setData are kept unchanged.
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
import com.sj4399.mcpetool.app.presenter.impl.MapListPresenter;
import com.sj4399.mcpetool.app.ui.submission.map.MapSubmissionListFragment;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;

import rx.functions.Action1;

/**
 * 个人投稿中地图列表页
 *
 */
public class PersonMapSubmissionListFragment extends MapSubmissionListFragment {

    /**
     * Bound by ButterKnife from the layout given by getLayoutId; setRefreshing toggles it.
     */
    @Bind(R.id.rlayout_submission_empty)
    RelativeLayout mLayoutEmpty;
    @Bind(R.id.button_submissin_upload)
    Button mButtonUpload;

    public static PersonMapSubmissionListFragment newInstance(String userId) {
        PersonMapSubmissionListFragment personMapSubmissionListFragment = new
                PersonMapSubmissionListFragment();
        Bundle args = new Bundle();
        args.putString("extra_user_id", userId);
        personMapSubmissionListFragment.setArguments(args);
        return personMapSubmissionListFragment;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);

        // Applied after super.initViews so the inherited padding is replaced, with 45 dp on the
        // bottom only.
        mRecyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(),
                45.f));
        setRefreshEnabled(false);
        this.setupUploadButton();
        // only the owner of the list may upload
        if(!getCurrentUserId().equals(userId)) {
            // A null userId hides the button too, since equals on the current id returns false for
            // null.
            mButtonUpload.setVisibility(View.GONE);
        }
    }

    private String getCurrentUserId() {
        // Looked up fresh from the LoginServiceProvider singleton every time initViews asks.
        UserInfoEntitiy info = LoginServiceProvider.getInstance().getUserInfo();
        // Returns an empty string rather than null when there is no user info, which keeps equals
        // in initViews off a null receiver.
        return info == null ? "" : info.getUserId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_submission_base;
    }


    @Override
    protected void initPresenter() {
        // Uses the same inherited userId that initViews checks against the signed-in user.
        presenter = new MapListPresenter(this, userId);
    }

    @Override
    public void setRefreshing(boolean show) {
        // No call to super: refreshing is shown only by making the empty layout visible, and
        // hiding it otherwise.
        if (show) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
        }
    }

    private void setupUploadButton() {
        // The clicked object is ignored; every click opens the submission screen from the host
        // activity.
        ViewClickUtils.setClickListener(mButtonUpload, new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openSubmission(getActivity());
            }
        });
    }
}
