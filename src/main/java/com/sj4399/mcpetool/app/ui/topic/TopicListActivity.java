/*
 * Shows one forum circle: a header, one TopicListFragment page per topic kind in a tabbed
 * ViewPager, and buttons for posting, opening the message center and scrolling to the top.
 * handleExtras reads forumTagId, then initViews creates a TagPresenter and asks it to load that
 * tag, and showTag fills the header and builds the pages. The post and message buttons need a
 * logged-in user; without one they start login and record the request in pendingAction, which an
 * AccountEvent with code 100 later replays. Subscriptions made in initData keep the unread badge
 * and the thread count current.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.TagContract;
import com.sj4399.mcpetool.app.presenter.impl.TagPresenter;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;
import com.sj4399.mcpetool.app.view.TagView;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.forum.KindSub;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.event.CaptionHolder;
import com.sj4399.mcpetool.event.MessageCountEvent;
import com.sj4399.mcpetool.event.AccountEvent;
import com.sj4399.mcpetool.event.ScrollToTopEvent;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import java.util.List;

import rx.functions.Action1;

/**
 * 圈子列表
 */
public class TopicListActivity extends SingleFragmentActivity implements TagView {

    TagContract                       presenter;
    private String                    forumTagId;
    /**
     * Kind of the page last reported by onPageScrolled, passed to openTopicPost; null until that
     * callback has run.
     */
    private KindSub                   kindSub;
    private String                    threadNum;
    /**
     * Text of the string resource for the action that login interrupted (title_post_topic or
     * activity_message_center); handlePendingAction matches on those same strings. null means
     * nothing is waiting.
     */
    private String                    pendingAction;
    private TagEntity                 tagEntity;
    @Bind(R.id.coordinatorLayout_topic_list) CoordinatorLayout  mLayout;
    @Bind(R.id.tabs_topic_list)              SlidingTabLayout   mTabLayout;
    @Bind(R.id.viewpager_topic_list)         ViewPager          mViewPager;
    @Bind(R.id.image_topic_list_tag)         ImageView          imageTopic;
    @Bind(R.id.text_top_list_title)          TextView           topicTitle;
    @Bind(R.id.text_topic_list_num)          TextView           mTopicNum;
    @Bind(R.id.fb_topic_list_up)             FloatingActionButton mTopButton;
    @Bind(R.id.rl_topic_list_notify)         RelativeLayout     mNotifyBtn;
    @Bind(R.id.frame_layout_topic_list_post_thread) FrameLayout mPostBtn;
    @Bind(R.id.text_topic_list_title)        TextView           mTitle;
    @Bind(R.id.text_mcmessage_tips_item_count) TextView         tipsCount;

