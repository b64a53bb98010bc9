/*
 * Hosts the app's five-tab home screen: a pager of game, news, video, forum and personal fragments
 * kept in step with a bottom tab bar, plus a toolbar whose title and buttons change per tab.
 * onCreate starts the login and update services and listens for update-dialog events. initViews
 * builds the tabs and click handlers, and initData subscribes to account, message-count, download
 * and clear events on the shared event bus. The pendingAction field carries a notice-center or
 * sign-in request across a login: a click that needs login sets it, a successful AccountEvent runs
 * it, and a tab change, failed login or clear event drops it. A package-change receiver and a
 * sign-in alarm are set up at start and released in onDestroy.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.ActivityNavigator;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.BackPressExit;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.receivers.McGameReceiver;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.bbs.ForumHomeFragment;
import com.sj4399.mcpetool.app.ui.news.NewsHomeFragment;
import com.sj4399.mcpetool.app.ui.person.PersonCenterFragment;
import com.sj4399.mcpetool.app.ui.video.VideoHomeFragment;
import com.sj4399.mcpetool.app.widget.McNoScrollViewPager;
import com.sj4399.mcpetool.core.alarm.SigninAlarmScheduler;
import com.sj4399.mcpetool.core.update.UpdateManager;
import com.sj4399.mcpetool.data.source.entities.TabEntity;
import com.sj4399.mcpetool.data.source.prefs.PreviewModePrefs;
import com.sj4399.mcpetool.event.ClearPendingActionEvent;
import com.sj4399.mcpetool.event.ItemSlot;
import com.sj4399.mcpetool.event.MessageCountEvent;
import com.sj4399.mcpetool.event.AccountEvent;
import com.sj4399.mcpetool.event.SubtitleHolder;
import com.sj4399.mcpetool.libs.widget.tablayout.CommonTabLayout;
import com.sj4399.mcpetool.libs.widget.tablayout.listener.CustomTabEntity;
import com.sj4399.mcpetool.libs.widget.tablayout.listener.OnTabSelectListener;
import com.sj4399.mcpetool.account.LoginServiceProvider;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "HomeActivity";
    /**
     * 当用户未登录时,存储需要未登录的触发的操作
     */
    private String pendingAction = null;

    @Bind(R.id.tabs_home_bottom)
    CommonTabLayout tabLayout;
    @Bind(R.id.viewpager)
    McNoScrollViewPager mViewPager;

    @Bind(R.id.main_mcmessage_tips_item_count)
    TextView tipsCount;
    @Bind(R.id.main_notice_center)
    RelativeLayout mLayoutNotice;
    @Bind(R.id.text_home_top_title)
    TextView mTitle;
    @Bind(R.id.image_home_sign_in)
    ImageView mSignin;
    @Bind(R.id.image_home_search_video)
    ImageView mSearchVideo;
    @Bind(R.id.common_toolbar)
    Toolbar toolbar;
    @Bind(R.id.llayout_home_toolbar)
    View toolbarLayout;

    /**
     * Filled by setupViewPager with one TabEntity per title, in tab order.
     */
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();

    /**
     * The two icon arrays and tabTitles are read by the same index, so all three must keep five
     * entries in the order the fragments are added in setupViewPager; that index also drives the
     * switch in updateTabUi.
     */
    private int[] unselectedIcons = new int[]{R.drawable.game_tab_unselect,
            R.drawable.news_tab_unselect, R.drawable.video_tab_unselect,
            R.drawable.bbs_tab_unselect, R.drawable.user_tab_unselect};
    private int[] selectedIcons = new int[]{R.drawable.game_tab_selected,
            R.drawable.news_tab_selected, R.drawable.video_tab_selected,
            R.drawable.bbs_tab_selected, R.drawable.user_tab_selected};
    /**
     * Resolved when the activity object is constructed, before onCreate runs.
     */
    private String[] tabTitles = new String[]{ResourceUtils.getString(R.string.title_tab_game),
            ResourceUtils.getString(R.string.title_tab_news),
            ResourceUtils.getString(R.string.title_tab_video),
            ResourceUtils.getString(R.string.title_tab_bbs),
            "我"};

    private BackPressExit backKeyHandler;
    private McGameReceiver gameReceiver;

    @Override
    protected boolean hasTransitionAnimation() {
        return false;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initServices();
        // An ItemSlot event passes its item and index straight to a new UpdateManager's update
        // dialog.
        subscriptions.add(EventBus.getInstance().subscribe(ItemSlot.class, o -> {
            handleItemSlot((ItemSlot) o);
        }));
        // Scheduled here and cancelled in onDestroy, so the alarm is tied to this activity's
        // lifetime.
        SigninAlarmScheduler.schedule(McpeApplication.getAppContext());
    }
    
    private void handleItemSlot(ItemSlot itemSlot) {
        UpdateManager.newInstance().showUpdateDialog(this, itemSlot.getItem(), itemSlot.getIndex());
    }

    @Override
    protected void initViews() {
        // initComponents creates backKeyHandler, which onKeyDown relies on; setupViewPager fills
        // tabItems before it hands them to the tab bar.
        initComponents();
        setupViewPager();
        refreshUserInfo();
        showModeSwitchSnackbar();
        bindClickListeners();
    }
    
    private void initServices() {
        LoginServiceProvider.getInstance().init(this);
        UpdateManager.newInstance().checkUpdate(this);//正常版本更新
        UpdateManager.newInstance().requestSilentUpdate(this);//静默更新
    }

    private void setupViewPager() {
        // Tab i pairs title i with both of its icons; for example, i = 2 gives the video title
        // with video_tab_selected and video_tab_unselected.
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        // Fragments are added in the same order as tabTitles so that pager position and tab index
        // match; the last fragment gets an empty title while its tab shows 我.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(HomeFragment.newInstance(), ResourceUtils.getString(R.string.title_tab_game));
        adapter.addFragment(NewsHomeFragment.newInstance(), ResourceUtils.getString(R.string.title_tab_news));
        adapter.addFragment(VideoHomeFragment.newInstance(), ResourceUtils.getString(R.string.title_tab_video));
        adapter.addFragment(ForumHomeFragment.newInstance(), ResourceUtils.getString(R.string.title_tab_bbs));
        adapter.addFragment(PersonCenterFragment.newInstance(), "");
        mViewPager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every page other than the current one alive, so
        // switching tabs does not recreate fragments.
        mViewPager.setOffscreenPageLimit(5);
        setupTabLayout();
    }

    private void setupTabLayout() {
        tabLayout.setTabData(tabItems);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches the page without the scroll animation; the page change
                // then reaches onPageSelected, which updates the toolbar.
                mViewPager.setCurrentItem(position, false);
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab taps and page changes both end here, and the tab bar is then set to the same
                // position. The first page gets no call on start-up, so its toolbar state comes
                // from the layout.
                updateTabUi(position);
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateTabUi(int position) {
        // Switching tabs drops any action waiting for login, so a later successful login opens
        // nothing.
        pendingAction = null;
        LogUtils.log(TAG, "  on tab select  ");
        // Position 0 shows sign-in and notice; 1 hides all three buttons; 2 shows only video
        // search; 3 shows only notice; 4 hides the whole toolbar layout. Position 0 is the only
        // case that sends no analytics event, and any other value leaves the views unchanged.
        switch (position) {
            case 0://游戏
                mTitle.setText(ResourceUtils.getString(R.string.title_tab_home));
                toolbarLayout.setVisibility(View.VISIBLE);
                mSignin.setVisibility(View.VISIBLE);
                mLayoutNotice.setVisibility(View.VISIBLE);
                mSearchVideo.setVisibility(View.GONE);
                break;
            case 1://资讯
                mTitle.setText(ResourceUtils.getString(R.string.title_tab_news));
                AnalyticsEvents.trackHomeNewsView(this);
                toolbarLayout.setVisibility(View.VISIBLE);
                mSignin.setVisibility(View.GONE);
                mLayoutNotice.setVisibility(View.GONE);
                mSearchVideo.setVisibility(View.GONE);
                break;
            case 2:
                mTitle.setText(ResourceUtils.getString(R.string.title_tab_video));
                AnalyticsEvents.trackHomeVideoView(this);
                toolbarLayout.setVisibility(View.VISIBLE);
                mLayoutNotice.setVisibility(View.GONE);
                mSignin.setVisibility(View.GONE);
                mSearchVideo.setVisibility(View.VISIBLE);
                break;
            case 3://社区
                mTitle.setText(ResourceUtils.getString(R.string.title_tab_bbs));
                AnalyticsEvents.trackHomeBbsView(this);
                toolbarLayout.setVisibility(View.VISIBLE);
                mSignin.setVisibility(View.GONE);
                mLayoutNotice.setVisibility(View.VISIBLE);
                mSearchVideo.setVisibility(View.GONE);
                break;
            case 4://我
                mTitle.setText("");
                AnalyticsEvents.trackHomeMineView(this);
                toolbarLayout.setVisibility(View.GONE);
                // INVISIBLE keeps the icon's space in the layout, whereas the other tabs use GONE.
                mSignin.setVisibility(View.INVISIBLE);
                mLayoutNotice.setVisibility(View.VISIBLE);
                mSearchVideo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Home keeps its own toolbar views and shows no back navigation, so the base setup is skipped.
     */
    @Override
    protected void initToolbar() {
        // Setting null removes any navigation icon already on the toolbar.
        toolbar.setNavigationIcon(null);
    }

    @Override
    protected void onInitToolbar() {
    }

    protected void loadData() {

    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // Null extras mean a plain launch, and nothing is opened.
        if (bundle != null) {
            // When a sign-in notification arrives and user info is present, the sign-in screen
            // opens at once.
            if (bundle.getBoolean("EXTRA_NOTIFY_SIGN", false)) {
                if (LoginServiceProvider.getInstance().getUserInfo() != null) {
                    ActivityLauncher.openPersonSignin(this);
                } else {
                    LoginServiceProvider.getInstance().login(this);
                    // Set after login starts. A later AccountEvent of 100 or 200 then opens
                    // sign-in through resumePendingAction.
                    pendingAction = "needloginitemsignin";
                }
            } else {
                // Any other extras are treated as a splash link; a missing type or url is passed
                // on as an empty string.
                ActivityLauncher.openResourceByType(this, bundle.getString("extra_splash_link_type", ""), bundle.getString("extra_splash_link_url", ""));
            }
        }
    }

    protected boolean applyTranslucentStatus() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Each subscription goes into the same subscriptions list that onCreate uses.
        subscriptions.add(EventBus.getInstance().subscribe(AccountEvent.class, o -> {
            handleAccountEvent((AccountEvent) o);
        }));
        subscriptions.add(EventBus.getInstance().subscribe(SubtitleHolder.class, o -> {
            handleSubtitle((SubtitleHolder) o);
        }));
        subscriptions.add(EventBus.getInstance().subscribe(MessageCountEvent.class, o -> {
            handleMessageCount((MessageCountEvent) o);
        }));
        subscriptions.add(EventBus.getInstance().subscribe(ClearPendingActionEvent.class, o -> {
            handleClearPendingAction((ClearPendingActionEvent) o);
        }));
    }

    /**
     * Only codes 100 and 200 run the target stored before login. Any other value drops it, and
     * the user info is refreshed in both paths.
     */
    private void handleAccountEvent(AccountEvent accountEvent) {
        switch (accountEvent.code) {
            case 100:
            case 200:
                // User info is refreshed before the stored action runs.
                refreshUserInfo();
                resumePendingAction();
                break;
            default:
                pendingAction = null;
                refreshUserInfo();
                break;
        }
    }

    private void handleSubtitle(SubtitleHolder subtitleHolder) {
        // The event's contents are not read; every SubtitleHolder event shows the same
        // download-complete toast.
        ToastUtils.show(this, "我的世界游戏已下载完成");
    }

    private void handleMessageCount(MessageCountEvent messageCountEvent) {
        if (messageCountEvent != null) {
            int counts = messageCountEvent.getCount();
            // Zero hides the badge but keeps its space; 1 to 99 show the number at text size 10;
            // 100 or more, for example 150, show 99+ at size 6.
            if (counts == 0) {
                tipsCount.setVisibility(View.INVISIBLE);
            } else if (counts < 100) {
                tipsCount.setVisibility(View.VISIBLE);
                tipsCount.setText(String.valueOf(counts));
                tipsCount.setTextSize(10);
            } else {
                tipsCount.setVisibility(View.VISIBLE);
                tipsCount.setText("99+");
                tipsCount.setTextSize(6);
            }
        }
    }

    private void handleClearPendingAction(ClearPendingActionEvent clearPendingActionEvent) {
        pendingAction = null;
    }

    private void refreshUserInfo() {
        LoginServiceProvider.getInstance().getUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_main;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void bindClickListeners() {
        // The tracking event fires before the login check, so it is sent whether or not the user
        // is logged in.
        ViewClickUtils.setClickListener(mLayoutNotice, (Object v) -> {
            AnalyticsEvents.trackNoticeCenter(HomeActivity.this);
            if (LoginServiceProvider.getInstance().getUserInfo() == null) {
                LoginServiceProvider.getInstance().login(HomeActivity.this);
                // Remembered so the notice center opens once login reports success through
                // handleAccountEvent.
                pendingAction = "needloginitemnotice";
            } else {
                ActivityLauncher.openMcMessage(HomeActivity.this, 0);
            }
        });

        ViewClickUtils.setClickListener(mSignin, (Object v) -> {
            // When logged in, sign-in opens and is tracked. Otherwise login starts and the request
            // is kept so handleAccountEvent can open it on success; that later path sends no
            // tracking event.
            if (LoginServiceProvider.getInstance().getUserInfo() != null) {
                ActivityLauncher.openPersonSignin(HomeActivity.this);
                AnalyticsEvents.trackSignIn(HomeActivity.this);
            } else {
                LoginServiceProvider.getInstance().login(HomeActivity.this);
                pendingAction = "needloginitemsignin";
            }
        });

        ViewClickUtils.setClickListener(mSearchVideo, (Object v) -> {
            // The same value 4 goes to both the search screen and the analytics call.
            ActivityLauncher.openSearch(HomeActivity.this, 4);
            AnalyticsEvents.trackClassifiedSearchClick(this, 4);
        });
    }

    private void initComponents() {
        gameReceiver = new McGameReceiver();
        // The receiver follows the game being installed, replaced or removed.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        registerReceiver(gameReceiver, filter);
        // Created here, so back-key handling in onKeyDown only works once initViews has run.
        backKeyHandler = new BackPressExit(this);
        backKeyHandler.setExitApp(true);
    }
    
    @OnClick(R.id.main_notice_center)
    protected void onNoticeCnterClick() {

    }

    private void showModeSwitchSnackbar() {
        LogUtils.log(TAG, "product=google,mode=" + PreviewModePrefs.getPreviewMode());
        if ("google".equals("preview")) {
            String msgMode = "";
            if (PreviewModePrefs.getPreviewMode() == 1) {
                msgMode = "当前为:" + getString(R.string.mode_preview);
            } else {
                msgMode = "当前为:" + getString(R.string.mode_official);
            }
            Snackbar.make(toolbarLayout,
                    msgMode,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction("切换", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Class clazz = Class.forName("com.sj4399.mcpetool.app.ui.editor.EditorHomeActivity");
                                if (clazz != null) {
                                    ActivityNavigator.navigate(HomeActivity.this, clazz);
                                }
                            } catch (ClassNotFoundException e) {
                                LogUtils.log(TAG, "跳转失败", e);
                            }
                        }
                    }).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back-key down event goes to backKeyHandler, and its result becomes the return
        // value; every other key, and the back key's up event, go to the base handler.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ? backKeyHandler.handleBackKey(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    /**
     * 当用户成功登陆后,如果存在需要跳转的目标,则跳转之
     */
    private void resumePendingAction() {
        // The action is cleared after it runs, so it runs at most once per login; an unknown value
        // is cleared without opening anything.
        if (pendingAction != null) {
            if (pendingAction.equals("needloginitemnotice")) {
                ActivityLauncher.openMcMessage(this, 0);
            } else if (pendingAction.equals("needloginitemsignin")) {
                ActivityLauncher.openPersonSignin(this);
            }
            pendingAction = null;
        }
    }

    /* 进行菜单用户的监听处理! */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every item is reported as handled, and none is acted on.
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initComponents has registered the
        // receiver.
        if (gameReceiver != null) {
            unregisterReceiver(gameReceiver);
        }
        // Cancelled with the same application context that onCreate used to schedule it.
        SigninAlarmScheduler.cancel(McpeApplication.getAppContext());
        super.onDestroy();
    }
}
