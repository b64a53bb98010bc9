/*
 * Shows one video's detail page: a player, title, author, play count, upload time, and a two-tab
 * pager with a description page and a comments page. The video id comes from the launch extras in
 * handleExtras, and initViews hands it to the presenter. The loaded entity arrives through
 * showValue, which fills the views, builds the pager and sets a new comment button handler. Until
 * showValue runs, videoEntity and commentFragment are null, so onResume and onPause skip restoring
 * and saving progress. Two event bus subscriptions in initData report plays and update the comment
 * total.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.base.BaseAppCompatActivity;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.StatusBarUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.ServerDetailPresenter;
import com.sj4399.mcpetool.app.presenter.impl.VideoDetailPresenterImpl;
import com.sj4399.mcpetool.app.view.ValueView;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailCommentFragment;
import com.sj4399.mcpetool.event.LevelHolder;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;
import com.sj4399.mcpetool.libs.widget.videopalyer.JCVideoPlayer;
import com.sj4399.mcpetool.libs.widget.videopalyer.VideoPlayerEvent;

import rx.functions.Action1;

/**
 * 视频详情
 */

public class VideoDetailAcitity extends BaseActivity implements ValueView<VideoEntity> {
    /**
     * Id read from the extras; it stays null when the key is missing, and is then still passed to
     * loadDetail and to the comment screen.
     */
    private String entityId;
    /**
     * Set only by showValue; its id is also the key for saving and restoring playback progress.
     */
    private VideoEntity videoEntity;
    private ServerDetailPresenter presenter;
    @Bind(R.id.tabs_video_detail)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewpager_video_detail)
    ViewPager mViewPager;
    /**
     * 视频播放器
     */
    @Bind(R.id.videoplayer_video_detail)
    JCVideoPlayer mVideoPlayer;
    @Bind(R.id.text_video_detail_author)
    TextView mAuthor;
    /**
     * 播放量
     */
    @Bind(R.id.text_video_detail_palyamount)
    TextView mPalyamount;
    /**
     * 上传时间
     **/
    @Bind(R.id.text_video_detail_uploadtime)
    TextView mUploadtime;

    @Bind(R.id.text_video_detail_title)
    TextView mtitle;
    /**
     * 评论
     **/
    @Bind(R.id.linear_video_detail_comment)
    LinearLayout mCommentLayout;

    @Bind(R.id.text_video_detail_comment_total)
    TextView mTotalComment;
    @Bind(R.id.btn_video_detail_comment)
    TextView mBtnComment;
    /**
     * Created by setupViewPager and used by showValue to load comments by the video's fid, so it
     * must be assigned before that call.
     */
    private ResourceDetailCommentFragment commentFragment;

    @Override
    protected void onInitToolbar() {
        // A single space leaves the toolbar title blank; the back arrow finishes the activity.
        setTitle(" ");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void handleExtras(Bundle extras) {
        if (extras.containsKey("extra_video_detail_entity_id")) {
            entityId = extras.getString("extra_video_detail_entity_id");
        }

    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_video_detail2;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.coordinatorLayout_video_detail);
    }

    @Override
    protected void initViews() {
        // loadDetail takes entityId as it stands at this point, so handleExtras must have run
        // earlier for the request to carry an id.
        presenter = new VideoDetailPresenterImpl(this);
        presenter.loadDetail(entityId);
        mVideoPlayer.setSkin(R.color.white, R.color.video_time_text, R.drawable.mclib_video_seek_progress, R.color.video_bottom_bg, R.drawable.btn_screenl_n, R.drawable.btn_normal_n);
        StatusBarUtils.setColor(this, ResourceUtils.getColor(R.color.black_de));
        // Installs a first comment button handler keyed by entityId; showValue later sets another
        // one keyed by the video's fid.
        setupCommentButton();
    }

    private void setupCommentButton() {
        ViewClickUtils.setClickListener(mBtnComment, new Action1() {
            @Override
            public void call(Object aVoid) {
                // A non-null user info counts as logged in; otherwise the login prompt is shown
                // instead of opening comments.
                if (LoginServiceProvider.getInstance().getUserInfo() != null) {
                    ActivityLauncher.openResourceComment(VideoDetailAcitity.this, entityId);
                } else {
                    showLoginDialog();
                }

            }
        });
    }

    private void showLoginDialog() {
        // The dialog is final so both button handlers can dismiss it; the positive button
        // dismisses before starting login, while the negative one only dismisses.
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelable(true);
        dialog.setMessage(R.string.topic_details_login_tip)
                .setPositiveButton(R.string.topic_details_login_succ, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        LoginServiceProvider.getInstance().login(VideoDetailAcitity.this);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Builds the two pages in order, with the description at index 0 and comments at index 1; the
     * page listener below depends on those indexes.
     */
    private void setupViewPager() {
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // Reads videoEntity, so this method is only valid after showValue has stored a non-null
        // entity.
        tabAdapter.addFragment(VideoDetailDescriptionFragment.newInstance(videoEntity.getDescription()), "详情");
        commentFragment = ResourceDetailCommentFragment.newInstance(entityId);
        tabAdapter.addFragment(commentFragment, "评论");
        mViewPager.setAdapter(tabAdapter);
        mTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The comment bar is shown only on the comments page: selecting index 1 makes it
                // visible, index 0 hides it, and any other index leaves it as it is.
                switch (position) {
                    case 0:
                        mCommentLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        mCommentLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the saved playback position for this video id; while videoEntity is still null,
        // nothing is restored.
        if (mVideoPlayer != null && videoEntity != null) {
            mVideoPlayer.restoreProgress(videoEntity.getId());
        }
    }

    @Override
    protected void initData() {
        // Each player event whose id equals the fixed value below reports one play of entityId to
        // the API; other event ids are ignored.
        subscriptions.add(EventBus.getInstance().subscribe(VideoPlayerEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handleEvent((VideoPlayerEvent) o);
            }

            public void handleEvent(VideoPlayerEvent event) {
                if (event.id == 367001) {
                    ApiProvider.getDressupApi().addPlayCount(entityId);
                }
            }
        }));
        // LevelHolder values set the comment total, wrapped in parentheses: a level of 12 shows as
        // (12).
        subscriptions.add(EventBus.getInstance().subscribe(LevelHolder.class, new Action1() {
            @Override
            public void call(Object o) {
                handleLevel((LevelHolder) o);
            }

            public void handleLevel(LevelHolder value) {
                mTotalComment.setText("(" + value.getLevel() + ")");
            }
        }));
    }

    @Override
    protected boolean hasTransitionAnimation() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return null;
    }

    @Override
    public void showEmpty() {
        // An empty result triggers another load of the same id rather than an empty view.
        presenter.loadDetail(entityId);
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears down the activity.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoPlayer.pause();
        // Progress is saved under the video id so that onResume or a later showValue can restore
        // it.
        if (mVideoPlayer != null && videoEntity != null) {
            mVideoPlayer.saveProgress(videoEntity.getId());
        }
    }

    @Override
    public void showValue(final VideoEntity video) {
        // Stores the entity first, because setupViewPager and the lifecycle progress calls read
        // this field.
        this.videoEntity = video;
        if (videoEntity != null) {
            mtitle.setText(videoEntity.getTitle());
            mAuthor.setText(videoEntity.getAuthor());
            mPalyamount.setText(videoEntity.getPlayAmount());
            mUploadtime.setText(TimeFormatUtils.formatRelativeTime(videoEntity.getAddTime()));
            mVideoPlayer.setUp(videoEntity.getLink(), videoEntity.getIcon(), videoEntity.getTitle(), false);
        }
        // Applies progress saved earlier for the same video id to the player that was just set up.
        if (mVideoPlayer != null && videoEntity != null) {
            mVideoPlayer.restoreProgress(videoEntity.getId());
        }
        setupViewPager();

        // Comments load only when the video has a fid; the comment fragment exists by now because
        // setupViewPager ran just above.
        if (video.getFid() != null) {
            commentFragment.loadComments(video.getFid());
        }
        ViewClickUtils.setClickListener(mBtnComment, new Action1() {
            @Override
            public void call(Object aVoid) {
                // This handler opens comments under the fid rather than entityId and needs a
                // logged-in user plus a non-null, non-empty fid; any failed condition leads to the
                // login prompt.
                if (LoginServiceProvider.getInstance().getUserInfo() != null && video.getFid() != null
                        && !video.getFid().isEmpty()) {
                    ActivityLauncher.openResourceComment(VideoDetailAcitity.this, video.getFid());
                } else {
                    showLoginDialog();
                }
            }
        });
    }
}
