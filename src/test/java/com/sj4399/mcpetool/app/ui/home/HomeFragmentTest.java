/*
 * Checks where the home game tab sends the user: banner slides, module shortcuts, the launch
 * button, and each banner link type passed straight to HomeFragment.onItemClick. Started intents
 * are read through nextScreen, which skips those without a component. screen then flattens each
 * one into the class's simple name followed by the extras' values ordered by key, so a string such
 * as "ServerDetailActivity 701" names both the target and its argument. The link-type test signs
 * in through SignIn so that the login-gated type opens after the redirect. Each test logs out
 * afterwards.
 */
package com.sj4399.mcpetool.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.source.entities.BannerEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void logOut() {
        // Clears the session the link-type test creates, so that it does not reach the other
        // tests.
        LoginServiceProvider.getInstance().logout();
    }

    /**
     * The game tab in home: the served banners open their screens (a coin banner is dropped when no
     * offer channel is served), the shortcuts open theirs, and without the game the launch button
     * offers its download.
     */
    @Test
    public void theGameTabsBannersAndShortcutsOpenTheirScreens() throws Exception {
        // Three banners with link types 3, 6 and 5; type 6 has no link and, with the coin channel
        // list served empty, is not expected among the opened screens.
        backend.serve("api.backend.example/service2/home/game/list", "{\"code\":10000,\"data\":{\"carousel\":["
                + "{\"title\":\"Sky\",\"linkType\":3,\"link\":\"1\",\"icon\":\"http://a.images.example/b1.png\"},"
                + "{\"title\":\"Coins\",\"linkType\":6,\"link\":\"\",\"icon\":\"http://a.images.example/b2.png\"},"
                + "{\"title\":\"Town\",\"linkType\":5,\"link\":\"701\",\"icon\":\"http://a.images.example/b3.png\"}]}}");
        backend.serve("api.backend.example/service2/user/coin/channels/channel/default", "{\"code\":10000,\"data\":{\"list\":[]}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The slider's first child is the container whose children are the individual slides.
        ViewGroup slider = (ViewGroup) ((ViewGroup) home.findViewById(R.id.slider_home_banner)).getChildAt(0);
        Set<String> opened = new TreeSet<>();
        // Each poll clicks every slide and drains all the intents started, since slides appear
        // only once the banner response settles; the set absorbs repeats from later polls.
        BackendRule.settleUntil(() -> {
            for (int i = 0; i < slider.getChildCount(); i++) {
                slider.getChildAt(i).performClick();
                for (Intent next; (next = nextScreen(home)) != null; ) {
                    opened.add(screen(next));
                }
            }
            return !opened.isEmpty();
        });
        // Only the type 3 and type 5 banners open screens: collection 1 and server 701.
        assertEquals(new TreeSet<>(Arrays.asList("MapCollectionsDetailActivity 1", "ServerDetailActivity 701")), opened);

        Set<String> shortcuts = new HashSet<>();
        // The four shortcuts' screens go into a set, so their order does not matter; the map
        // shortcut passes an extra of 0.
        for (int id : new int[]{R.id.text_home_module_map, R.id.text_home_module_server,
                R.id.text_home_module_local_resource, R.id.llayout_home_module_current_version}) {
            home.findViewById(id).performClick();
            shortcuts.add(screen(nextScreen(home)));
        }
        assertEquals(new HashSet<>(Arrays.asList("ResourceListActivity 0", "ServerHomeActivity",
                "LocalResourceActivity", "McVersionManagerActivity")), shortcuts);
        home.findViewById(R.id.fab_home_goto_game).performClick();
        // With the game absent, the launch button shows a dialog instead of starting a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Link types 0-5 open their screens; 7 (sign-in) and 6 (coins) need a login, and a pending one opens after it. */
    @Test
    public void theBannerLinkTypesOpenTheirScreens() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Keeps the last HomeFragment among the attached fragments; it stays null if none is
        // attached.
        HomeFragment fragment = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            fragment = f instanceof HomeFragment ? (HomeFragment) f : fragment;
        }
        assertEquals("SkinCollectionsDetailActivity 9", screen(click(home, fragment, 0, "9")));
        // Types 1 and 2 both open the web screen with the given link; type 1 uses the fixed title
        // News detail, type 2 the banner's own title.
        assertEquals("NormalWebActivity News detail http://www.portal.example/n.html",
                screen(click(home, fragment, 1, "http://www.portal.example/n.html")));
        assertEquals("NormalWebActivity Banner http://www.portal.example/n.html",
                screen(click(home, fragment, 2, "http://www.portal.example/n.html")));
        assertEquals("MapCollectionsDetailActivity 9", screen(click(home, fragment, 3, "9")));
        assertEquals("VideoDetailAcitity 9", screen(click(home, fragment, 4, "9")));
        assertEquals("ServerDetailActivity 9", screen(click(home, fragment, 5, "9")));

        // The intent captured here is the login host, and SignIn.host uses it to reach that login
        // screen.
        Intent login = click(home, fragment, 7, "");
        assertTrue(screen(login).startsWith("OpeHostActivity"));
        // syncData is served before the redirect so that the login completes as user 10001.
        backend.serve("api.backend.example/service2/user/user/syncData",
                "{\"code\":10000,\"data\":{\"userId\":\"10001\",\"userName\":\"Steve\"}}");
        SignIn.redirect(SignIn.host(backend, login), "code=stand-in-code");
        BackendRule.settle();
        // After the login, the pending type 7 click opens the sign-in screen without another tap.
        assertEquals("PersonSigninActivity", screen(nextScreen(home)));
        // Now logged in, type 6 opens the offer wall directly.
        assertEquals("OfferWallActivity", screen(click(home, fragment, 6, "")));
    }

    /**
     * Builds a BannerEntity from JSON with the given link type and link, hands it to onItemClick
     * under the extra_banner key as a banner tap would, and returns the screen started.
     */
    private static Intent click(HomeActivity home, HomeFragment fragment, int type, String link) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_banner", new Gson().fromJson("{\"title\":\"Banner\",\"linkType\":" + type
                + ",\"link\":\"" + link + "\"}", BannerEntity.class));
        fragment.onItemClick(bundle);
        return nextScreen(home);
    }

    /** The next screen the activity started, past the system's permission request. */
    public static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Loops until it meets an intent with a component or reaches null; the banner loop above
        // uses that null as its stop condition.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** "ScreenName extraValue..." of a started screen. */
    public static String screen(Intent intent) {
        // Everything up to the last dot is cut, leaving the simple class name.
        StringBuilder screen = new StringBuilder(intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        Bundle extras = intent.getExtras();
        // A TreeSet sorts the keys so the values are appended in a fixed order; with no extras,
        // only the name is returned.
        for (String key : extras == null ? new TreeSet<String>() : new TreeSet<>(extras.keySet())) {
            screen.append(' ').append(extras.get(key));
        }
        return screen.toString();
    }
}
