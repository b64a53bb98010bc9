/*
 * Opens the reply screen for comment 7 on resource 5101 the way the launcher does, types a reply
 * and posts it through the menu's post item. It then parses the recorded form body into a map and
 * checks each field. The key must equal HashUtils.hash of the user id, time, ip, reply text and
 * salt, joined in that order.
 */
package com.sj4399.mcpetool.app.ui.resource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.sj4399.comm.library.utils.HashUtils;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResourceCommentReplyActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aReplyPostsItsTextAndCommentIdSignedWithTheSaltedKey() throws Exception {
        // The comment endpoint is served before login, so the post finds a reply whenever it is
        // sent.
        backend.serve("comment.backend.example/comment_ajax_app.php", "{\"msg\":\"success\"}");
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\"}");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openResourceCommentReply(from, "5101", "7");
        ResourceCommentReplyActivity screen = Robolectric.buildActivity(ResourceCommentReplyActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.edit_comment_resource)).setText("Thanks");
        shadowOf(screen).clickMenuItem(R.id.topic_post_btn);
        // The post is sent asynchronously, so the test waits until the stub has recorded it.
        BackendRule.settleUntil(() -> !backend.requests("comment_ajax_app.php").isEmpty());

        Map<String, String> sent = new HashMap<>();
        // The body is form-encoded: pairs are split on "&" and then on the first "=" only, so a
        // value containing "=" stays whole before it is UTF-8 decoded.
        for (String pair : backend.requests("comment_ajax_app.php").get(0).body.split("&")) {
            String[] field = pair.split("=", 2);
            sent.put(field[0], URLDecoder.decode(field[1], "UTF-8"));
        }
        assertEquals("reply", sent.get("ac"));
        assertEquals("Thanks", sent.get("reply"));
        assertEquals("7", sent.get("cid"));
        assertEquals("5101", sent.get("fid"));
        assertEquals("10001", sent.get("uid"));
        // Time and ip are set at send time, so they are read back from the body; the check pins
        // down the field order and the salt.
        assertEquals(HashUtils.hash("10001" + sent.get("time") + sent.get("ip") + "Thanks" + "YOUR_SIGN_SALT"), sent.get("key"));
        LoginServiceProvider.getInstance().logout();
    }
}
