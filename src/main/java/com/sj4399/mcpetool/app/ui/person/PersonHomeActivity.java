/*
 * Shows a user's profile page, either the logged-in user's own page or another user's.
 * handleExtras takes the user id and name from the extras. initViews picks own or other mode from
 * that id and sets up the header, tabs and click handlers. onResume asks the three presenters to
 * refresh, and the view callbacks showComment, showPortrait and showWarning write counts, the
 * decoration image and the relation state into the page. Taps that need login record pendingAction
 * and start login; a later AccountEvent with code 100 or 200 resumes them.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.FansAttentionContract;
import com.sj4399.mcpetool.app.contract.MapCallback;
import com.sj4399.mcpetool.app.contract.StatsPresenter;
import com.sj4399.mcpetool.app.presenter.impl.CheckRelationPresenter;
import com.sj4399.mcpetool.app.presenter.impl.FansAttentionPresenter;
import com.sj4399.mcpetool.app.presenter.impl.PersonCenterPresenter;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.person.favorite.PersonFavoriteListFragment;
import com.sj4399.mcpetool.app.ui.person.submission.PersonSubmissionListFragment;
import com.sj4399.mcpetool.app.ui.person.topic.PersonHomeTopicListFragment;
import com.sj4399.mcpetool.app.view.ErrorView;
import com.sj4399.mcpetool.app.view.MessageView;
import com.sj4399.mcpetool.app.view.ProfileDataView;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.ChannelsEntity;
import com.sj4399.mcpetool.data.source.entities.CommentEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceInfoEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.event.AccountEvent;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import java.util.List;

import rx.functions.Action1;

public class PersonHomeActivity extends BaseActivity implements ProfileDataView
        , MessageView, ErrorView {

    @Bind(R.id.ctl_person_header)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.img_person_head_background)
    ImageView mBackgroundImage;
    @Bind(R.id.img_person_head_portrait)
    ImageView mHeadPortraitImg;
    @Bind(R.id.text_person_user_name)
    TextView mUserNameText;
    @Bind(R.id.image_person_home_username_edit)
    ImageView mUserNameEdit;
    @Bind(R.id.ll_person_home_care_amount)
    LinearLayout mLayoutCareAmount;
    @Bind(R.id.text_person_home_care_amount)
    TextView mTextCareAmount;
    @Bind(R.id.ll_person_home_fans_amount)
    LinearLayout mLayoutFansAmount;
    @Bind(R.id.text_person_home_fans_amount)
    TextView mTextFansAmount;
    @Bind(R.id.ll_person_home_care_each)
    LinearLayout mLayoutCareStatus;
    @Bind(R.id.text_person_home_care_status)
    TextView mTextCareStatus;
    @Bind(R.id.image_person_home_care_status)
    ImageView mImageCareStatus;
    @Bind(R.id.text_person_home_private_message)
    TextView mTextPrivateMessage;
    @Bind(R.id.frame_layout_person_home_bottom)
    FrameLayout mLayoutBottom;
    @Bind(R.id.tas_person_layout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_person_content)
    ViewPager mViewPager;
    @Bind(R.id.img_person_decoration_dec)
    ImageView decImage;
    /**
     * Presenters are created in initViews with this activity as their view; onResume and the click
     * handlers use them, so initViews must run first.
     */
    FansAttentionContract relationPresenter;
    MapCallback profilePresenter;
    StatsPresenter statsPresenter;
    /**
     * Set from the extra_user_id extra and replaced by the logged-in user's id in own mode;
     * initViews calls equals on it, so the extra must be present.
     */
    private String userId = null;
    private String userName = null;
    private String submissionTabTitle = null;
    private String likeTabTitle = null;
    private String topicTabTitle = null;
    /**
     * Last relation code passed to showWarning, null until the first one arrives; the follow tap
     * does nothing while it is null.
     */
    private String relationState;
    /**
     * Holds click_private_message or click_care_status while login is pending, otherwise null;
     * handlePendingAction consumes it.
     */
    private String pendingAction;

    @Override
    protected void handleExtras(Bundle bundle) {
        if (bundle.containsKey("extra_user_id")) {
            userId = bundle.getString("extra_user_id");
        }
        if (bundle.containsKey("extra_user_name")) {
            userName = bundle.getString("extra_user_name");
        }
    }

    @Override
    protected void onInitToolbar() {
        setTitle(R.string.title_person_home);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_person_home;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        mCollapsingToolbarLayout.setTitleEnabled(false);
        profilePresenter = new PersonCenterPresenter(PersonHomeActivity.this);
        LogUtils.log("personhome", "userId=" + userId);
        statsPresenter = new CheckRelationPresenter(PersonHomeActivity.this);
        relationPresenter = new FansAttentionPresenter(PersonHomeActivity.this);
        // Own mode applies when the viewed id equals the logged-in id. In that mode the
        // first-person tab titles are used, the id and name come from the stored account, and the
        // bottom bar is hidden. Otherwise the third-person titles, the other-user title and the
        // bottom bar are used, and the name edit icon is hidden. A logged-out viewer's current id
        // is "", so any non-empty id opens other mode.
        if (userId.equals(currentUserId())) {
            submissionTabTitle = ResourceUtils.getString(R.string.tab_my_submission);
            likeTabTitle = ResourceUtils.getString(R.string.tab_my_like);
            topicTabTitle = ResourceUtils.getString(R.string.tab_my_topic);
            UserInfoEntitiy userInfoEntitiy = LoginServiceProvider.getInstance().getUserInfo();
            userId = userInfoEntitiy.getUserId();
            userName = userInfoEntitiy.getUserName();
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            submissionTabTitle = ResourceUtils.getString(R.string.tab_its_submission);
            likeTabTitle = ResourceUtils.getString(R.string.tab_its_like);
            topicTabTitle = ResourceUtils.getString(R.string.tab_its_topic);
            setTitle(R.string.title_person_home_ta);
            mLayoutBottom.setVisibility(View.VISIBLE);
            mUserNameEdit.setVisibility(View.GONE);
        }
        mUserNameText.setText(userName);
        String picUrl = TimeFormatUtils.buildImageUrl(userId);
        ImageLoaderFactory.create(PersonHomeActivity.this).displayHeadPortrait(mHeadPortraitImg, picUrl);
        ImageLoaderFactory.create(PersonHomeActivity.this).loadBlurred(mBackgroundImage, picUrl, 25);
        // setupViewPager reads the three tab titles, so it must follow the branch above that sets
        // them.
        setupViewPager();
        setupClickListeners();
    }

    private void setupClickListeners() {
        ViewClickUtils.setClickListener(mHeadPortraitImg, new Action1() {
            @Override
            public void call(Object o) {
                // Only the owner's portrait opens the decoration editor; on another user's page
                // the tap does nothing.
                if (currentUserId().equals(userId)) {
                    //跳转装扮修改界面
                    ActivityLauncher.openPersonDecoration(PersonHomeActivity.this);
                }
            }
        });
        ViewClickUtils.setClickListener(mUserNameEdit, new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openPersonModify(PersonHomeActivity.this);
            }
        });
        ViewClickUtils.setClickListener(mLayoutCareAmount, new Action1() {
            @Override
            public void call(Object o) {
                // Both count areas open the same list screen for the viewed userId, with "0" from
                // the follow count and "1" from the fans count.
                ActivityLauncher.openFansList(PersonHomeActivity.this, "0", userId);
                AnalyticsEvents.trackPersonCenterCareList(PersonHomeActivity.this);
            }
        });
        ViewClickUtils.setClickListener(mLayoutFansAmount, new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openFansList(PersonHomeActivity.this, "1", userId);
                AnalyticsEvents.trackPersonCenterFansList(PersonHomeActivity.this);
            }
        });
        ViewClickUtils.setClickListener(mTextPrivateMessage, new Action1() {
            @Override
            public void call(Object o) {
                // An empty current id means no one is logged in; once a login event arrives,
                // handlePendingAction opens the letter screen with the same userId and userName.
                if (currentUserId().equals("")) {//点击弹出登录页面，同时操作状态
                    LoginServiceProvider.getInstance().login(PersonHomeActivity.this);
                    pendingAction = "click_private_message";
                } else {
                    ActivityLauncher.openUserLetter(PersonHomeActivity.this, userId, userName);
                }
            }
        });
        ViewClickUtils.setClickListener(mTextCareStatus, new Action1() {
            @Override
            public void call(Object o) {
                LogUtils.log("personhome", "底部加关注");
                if (!currentUserId().equals("")) {//登录状态下再判断是否已关注其他用户
                    if (relationState != null) {
                        // Codes "0" and "2" count as already following, so the tap asks to
                        // unfollow. Codes "1" and "-1" count as not following and send follow with
                        // "0". Any other code leaves the tap without effect.
                        switch (relationState) {
                            case "0":
                            case "2"://已关注
                                showUnfollowDialog();
                                break;
                            case "1":
                            case "-1"://未关注
                                relationPresenter.follow("0", userId);
                                break;
                        }
                    }
                } else {
                    LoginServiceProvider.getInstance().login(PersonHomeActivity.this);
                    pendingAction = "click_care_status";
                }
            }
        });

    }

    private void refreshRelationState() {
        statsPresenter.checkRelation(userId);
    }

    /**
     * Confirms before unfollowing: the positive button dismisses the dialog and sends follow with
     * "1", and the negative button only dismisses it.
     */
    private void showUnfollowDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("确定要取消关注吗?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        relationPresenter.follow("1", userId);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }

    private void setupViewPager() {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(PersonSubmissionListFragment.newInstance(userId), submissionTabTitle);
        // The favourites tab is added only on the owner's page, so own mode has three tabs and
        // other mode has two, in the order submissions, favourites if present, then topics.
        if (userId.equals(currentUserId())) {
            adapter.addFragment(new PersonFavoriteListFragment(), likeTabTitle);
        }
        adapter.addFragment(PersonHomeTopicListFragment.newInstance(userId), topicTabTitle);
        mViewPager.setAdapter(adapter);
        slidingTabLayout.setViewPager(mViewPager);
    }

    /**
     * Overrides the inherited status bar step with nothing for this screen.
     */
    @Override
    protected void setStatusBarColor() {
        // No operation.
    }

    private String currentUserId() {
        // Returns "" when no account info is stored, and the click handlers treat that as logged
        // out.
        UserInfoEntitiy userInfoEntitiy = LoginServiceProvider.getInstance().getUserInfo();
        return userInfoEntitiy == null ? "" : userInfoEntitiy.getUserId();
    }

    @Override
    protected void initData() {
        super.initData();
        // The subscription is kept in the inherited subscriptions collection with the activity's
        // others.
        subscriptions.add(EventBus.getInstance().subscribe(AccountEvent.class, new Action1<AccountEvent>() {
            @Override
            public void call(AccountEvent entity) {
                onAccountEvent(entity);
            }

            public void onAccountEvent(AccountEvent entity) {
                // Codes 100 and 200 resume the action that asked for login; any other code drops it.
                switch (entity.code) {
                    case 100:
                    case 200:
                        handlePendingAction();
                        break;
                    default:
                        pendingAction = null;
                        break;
                }
            }
        }));
    }

    /**
     * Only the two recorded actions are resumed, each once.
     */
    private void handlePendingAction() {
        if (pendingAction == null) {
            return;
        }
        // The action is copied and cleared before dispatch, so a second login event cannot repeat
        // it.
        String action = pendingAction;
        pendingAction = null;
        switch (action) {
            case "click_private_message":
                ActivityLauncher.openUserLetter(PersonHomeActivity.this, userId, userName);
                break;
            case "click_care_status":
                // After login the care tap only re-checks the relation for the new account; no
                // follow or unfollow request is sent until the user taps again.
                refreshRelationState();
                break;
            default:
                break;
        }
    }

    /**
     * The topic, article and new-games callbacks of the implemented view interfaces are unused on
     * this page and do nothing.
     */
    @Override
    public void showTopics(List<ResourceInfoEntity> data) {

    }

    @Override
    public void showArticle(ChannelsEntity data) {

    }

    @Override
    public void showComment(CommentEntity data) {
        // Both counts are shown as plain numbers from the entity's follow and fans fields.
        mTextCareAmount.setText(String.valueOf(data.getFollowCount()));
        mTextFansAmount.setText(String.valueOf(data.getFansCount()));
    }

    @Override
    public void showNewGamesEntry() {

    }

    @Override
    public void showPortrait(String message) {
        // An empty message clears decImage with resource 0; any other value is loaded as the
        // decoration image URL.
        if (message.isEmpty()) {
            decImage.setImageResource(0);
        } else {
            ImageLoaderFactory.create(PersonHomeActivity.this).displayPlaceholder(decImage, message);
        }
    }

    @Override
    public void showWarning(String state) {
        // The state is stored before the switch so the next follow tap uses it. "0" shows the
        // followed icon, "2" the mutual one, and "1" and "-1" share the add-follow look, while any
        // other code leaves the button as it was.
        relationState = state;
        LogUtils.log("personhome", "checkRelationState=" + state);
        switch (state) {
            case "0":
                mImageCareStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_followed));
                mTextCareStatus.setText(ResourceUtils.getString(R.string.had_care));
                break;
            case "1":
                mImageCareStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_follow));
                mTextCareStatus.setText(ResourceUtils.getString(R.string.add_care));
                break;
            case "2":
                mImageCareStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_follow_each));
                mTextCareStatus.setText(ResourceUtils.getString(R.string.care_ecah));
                break;
            case "-1":
                mImageCareStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_follow));
                mTextCareStatus.setText(ResourceUtils.getString(R.string.add_care));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three refreshes repeat on every resume, so counts, decoration and relation update
        // after returning from the list, decoration or letter screens.
        profilePresenter.showMapError(userId);
        profilePresenter.showMapPath(userId);
        statsPresenter.checkRelation(userId);
    }

    @Override
    public void showError(String message) {
        statsPresenter.checkRelation(userId);
    }
}
