package com.sj4399.mcpetool.app.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.bbs.ForumHomeFragment;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeFragment;
import com.sj4399.mcpetool.app.ui.news.NewsHomeFragment;
import com.sj4399.mcpetool.app.ui.person.PersonCenterFragment;
import com.sj4399.mcpetool.app.ui.video.VideoHomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.btn_splash_view_pass).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Class<?>> tabs = new ArrayList<>();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            tabs.add(fragment.getClass());
        }
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList(HomeFragment.class, NewsHomeFragment.class,
                VideoHomeFragment.class, ForumHomeFragment.class, PersonCenterFragment.class)));
    }
}