    @Override
    protected void onInitToolbar() {
        mTitle.setText("圈子详情");
        // With user info present, this opens the post screen with the current tag id, entity and
        // kind. Otherwise it starts login and records the action so that handlePendingAction can
        // resume it after login.
        ViewClickUtils.setClickListener(mPostBtn, new Action1() {
            @Override
            public void call(Object o) {
                if (LoginServiceProvider.getInstance().getUserInfo() != null) {

                    ActivityLauncher.openTopicPost(TopicListActivity.this, forumTagId, tagEntity,
                            kindSub);
                } else {
                    LoginServiceProvider.getInstance().login(TopicListActivity.this);
                    pendingAction = getResources().getString(R.string.title_post_topic);
                }
            }

        });

        ViewClickUtils.setClickListener(mNotifyBtn, new Action1() {
            @Override
            public void call(Object o) {
                if (LoginServiceProvider.getInstance().getUserInfo() != null) {
                    ActivityLauncher.openMcMessage(TopicListActivity.this, 1);
                } else {
                    LoginServiceProvider.getInstance().login(TopicListActivity.this);
                    pendingAction = getResources().getString(R.string.activity_message_center);
                }
            }
        });
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Missing extras default to empty strings, so forumTagId is never null, although an empty
        // id is still passed to loadTag.
        forumTagId = extras.getString("extra_forum_tag_id", "");
        threadNum = extras.getString("extra_forum_num_thread", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return mLayout;
    }

    @Override
    protected void initViews() {
        // The presenter gets this activity as its TagView, and showTag is where the loaded tag is
        // displayed.
        presenter = new TagPresenter(this);
        presenter.loadTag(forumTagId);

        // The button does not know which page is visible. It posts ScrollToTopEvent, and every
        // TopicListFragment subscribed to that event smooth-scrolls its own list to position 0.
        ViewClickUtils.setClickListener(mTopButton, new Action1() {
            @Override
            public void call(Object o) {
                EventBus.getInstance().post(new ScrollToTopEvent());
            }
        });

    }

    @Override
    public void showTag(TagEntity tagEntity) {
        this.tagEntity = tagEntity;
        final List<KindSub> kindList;
        int tabCount;
        ImageLoaderFactory.create(this).displayPlaceholder(imageTopic, tagEntity.getIcon());
        topicTitle.setText(tagEntity.getTagName());
        // Only the label is set here; the count is added when a CaptionHolder event arrives.
        mTopicNum.setText("总话题:");

        FragmentTabAdapter feedAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        kindList = tagEntity.getKindList();
        tabCount = kindList.size();
        // With several kinds, an extra first page "全部" uses an empty kind id and is followed by
        // one page per kind, so three kinds give four tabbed pages. With one kind, its single page
        // is shown and the tab strip is hidden. With no kinds, no page or adapter is set.
        if (tabCount > 1) {
            feedAdapter.addFragment(TopicListFragment.newInstance(forumTagId, ""), "全部");
            for (KindSub item : kindList) {
                feedAdapter.addFragment(TopicListFragment.newInstance(forumTagId, String.valueOf(item.getKindId())), item
                        .getKindName());
                mViewPager.setAdapter(feedAdapter);
                mTabLayout.setViewPager(mViewPager);
            }
        } else if (tabCount == 1) {
            KindSub kindSub = kindList.get(0);
            feedAdapter
                    .addFragment(TopicListFragment.newInstance(forumTagId, String.valueOf(kindSub.getKindId())),
                            kindSub
                                    .getKindName());
            mViewPager.setAdapter(feedAdapter);

            mTabLayout.setVisibility(View.GONE);

        }

        // The limit equals the number of kinds, and there are at most kinds+1 pages, so no page is
        // ever farther than the limit from the current one and all of them stay alive. For
        // example, 3 kinds give 4 pages with a limit of 3.
        mViewPager.setOffscreenPageLimit(kindList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Page p>0 maps to kindList[p-1], so position 2 gives kindList[1]. Position 0 maps
                // to kindList[0], which in the single-kind layout is that kind's own page.
                if (position == 0) {
                    kindSub = kindList.get(position);
                } else {
                    kindSub = kindList.get(position - 1);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showEmpty() {
        // An empty result triggers another loadTag for the same id.
        presenter.loadTag(forumTagId);
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();

        subscriptions.add(EventBus.getInstance().subscribe(MessageCountEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handleMessageCount((MessageCountEvent) o);
            }

            public void handleMessageCount(MessageCountEvent event) {
                // A count of 0 hides the badge with INVISIBLE, so the layout keeps its space.
                // Counts 1 to 99 show the number at 10sp, and 100 or more show "99+" at 6sp so it
                // fits; 250, for example, shows "99+".
                if (event != null) {
                    int eventCount = event.getCount();
                    if (eventCount == 0) {
                        tipsCount.setVisibility(View.INVISIBLE);
                    } else if (eventCount < 100) {
                        tipsCount.setVisibility(View.VISIBLE);
                        tipsCount.setText(String.valueOf(eventCount));
                        tipsCount.setTextSize(10f);
                    } else {
                        tipsCount.setVisibility(View.VISIBLE);
                        tipsCount.setText("99+");
                        tipsCount.setTextSize(6f);
                    }
                }
            }
        }));

        subscriptions.add(EventBus.getInstance().subscribe(AccountEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onPendingActionEvent((AccountEvent) o);
            }

            public void onPendingActionEvent(AccountEvent event) {
                // Only code 100 resumes the pending action; every other code is ignored.
                switch (event.code) {
                    // login confirmed: continue the action that required it
                    case 100:
                        handlePendingAction();
                        break;
                    default:
                        break;
                }
            }
        }));

        subscriptions.add(EventBus.getInstance().subscribe(CaptionHolder.class, new Action1() {
            @Override
            public void call(Object o) {
                handleCaption((CaptionHolder) o);
            }

            public void handleCaption(CaptionHolder holder) {
                // The span runs from index 4 to the end, just past the four-character label, so it
                // colors the space and the caption. For example, caption "12" gives "总话题: 12" with
                // length 7, and the colored range is 4 to 7.
                threadNum = holder.getCaption();
                String str = String.format("总话题: %s", threadNum);
                SpannableString spannableStr = new SpannableString(str);
                spannableStr
                        .setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_download_pending)), 4, str
                                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTopicNum.setText(spannableStr);
            }
        }));
    }

    /**
     * Clears pendingAction before acting, so a repeated code-100 event finds null and opens
     * nothing a second time. Text that matches neither resource string is dropped.
     */
    private void handlePendingAction() {
        if (pendingAction != null) {
            String action = pendingAction;
            pendingAction = null;
            if (action.equals(getResources().getString(R.string.title_post_topic))) {
                //跳转到发圈子界面
                ActivityLauncher.openTopicPost(this, forumTagId, tagEntity, kindSub);
            } else if (action.equals(getResources()
                    .getString(R.string.activity_message_center))) {
                //跳转到消息中心
                ActivityLauncher.openMcMessage(this, 1);
            }
        }
    }
}
