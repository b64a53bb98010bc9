/*
 * Exercises HomeActivity itself: the unread badge built from two served notice counts, the top bar
 * for the bottom tab at index 2, the notice centre that starts the login host, the update dialog
 * raised by an event on the bus, and the double-back exit. The first test serves both notice
 * endpoints before building the activity and waits until the badge turns visible. The second calls
 * onKeyDown directly and advances the main looper's clock to let the hint window run out.
 */
package com.sj4399.mcpetool.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.AppUpdateEntity;
import com.sj4399.mcpetool.event.ItemSlot;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.m4399.operate.controller.OpeHostActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Home as the splash opens it: the unread badge, the tabs' top bar, the login-gated notice centre, the update dialog. */
    @Test
    public void homeShowsTheUnreadBadgeTheTabsAndTheLoginGatedNoticeCentre() throws Exception {
        // The badge adds the message tip amount 3 to the forum counts 2 and 3, giving the 8
        // asserted below.
        backend.serve("api.backend.example/service2/notice/message/tip", "{\"code\":10000,\"data\":{\"amount\":3}}");
        backend.serve("web.portal.example/fapi/notice-bbs", "{\"code\":100,\"result\":{\"12\":2,\"bbs_cmt\":3}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        TextView badge = home.findViewById(R.id.main_mcmessage_tips_item_count);
        BackendRule.settleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("8", badge.getText().toString());

        ((ViewGroup) home.findViewById(R.id.tabs_home_bottom)).getChildAt(2).performClick();
        assertEquals("Videos", ((TextView) home.findViewById(R.id.text_home_top_title)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.image_home_search_video).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.image_home_sign_in).getVisibility());

        home.findViewById(R.id.main_notice_center).performClick();
        // nextScreen skips intents without a component, so the login host is found even past a
        // permission request.
        assertEquals(OpeHostActivity.class.getName(), HomeFragmentTest.nextScreen(home).getComponent().getClassName());

        // An ItemSlot carrying an update entity at index 1 opens the update dialog, which shows
        // the version name with a V prefix.
        EventBus.getInstance().post(new ItemSlot().setItemAndIndex(new Gson().fromJson(
                "{\"versionName\":\"2.4.0\",\"updateInfo\":\"Faster maps\"}", AppUpdateEntity.class), 1));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("V2.4.0", ((TextView) update.findViewById(R.id.update_version)).getText().toString());
    }

    /** Back once hints and waits 3 s: a second back within them leaves the app, after them it only hints again. */
    @Test
    public void backTwiceWithinThreeSecondsLeavesTheApp() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The same ACTION_DOWN event is reused for every press.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the hint toast.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Four seconds on the main looper clock pass the 3 s window, so the next press counts as a
        // first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // That press fell outside the window, so it only hinted and the activity keeps running.
        assertFalse(home.isFinishing());
        // This press comes inside the window that the previous one opened, so it finishes the
        // activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
