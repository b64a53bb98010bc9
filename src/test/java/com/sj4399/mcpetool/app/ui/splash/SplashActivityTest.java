/*
 * Checks the launch flow from SplashActivity to HomeActivity, advancing the main looper by set
 * durations so the splash's timed steps run. The first screen shown depends on the stored
 * "pre_splash_version_code" preference: none gives the install guide, 230 the update guide and 231
 * the plain splash. For that reason each test writes the preference before it builds the activity.
 * The ad tests serve a splash ad through BackendRule and read the extras HomeActivity receives.
 * openedFromHome and the imported screen helpers then turn those extras into the screen home
 * opens.
 */
package com.sj4399.mcpetool.app.ui.splash;

import static com.sj4399.mcpetool.app.ui.home.HomeFragmentTest.nextScreen;
import static com.sj4399.mcpetool.app.ui.home.HomeFragmentTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.bbs.ForumHomeFragment;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeFragment;
import com.sj4399.mcpetool.app.ui.news.NewsHomeFragment;
import com.sj4399.mcpetool.app.ui.person.PersonCenterFragment;
import com.sj4399.mcpetool.app.ui.video.VideoHomeFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theLauncherActivityPassesTheGuideIntoHomeWithItsFiveTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the package's launch intent shows that the manifest makes SplashActivity the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs the work that setup posted to the main looper before the guide's pass button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.btn_splash_view_pass).performClick();
        // Home is started only after the looper's clock moves on, so one second of looper time is
        // advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Class<?>> tabs = new ArrayList<>();
        // Gathers the class of every attached fragment. containsAll then accepts any order and any
        // extra fragments.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            tabs.add(fragment.getClass());
        }
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList(HomeFragment.class, NewsHomeFragment.class,
                VideoHomeFragment.class, ForumHomeFragment.class, PersonCenterFragment.class)));
    }

    /** First run: the install guide; a stored other version: the update guide; else the splash, then home. */
    @Test
    public void theGuideOrTheSplashFollowsTheStoredVersionCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No version code is stored yet. firstGuidePage builds a new activity on each call, so the
        // preference written between calls is read afresh.
        assertEquals(R.drawable.install_page_1, firstGuidePage());
        PreferenceUtils.put(app, "pre_splash_version_code", 230);
        assertEquals(R.drawable.update_page_1, firstGuidePage());

        // With 231 stored, neither guide shows: the pager gets no adapter and the splash drawable
        // becomes the background.
        PreferenceUtils.put(app, "pre_splash_version_code", 231);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(((ViewPager) splash.findViewById(R.id.splash_view_page)).getAdapter());
        assertEquals(R.drawable.splash, shadowOf(splash.findViewById(R.id.splash_view).getBackground()).getCreatedFromResId());
        // CALLS holds the names the push and analytics agents recorded, so setup must have made
        // these calls.
        assertTrue(PushAgent.CALLS.containsAll(Arrays.asList("onAppStart", "enable")));
        assertTrue(MobclickAgent.CALLS.contains("onResume:" + SplashActivity.class.getName()));
        // With no ad served, two seconds of looper time take the splash to home, and no link extra
        // is attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.hasExtra("extra_splash_link_type"));
    }

    private static int firstGuidePage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.splash_view_page);
        // Each guide has three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // The first page's background resource id tells the install guide from the update guide.
        return shadowOf(pager.getChildAt(0).findViewById(R.id.img_splash_view).getBackground()).getCreatedFromResId();
    }

    /** A served ad is fetched into the cache, shown with its countdown, and its link (type 3) opens through home. */
    @Test
    public void aServedAdShowsWithItsCountdownAndItsLinkOpensThroughHome() throws Exception {
        // linkType 3 with link 7 is what later yields "MapCollectionsDetailActivity 7". The time
        // field is the length of the countdown that the Skip label shows.
        backend.serve("api.backend.example/service2/home/ad/splash", "{\"code\":10000,\"data\":{\"icon\":"
                + "\"http://a.images.example/ad/summer.png\",\"title\":\"Summer\",\"link\":\"7\",\"linkType\":\"3\",\"time\":\"3\"}}");
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "pre_splash_version_code", 231);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The ad arrives off the main thread, so this polls up to 100 times at 50 ms each, about
        // five seconds of real time. Each pass idles the looper so the reply can land in
        // splashInfo.
        for (int i = 0; i < 100 && ReflectionHelpers.getField(splash, "splashInfo") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The ad image is fetched exactly once.
        assertEquals(1, backend.requests("ad/summer.png").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Button skip = splash.findViewById(R.id.btn_splash_home_pass);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(skip.getText().toString().startsWith("Skip "));
        // By now three seconds of looper time have passed in all and nothing has started, so the
        // splash is still showing the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Tapping the ad starts home with the ad's link type attached.
        splash.findViewById(R.id.splash_view).performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals("3", home.getStringExtra("extra_splash_link_type"));
        assertEquals("MapCollectionsDetailActivity 7", screen(openedFromHome(home)));
        // Five more seconds start nothing, so the countdown does not open home a second time after
        // the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** The ad's other link types as HomeActivity reads them: 0 a skin collection, 2 a web page, 1 nothing. */
    @Test
    public void theAdLinkTypesOpenTheirScreensThroughHome() throws Exception {
        // Type 0 opens a skin collection by id, type 2 opens the link as a web page, and type 1
        // makes home open nothing.
        assertEquals("SkinCollectionsDetailActivity 5", screen(openedFromHome(adLink("0", "5"))));
        assertEquals("NormalWebActivity http://www.portal.example/a.html",
                screen(openedFromHome(adLink("2", "http://www.portal.example/a.html"))));
        assertNull(openedFromHome(adLink("1", "5")));
    }

    private static Intent adLink(String type, String link) {
        // Carries both link extras the way a tapped ad hands them to home.
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("extra_splash_link_type", type).putExtra("extra_splash_link_url", link);
    }

    /** The first screen HomeActivity opens (past the system's permission request), or null. */
    private static Intent openedFromHome(Intent home) {
        // The activity is only created, not fully set up; nextScreen reads what that creation
        // started.
        return nextScreen(Robolectric.buildActivity(HomeActivity.class, home).create().get());
    }
}
