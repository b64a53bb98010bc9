/*
 * Base screen for a resource's details, with subclasses supplying the hideLoading2 step. showValue
 * stores the loaded resource, sets up the button switching for the tab pager and wires the comment
 * button. When a signed-out user taps comment, a sign-in dialog appears and the comment action is
 * left pending. An account event with code 100, received through the event-bus subscription made
 * in initData, then opens the comment screen. The same bus delivers LevelHolder events, which
 * update the comment total.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.ServerDetailPresenter;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.view.ValueView;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.core.download.DownloadStateListener;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.event.LevelHolder;
import com.sj4399.mcpetool.event.AccountEvent;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import rx.functions.Action1;

abstract public class BaseResourceDetailActivity extends BaseActivity implements ValueView<ResourceEntity> {

    @Bind(R.id.text_resource_detail_title)
    protected TextView mTitleText;

    @Bind(R.id.text_resource_detail_category_tag)
    protected McTagTextView mCategoryText;

    @Bind(R.id.text_resource_detail_download_count)
    protected TextView mDownloadCountText;

    @Bind(R.id.text_resource_detail_size)
    protected TextView mSizeText;

    @Bind(R.id.text_resource_detail_date)
    protected TextView mDateText;

    @Bind(R.id.rpbtn_resource_download)
    protected McRoundProgressButton mRoundProgressButton;

    @Bind(R.id.btn_resource_detail_comment)
    protected TextView mBtnComment;

    @Bind(R.id.text_resource_detail_comment_total)
    protected TextView mTotalComment;

    @Bind(R.id.tabs_resource_detail)
    protected SlidingTabLayout mTabLayout;
    @Bind(R.id.viewpager_resource_detail)
    protected ViewPager mViewPager;
    /**
     * Created anew by showLoading3 each time showValue runs.
     */
    protected FragmentTabAdapter pagerAdapter;
    protected ResourceDetailCommentFragment commentFragment;
    protected String resourceDetailInfo;

    protected ServerDetailPresenter resourcePresenter;
    /**
     * Set by showValue. The code-100 handler in initData reads its fid.
     */
    protected ResourceEntity resource;
    private String commentFid;
    /**
     * Holds the send-comment string after a comment tap was stopped by the sign-in check. An
     * AccountEvent with code 100 then opens the comment screen.
     */
    private String pendingCommentAction;


    // download
    protected DownloadTaskItemHolder downloadManager;
    protected DownloadStateListener downloadTask;


    @Override
    protected void onInitToolbar() {
        setTitle(getString(R.string.title_back));
        // The toolbar's navigation icon closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each key is read only when it is present, so a missing extra leaves its field null.
     */
    @Override
    protected void handleExtras(Bundle bundle) {
        if (bundle.containsKey("extra_resource_detail_info")) {
            this.resourceDetailInfo = bundle.getString("extra_resource_detail_info");
        }
        if (bundle.containsKey("'extra_resource_comment_fid'")) {
            this.commentFid = bundle.getString("'extra_resource_comment_fid'");
        }
    }

    /**
     * Subclass hook that showValue calls after the pager is set up and before the comment button
     * gets its listener.
     */
    protected abstract void hideLoading2();


    @Override
    protected void initData() {
        super.initData();
        subscriptions.add(EventBus.getInstance().subscribe(LevelHolder.class, new Action1<LevelHolder>() {
            @Override
            public void call(LevelHolder levelHolder) {
                handleLevel(levelHolder);
            }

            public void handleLevel(LevelHolder holder) {
                // Shows the level in parentheses: a level of 12 is shown as (12).
                mTotalComment.setText("(" + holder.getLevel() + ")");
            }
        }));

        subscriptions.add(EventBus.getInstance().subscribe(AccountEvent.class, new Action1<AccountEvent>() {
            @Override
            public void call(AccountEvent accountEvent) {
                handleAccountEvent(accountEvent);
            }

            public void handleAccountEvent(AccountEvent holder) {
                // Only code 100 is handled. It opens the comment screen with the resource's fid,
                // as the comment button does, and only when a comment was left pending by the
                // sign-in prompt.
                switch (holder.code) {
                    case 100:
                        // pendingCommentAction is set only by the click listener that showValue
                        // installs after assigning resource, so resource is non-null whenever this
                        // check matches.
                        if (ResourceUtils.getString(R.string.send_comment).equals(pendingCommentAction)) {
                            // Cleared before opening, so a second code-100 event does not open the
                            // comment screen again.
                            pendingCommentAction = null;
                            ActivityLauncher.openResourceComment(BaseResourceDetailActivity.this, resource.getFid());
                        }
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    /**
     * The order of steps: resource is stored first so the code-100 handler can use it.
     * showLoading3 then builds the pager adapter and adds the page listener, the subclass's
     * hideLoading2 runs, and only after that is the comment button wired. The click listener uses
     * the entity passed in here, while the pending path later reads the resource field.
     */
    @Override
    public void showValue(final ResourceEntity entity) {
        resource = entity;
        showLoading3();
        hideLoading2();
        ViewClickUtils.setClickListener(mBtnComment, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Needs both a signed-in user and a non-empty fid. Otherwise the sign-in prompt
                // shows and the send-comment action is kept for the code-100 event. A null fid
                // would throw here.
                if (LoginServiceProvider.getInstance().getUserInfo() != null && !entity.getFid().isEmpty()) {
                    ActivityLauncher.openResourceComment(BaseResourceDetailActivity.this, entity.getFid());
                } else {
                    showLoginTip();
                    pendingCommentAction = ResourceUtils.getString(R.string.send_comment);
                }
            }
        });
    }

    /**
     * The positive button dismisses the dialog and starts sign-in. The negative button and a tap
     * outside only dismiss it. In every case pendingCommentAction stays set, so a later code-100
     * event still opens the comment screen.
     */
    private void showLoginTip() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setOutsideCancelable(true);
        dialog.setMessage(R.string.topic_details_login_tip)
                .setPositiveButton(R.string.topic_details_login_succ, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        LoginServiceProvider.getInstance().login(BaseResourceDetailActivity.this);
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * On page 0 the download button shows and the comment button is hidden. Page 1 does the
     * reverse, and any other position leaves both buttons as they are.
     */
    protected void showLoading3() {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mRoundProgressButton.setVisibility(View.VISIBLE);
                        mBtnComment.setVisibility(View.GONE);
                        break;
                    case 1:
                        mRoundProgressButton.setVisibility(View.GONE);
                        mBtnComment.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    protected void setViewText(TextView textView, String text) {
        textView.setText(text);
    }

}
