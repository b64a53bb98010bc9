/*
 * Runs the launch screen. onCreate starts offer and push services, sets the layout and binds
 * views, then asks a presenter to show the splash and fills in first-run preferences. The
 * CollectionEditView callbacks do the rest: setSelectedCount builds a three-page guide pager,
 * addItem and removeItem record an ad entry once its image is cached, and selectAll shows the
 * splash background. After two seconds selectAll either shows the cached ad with a skip countdown
 * or goes home. Every route out ends in openHome, which opens HomeActivity with optional link
 * extras and finishes this screen.
 */
package com.sj4399.mcpetool.app.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.utils.AppUtils;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.SplashPresenter;
import com.sj4399.mcpetool.app.presenter.impl.SplashPresenterImpl;
import com.sj4399.mcpetool.app.view.CollectionEditView;
import com.sj4399.mcpetool.app.ui.adapter.SplashPagerAdapter;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.path.StoragePaths;
import com.sj4399.mcpetool.data.source.entities.SplashEntity;
import com.sj4399.mcpetool.sdk.AnalyticsProvider;
import com.sj4399.mcpetool.sdk.offer.OfferFactory;
import com.sj4399.mcpetool.sdk.push.PushFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SplashActivity extends Activity implements CollectionEditView {
    private final boolean enableSkip = true;
    @Bind(R.id.splash_view)
    RelativeLayout splashView;
    @Bind(R.id.splash_view_page)
    ViewPager splashViewPage;
    @Bind(R.id.btn_splash_home_pass)
    Button btnSplashHomePass;
    /**
     * Set only by removeItem, and read by the delayed runnable in selectAll; null there means no
     * cached ad, so the screen goes straight home.
     */
    private SplashEntity splashInfo;
    private SplashPresenter presenter;
    /**
     * Wait before selectAll decides between the ad and the home screen.
     */
    private final int splashDelayMs = 2000;
    /**
     * The skip countdown's label updates once per interval.
     */
    private final int countdownIntervalMs = 1000;
    private List<View> pageViews = new ArrayList<>();
    private List<Integer> pageImageIds = new ArrayList<>();
    /**
     * Created only when a cached ad is shown; the skip and ad-tap handlers cancel it when they
     * leave early.
     */
    private PassCountdownTimer passTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OfferFactory.create(this).init();
        setContentView(R.layout.mc4399_activity_splash);
        // initData runs after views are bound, because the callbacks it can lead to write to
        // splashView, splashViewPage and btnSplashHomePass.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        presenter = new SplashPresenterImpl(this, this);
        presenter.showSplash(true);
        saveDefaultPrefs();
        PushFactory.create(this).onAppStart();
        PushFactory.create(this).enable();
        LogUtils.debug("SplashActivity", "devicetoken=" + PushFactory.create(this).getRegistrationId());

    }


    /**
     * Each default is written only while its key is absent, so user choices and the first recorded
     * install time survive later launches.
     */
    private void saveDefaultPrefs() {
        if (!PreferenceUtils.contains(this, "pref_install_time")) {
            // The install time is stored once, as text in the form yyyy-MM-dd HH:mm:ss.
            PreferenceUtils.put(this, "pref_install_time", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        }
        if (!PreferenceUtils.contains(this, "pref_isnotify_sign")) {
            PreferenceUtils.put(this, "pref_isnotify_sign", true);
        }
        if (!PreferenceUtils.contains(this, "pref_update_exchange_center_notify")) {
            PreferenceUtils.put(this, "pref_update_exchange_center_notify", true);
        }
        if (!PreferenceUtils.contains(this, "pref_update_offer_notify")) {
            PreferenceUtils.put(this, "pref_update_offer_notify", true);
        }
    }


    @Override
    public void setSelectedCount(int mode) {
        // mode 0: fresh install guide pages, otherwise update guide pages
        if (mode == 0) {

            pageImageIds.add(R.drawable.install_page_1);
            pageImageIds.add(R.drawable.install_page_2);
            pageImageIds.add(R.drawable.install_page_3);
        } else {

            pageImageIds.add(R.drawable.update_page_1);
            pageImageIds.add(R.drawable.update_page_2);
            pageImageIds.add(R.drawable.update_page_3);
        }
        View view;
        // Each image id gets one page view, inflated from the layout that matches the same mode;
        // three ids give three views.
        for (int i = 0; i < pageImageIds.size(); i++) {
            if (mode == 0) {
                view = LayoutInflater.from(this).inflate(R.layout.mc4399_view_splash_page_new, null);
            } else {
                view = LayoutInflater.from(this).inflate(R.layout.mc4399_view_splash_page, null);
            }
            pageViews.add(view);
        }
        // The pager adapter receives the page views and the mode, and the image ids are handed
        // over after it is attached.
        SplashPagerAdapter adapter = new SplashPagerAdapter(this, pageViews, mode);
        splashViewPage.setAdapter(adapter);
        adapter.setImageIds(pageImageIds);
    }


    @Override
    public void selectAll() {
        splashView.setBackgroundResource(R.drawable.splash);
        final Handler handler = new Handler();
        final Handler handler2 = new Handler();
        // Declared final so that the ad's click handlers can remove this delayed goHome from
        // handler2.
        final Runnable run3 = new Runnable() {
            @Override
            public void run() {
                goHome();
            }
        };
        Runnable run4 = new Runnable() {
            @Override
            public void run() {
                // Show the cached ad image if present, otherwise go straight home
                if (splashInfo != null) {
                    // The cache file name comes from the icon URL, or from the title when that
                    // gives an empty name. This is the same rule addItem uses, so both look up the
                    // same file.
                    String name = FileNameUtils.toFileName(splashInfo.getIcon());
                    if (name.isEmpty()) {
                        name = splashInfo.getTitle();
                    }
                    String path = StoragePaths.Dirs.cachePath + name;
                    File file = new File(path);
                    // The ad shows only if its image is already cached; otherwise control falls
                    // through to goHome below.
                    if (file.exists()) {
                        Drawable drawable = BitmapDrawable.createFromPath(path);
                        splashView.setBackgroundDrawable(drawable);
                        btnSplashHomePass.setVisibility(View.VISIBLE);
                        ViewClickUtils.setClickListener(btnSplashHomePass, new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                goHome();
                                // Removing run3 and cancelling the countdown keep the delayed
                                // goHome from starting HomeActivity a second time.
                                handler2.removeCallbacks(run3);
                                passTimer.cancel();

                            }
                        });
                        ViewClickUtils.setClickListener(splashView, new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // A tap on the ad acts only when both link type and link are
                                // non-empty; otherwise it is ignored and the countdown keeps
                                // running.
                                if (!splashInfo.getLinkType().isEmpty() && !splashInfo.getLink().isEmpty()) {
                                    openHome(splashInfo.getLinkType(), splashInfo.getLink());
                                    handler2.removeCallbacks(run3);
                                    passTimer.cancel();
                                }
                            }
                        });
                        // The entry's time is in seconds: "5" gives 5000 ms. A non-numeric value
                        // throws NumberFormatException here.
                        int milliseconds = Integer.parseInt(splashInfo.getTime()) * 1000;
                        // The countdown and the delayed goHome use the same duration, so the label
                        // ends as home opens.
                        passTimer = new PassCountdownTimer(milliseconds, countdownIntervalMs, btnSplashHomePass);
                        passTimer.start();
                        handler2.postDelayed(run3, milliseconds);
                        // Skips the fallback goHome at the end of the runnable.
                        return;
                    }
                }
                goHome();
            }
        };
        handler.postDelayed(run4, splashDelayMs);

    }

    /**
     * Uses the same file-name rule as selectAll. An image that is already cached is recorded at
     * once through removeItem; otherwise the presenter is asked to download it.
     */
    @Override
    public void addItem(SplashEntity info) {
        String name = FileNameUtils.toFileName(info.getIcon());
        if (name.isEmpty()) {
            name = info.getTitle();
        }
        String path = StoragePaths.Dirs.cachePath + name;
        File file = new File(path);
        if (file.exists()) {
            removeItem(info);
        } else {
            presenter.downloadAd(info);
        }
    }

    @Override
    public void removeItem(SplashEntity info) {
        splashInfo = info;
    }

    /**
     * Leaves with no link extras.
     */
    public void goHome() {
        openHome(null, null);
    }

    public void openHome(String linkType, String link) {
        Bundle bundle = new Bundle();
        // Link extras are added only when both values are non-null, so goHome sends an empty
        // bundle.
        if (linkType != null && link != null) {
            bundle.putString("extra_splash_link_type", linkType);
            bundle.putString("extra_splash_link_url", link);
        }
        // Stores the running app's version code before leaving this screen.
        PreferenceUtils.put(this, "pre_splash_version_code", AppUtils.getVersionCode(this));
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from home does not return
        // here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to analytics after the framework resume; onPause does the reverse
        // order.
        AnalyticsProvider.getInstance().getAnalytics().onResume(this);
    }

    @Override
    protected void onPause() {
        AnalyticsProvider.getInstance().getAnalytics().onPause(this);
        super.onPause();
    }

    /**
     * Shows the pass text followed by the seconds left on the skip button.
     */
    class PassCountdownTimer extends CountDownTimer {
        private Button button;

        public PassCountdownTimer(long millisInFuture, long countDownInterval, Button button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
            // Initial label uses whole seconds: 5000 ms shows 5.
            this.button.setText(ResourceUtils.getString(R.string.pass) + millisInFuture / 1000L);
        }

        @Override
        public void onFinish() {
            // The label stays at 1 when the countdown finishes.
            this.button.setText(ResourceUtils.getString(R.string.pass) + 1);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds the remaining time up, so 4200 ms shows 5 and 800 ms shows 1.
            this.button.setText(ResourceUtils.getString(R.string.pass) + (millisUntilFinished / 1000L + 1L));
        }
    }

    // Back is ignored on the splash screen
    @Override
    public void onBackPressed() {
    }

}
