/*
 * Runs the home screen: a banner carousel, module shortcuts that open other screens, a game
 * version label, a launch button and a toggle for a stored float flag. initViews creates the
 * presenter, asks it for banners and a message count, wires the click handlers and fills the
 * carousel with a default image. initData subscribes to game-version events, which refresh the
 * label, and to account events, which replay a banner action that onItemClick deferred until
 * login. onResume and onPause start and stop auto-scroll, and onResume also re-reads and rewrites
 * the float flag.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.ActivityNavigator;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivity;
import com.sj4399.mcpetool.app.widget.SliderDetailItem;
import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.event.GameVersionEvent;
import com.sj4399.mcpetool.event.AccountEvent;
import com.sj4399.mcpetool.libs.widget.slider.SliderItem;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomeFragment extends BaseFragment implements HomeContract.HomeView, SliderItem.OnItemClickListener {

    /**
     * Null until initViews runs, which is why onResume checks it before use.
     */
    private HomeContract.Presenter presenter;

    @Bind(R.id.slider_home_banner)
    SliderLayout mSliderLayout;

    @Bind(R.id.text_home_module_current_version)
    TextView mCurrentMapVersionText;

    @Bind(R.id.fab_home_goto_game)
    FloatingActionButton mFloatingActionButton;

    @Bind(R.id.ll_home_float)
    LinearLayout mFloatBtn;

    @Bind(R.id.tv_home_float)
    TextView mFloatText;

    /**
     * Host context from onAttach, used for analytics calls and for building slider items.
     */
    private Context context;

    /**
     * Key of a banner action waiting on login, set by onItemClick for link types 6 and 7 and
     * cleared by handlePendingAction. Only one is held, so a second deferred tap replaces the
     * first.
     */
    private String pendingAction = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initViews(View contentView) {
        // The presenter must exist before the two loads. showBanners(null) puts the default image
        // in the carousel straight away, and a later showBanners call with data replaces the whole
        // list.
        this.presenter = new HomePresenter(this);
        this.presenter.loadBanners();
        this.presenter.loadMessageCount();
        bindModuleClicks();
        updateGameVersion();
        showBanners(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("HomeFragment", "---onResume---");
        mSliderLayout.startAutoScroll();

        // The message count is refreshed only when a presenter exists and a user is logged in.
        if (presenter != null && LoginServiceProvider.getInstance().getUserInfo() != null) {
            presenter.loadMessageCount();
        }

        // The stored flag's default is true when a supported game version is present and false
        // otherwise. The value is then written back through updateFloatButton. Without a supported
        // version it is forced to false, so the label reads close and false is stored.
        boolean isCloseFloat;
        if (MinecraftPackages.hasSupportedVersion()) {
            isCloseFloat = (boolean) PreferenceUtils.get(getActivity(), "pre_float_enable", true);
        } else {
            isCloseFloat = (boolean) PreferenceUtils.get(getActivity(), "pre_float_enable", false);
        }

        if (MinecraftPackages.hasSupportedVersion()) {
            updateFloatButton(isCloseFloat);
        } else {
            updateFloatButton(false);
        }
    }

    /**
     * Shows the installed game's versionName through the format string, or the not-installed text
     * when no package is returned. Runs from initViews and on each GameVersionEvent.
     */
    private void updateGameVersion() {
        PackageInfo info = MinecraftPackages.getMinecraftPackage();
        if (info != null) {
            mCurrentMapVersionText.setText(ResourceUtils.getFormattedString(R.string.home_current_version_format, info.versionName));
        } else {
            mCurrentMapVersionText.setText(ResourceUtils.getString(R.string.not_install_game));
        }
    }

    /**
     * Module views are looked up in the host activity, not in contentView, so these ids must be in
     * the activity's view tree when initViews runs. Each listener opens its screen and then logs
     * an analytics event with the stored context.
     */
    private void bindModuleClicks() {
        //我的世界地图
        ViewClickUtils.setClickListener(ButterKnife.findById(getActivity(), R.id.text_home_module_map), new Action1() {
            @Override
            public void call(Object o) {
                // The second argument selects the list type: 0 here for maps, 1 for skins and 2
                // for JS plugins below.
                ActivityLauncher.openResourceList(getActivity(), 0);
                AnalyticsEvents.trackHomeMapClick(context);
            }
        });

        //我的世界皮肤
        ViewClickUtils.setClickListener(ButterKnife.findById(getActivity(), R.id.text_home_module_skin), new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openResourceList(getActivity(), 1);
                AnalyticsEvents.trackHomeSkinsClick(context);
            }
        });

        //JS插件
        ViewClickUtils.setClickListener(ButterKnife.findById(getActivity(), R.id.text_home_module_jsplugin), new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openResourceList(getActivity(), 2);
                AnalyticsEvents.trackHomeJsPluginClick(context);
            }
        });

        //我的世界服务器
        ViewClickUtils.setClickListener(ButterKnife.findById(getActivity(), R.id.text_home_module_server), new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openServerHome(getActivity());
                AnalyticsEvents.trackHomeServerClick(context);
            }
        });

        //本地资源
        ViewClickUtils.setClickListener(ButterKnife.findById(getActivity(), R.id.text_home_module_local_resource), new Action1() {
            @Override
            public void call(Object o) {
                ActivityNavigator.startActivity(getActivity(), LocalResourceActivity.class);
                AnalyticsEvents.trackHomeLocalResClick(context);
            }
        });

        //当前游戏版本
        ViewClickUtils.setClickListener(ButterKnife.findById(getActivity(), R.id.llayout_home_module_current_version), new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openMcVersionManager(getActivity());
                AnalyticsEvents.trackHomeVersionManagerClick(context);
            }
        });

        //启动游戏
        ViewClickUtils.setClickListener(mFloatingActionButton, new Action1() {
            @Override
            public void call(Object o) {
                MinecraftPackages.launchGame(getActivity());
            }
        });

        // Toggles the stored flag. For example, with a supported version and the flag true, it
        // calls updateFloatButton(false): the label becomes close and false is stored, and the
        // next tap flips it back. Without the game it only opens the download dialog. With an
        // unsupported version it forces false and shows a toast.
        ViewClickUtils.setClickListener(mFloatBtn, new Action1() {
            @Override
            public void call(Object o) {
                boolean isCloseFloat;

                if (MinecraftPackages.hasSupportedVersion()) {
                    isCloseFloat = (boolean) PreferenceUtils.get(getActivity(), "pre_float_enable", true);
                } else {
                    isCloseFloat = (boolean) PreferenceUtils.get(getActivity(), "pre_float_enable", false);
                }

                if (!MinecraftPackages.hasMinecraftPackage()) {
                    MinecraftPackages.showDownloadDialog(getActivity());
                } else if (MinecraftPackages.hasSupportedVersion()) {
                    updateFloatButton(!isCloseFloat);
                } else {
                    updateFloatButton(false);
                    ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.not_game_support));
                }

            }
        });
    }

    /**
     * true shows the open label and false the close label. Either value is stored under
     * pre_float_enable, the same key that onResume and the toggle read.
     */
    private void updateFloatButton(boolean isCloseFloat) {
        if (isCloseFloat) {
            mFloatText.setText(ResourceUtils.getString(R.string.open));
        } else {
            mFloatText.setText(ResourceUtils.getString(R.string.close));
        }
        PreferenceUtils.put(getActivity(), "pre_float_enable", isCloseFloat);
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_home;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
        // Both subscriptions go into the inherited subscriptions container instead of being kept
        // in fields of this class.
        subscriptions.add(EventBus.getInstance().subscribe(GameVersionEvent.class, new Action1<GameVersionEvent>() {
            @Override
            public void call(GameVersionEvent event) {
                updateGameVersion();
            }
        }));

        subscriptions.add(EventBus.getInstance().subscribe(AccountEvent.class, new Action1<AccountEvent>() {
            @Override
            public void call(AccountEvent accountEvent) {
                // Only codes 100 and 200 replay the pending action. Any other code leaves it
                // saved for a later event.
                switch (accountEvent.code) {
                    case 100:
                    case 200:
                        HomeFragment.this.handlePendingAction();
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    @Override
    public void showBanners(List<BannerEntity> bannerEntities) {
        // A new list is built on each call, so the carousel shows exactly the banners passed in.
        // Null or empty input gives one item with the local default drawable and a null extras
        // bundle. Otherwise each banner gets a bundle holding the entity under extra_banner, with
        // its icon URL as the image.
        List<SliderItem> bannerList = new ArrayList<>();
        //没有banner数据时显示默认图片
        if (bannerEntities == null || bannerEntities.isEmpty()) {
            bannerList.add(createSliderBuilder(null).setImageRes(R.drawable.icon_default_mc_banner));
        } else {
            for (BannerEntity bean : bannerEntities) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_banner", bean);
                bannerList.add(createSliderBuilder(bundle).setImageUrl(bean.getIcon()));
            }
        }
        mSliderLayout.setDataSource(bannerList);
        mSliderLayout.startAutoScroll();
    }

    /**
     * Shared setup for each slide: the same drawable as placeholder and error image, the given
     * extras, and this fragment as click listener, so taps reach onItemClick.
     */
    private SliderItem createSliderBuilder(Bundle bundle) {
        return new SliderDetailItem(context)
                .setErrorImage(R.drawable.bg_default_banner)
                .setPlaceholder(R.drawable.bg_default_banner)
                .setExtras(bundle)
                .setOnItemClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.log("HomeFragment", "---onPause---");

        // Pairs with startAutoScroll in onResume, so the carousel stops scrolling while the
        // fragment is paused.
        mSliderLayout.stopAutoScroll();
    }

    @Override
    public void onItemClick(Bundle bundle) {
        // Reads back the entity that showBanners stored under extra_banner, and its link type
        // picks the screen. Type 0 opens a skin collection, 1 a web page titled as news, 2 a web
        // page with the banner's own title, 3 a map collection, 4 a video and 5 a server, each
        // from the banner's link. Types 6 and 7 need a logged-in user. Any other type only logs
        // the analytics event.
        if (bundle != null) {
            BannerEntity bannerBean = (BannerEntity) bundle.getSerializable("extra_banner");
            int type = 0;
            if (bannerBean != null) {
                type = bannerBean.getLinkType();
            }

            AnalyticsEvents.trackHomeBanner(this.getActivity(), String.valueOf(type), bannerBean.getTitle());

            switch (type) {
                case 0:
                    ActivityLauncher.openSkinCollectionDetail(getActivity(), bannerBean.getLink());
                    break;
                case 1:
                    ActivityLauncher.openNormalWeb(getActivity(), ResourceUtils.getString(R.string.title_news_detail), bannerBean.getLink());
                    break;
                case 2:
                    ActivityLauncher.openNormalWeb(getActivity(), bannerBean.getTitle(), bannerBean.getLink());
                    break;
                case 3:
                    ActivityLauncher.openMapCollectionDetail(getActivity(), bannerBean.getLink());
                    break;
                case 4:
                    ActivityLauncher.openVideoDetailById(getActivity(), bannerBean.getLink());
                    break;
                case 5:
                    ActivityLauncher.openServerDetail(getActivity(), bannerBean.getLink());
                    break;
                case 6:
                    if (LoginServiceProvider.getInstance().getUserInfo() == null) {
                        LoginServiceProvider.getInstance().login(getActivity());
                        // Saved instead of opened now. handlePendingAction opens it when an
                        // AccountEvent with code 100 or 200 arrives, and the return skips the
                        // launch below.
                        this.pendingAction = "needloginitemnotice";
                        return;
                    }
                    ActivityLauncher.openOfferWallNewTask(getActivity());
                    break;
                case 7:
                    // Same pattern as type 6, but for the sign-in screen and under its own pending
                    // key.
                    if (LoginServiceProvider.getInstance().getUserInfo() == null) {
                        LoginServiceProvider.getInstance().login(getActivity());
                        this.pendingAction = "needloginitemsign";
                        return;
                    }
                    ActivityLauncher.openPersonSignin(getActivity());
                    break;
            }
        }
    }

    /**
     * Opens the screen that matches the saved key, then clears the key so a later account event
     * cannot replay it. With nothing saved it does nothing.
     */
    private void handlePendingAction() {
        if (pendingAction != null) {
            if (pendingAction.equals("needloginitemnotice")) {
                ActivityLauncher.openOfferWallNewTask(getActivity());
            }

            if (pendingAction.equals("needloginitemsign")) {
                ActivityLauncher.openPersonSignin(getActivity());
            }
            pendingAction = null;
        }

    }

}
