/*
 * Checks the side drawer of HomeActivity. Menu rows come from a served menu list and a served coin
 * channel, and row finds them by title. A logged-out tap on Upload leads through the login host to
 * SubmissionActivity once SignIn completes the redirect, and the header then shows the served user
 * name. An ItemSlotEntry carrying an update entity then lights the settings dot, and opening
 * settings hides it. The user is logged out after each test.
 */
package com.sj4399.mcpetool.app.ui.home;

import static com.sj4399.mcpetool.app.ui.home.HomeFragmentTest.nextScreen;
import static com.sj4399.mcpetool.app.ui.home.HomeFragmentTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.source.entities.AppUpdateEntity;
import com.sj4399.mcpetool.event.ItemSlotEntry;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void logOut() {
        LoginServiceProvider.getInstance().logout();
    }

    /**
     * The side drawer in home: the server's menu entries open their pages, upload asks a logged-out
     * user to log in and opens after it, the header then names the user; an update found lights
     * the settings dot, which settings clears.
     */
    @Test
    public void theDrawerOpensItsEntriesAndUploadAfterLogin() throws Exception {
        // One custom entry, Game wiki, linking to a web page; a non-empty coin channel list is
        // served too, and the test then waits for an Earn coins row.
        backend.serve("api.backend.example/service2/setting/apk/custom2/channel/default/p/0", "{\"code\":10000,\"data\":"
                + "{\"list\":[{\"title\":\"Game wiki\",\"icon\":\"http://a.images.example/w.png\",\"link\":\"http://www.portal.example/w.html\"}]}}");
        backend.serve("api.backend.example/service2/user/coin/channels/channel/default",
                "{\"code\":10000,\"data\":{\"list\":[{\"name\":\"youmi\",\"title\":\"Coins\",\"channelId\":\"1\"}]}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup menu = home.findViewById(R.id.drawer_home).findViewById(R.id.llayout_nav_menu);
        // Waits for both rows, since each comes from its own response.
        BackendRule.settleUntil(() -> row(menu, "Game wiki") != null && row(menu, "Earn coins") != null);
        TextView name = menu.findViewById(R.id.text_nav_head_name);
        // Before any login, the header shows the log-in prompt.
        assertEquals("Tap the portrait to log in", name.getText().toString());

        row(menu, "Game wiki").performClick();
        assertEquals("NormalWebActivity Game wiki http://www.portal.example/w.html", screen(nextScreen(home)));
        row(menu, "Upload").performClick();
        // The intent that Upload started is the login host; SignIn drives it once syncData is
        // served.
        Intent login = nextScreen(home);
        backend.serve("api.backend.example/service2/user/user/syncData",
                "{\"code\":10000,\"data\":{\"id\":\"1\",\"userId\":\"10001\",\"userName\":\"Steve\"}}");
        SignIn.redirect(SignIn.host(backend, login), "code=stand-in-code");
        BackendRule.settle();
        // The pending Upload opens right after the login, and the header now holds the served
        // userName.
        assertEquals("SubmissionActivity", screen(nextScreen(home)));
        assertEquals("Steve", name.getText().toString());

        View dot = menu.findViewById(R.id.img_new_prompt);
        // An ItemSlotEntry with an update entity at index 1 lights the settings dot.
        EventBus.getInstance().post(new ItemSlotEntry().setItemAndIndex(
                new Gson().fromJson("{\"key\":\"2.4.0\"}", AppUpdateEntity.class), 1));
        assertEquals(View.VISIBLE, dot.getVisibility());
        menu.findViewById(R.id.llayout_nav_item_settings).performClick();
        assertTrue(screen(nextScreen(home)).startsWith("SettingsActivity"));
        assertEquals(View.GONE, dot.getVisibility());
    }

    /**
     * Returns the first child whose text_nav_menu_name text equals the title, or null; children
     * without that view are passed over.
     */
    private static View row(ViewGroup menu, String title) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView text = menu.getChildAt(i).findViewById(R.id.text_nav_menu_name);
            if (text != null && title.contentEquals(text.getText())) {
                return menu.getChildAt(i);
            }
        }
        return null;
    }
}
