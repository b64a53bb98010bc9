/*
 * Opens a map detail for id 101, whose fid 5101 keys the comment pages, and serves one list of 21
 * comments split across two pages of 20 and 1. It checks paging, the login gate on commenting, and
 * that a newly posted comment appears first. The first comments helper finds the comment fragment
 * among the detail's fragments. The second builds one page of comment JSON.
 */
package com.sj4399.mcpetool.app.ui.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.map.MapDetailActivity;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResourceDetailCommentFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void commentsPageInAndANewCommentNeedsALoginThenShowsFirst() throws Exception {
        backend.serve("api.backend.example/service2/map/map/detail/id/101", "{\"code\":10000,\"data\":{"
                + "\"id\":\"101\",\"fid\":\"5101\",\"title\":\"Sky Island\",\"status\":\"1\",\"amount\":\"1\"}}");
        backend.serve("comment.backend.example/wdsjzsapp/5101/5101_1_js.html", comments(21, 20));
        backend.serve("comment.backend.example/wdsjzsapp/5101/5101_2_js.html", comments(21, 1));
        backend.serve("comment.backend.example/comment_ajax_app.php", "{\"msg\":\"success\"}");
        // Starting logged out makes the comment button go through the login gate.
        LoginServiceProvider.getInstance().logout();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openMapDetail(from, "101");
        MapDetailActivity detail = Robolectric.buildActivity(MapDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The fragment is added and filled asynchronously, and the helper returns null until it is
        // attached.
        BackendRule.settleUntil(() -> comments(detail) != null && comments(detail).items.size() > 0);
        ResourceDetailCommentFragment comments = comments(detail);
        assertEquals(20, comments.items.size());
        // onLoadMore requests page 2, which holds the 21st comment.
        comments.onLoadMore();
        BackendRule.settleUntil(() -> comments.items.size() > 20);
        assertEquals(21, comments.items.size());

        // Logged out, the comment button asks for a login; once logged in, the comment screen opens.
        detail.findViewById(R.id.btn_resource_detail_comment).performClick();
        // A dialog appears instead of the comment screen because no user is logged in.
        assertNotNull(ShadowDialog.getLatestDialog());
        // Once the user logs in, the comment screen's intent is started, carrying the resource's
        // fid 5101.
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\"}");
        Intent write = shadowOf(detail).getNextStartedActivity();
        assertEquals("5101", write.getStringExtra("extra_resource_detail_info"));

        ResourceCommentActivity screen = Robolectric.buildActivity(ResourceCommentActivity.class, write).setup().get();
        ((EditText) screen.findViewById(R.id.edit_comment_resource)).setText("Nice");
        // Posting goes through the menu's post item, as on the reply screen.
        shadowOf(screen).clickMenuItem(R.id.topic_post_btn);
        BackendRule.settleUntil(() -> !backend.requests("comment_ajax_app.php").isEmpty());
        String body = backend.requests("comment_ajax_app.php").get(0).body;
        assertTrue(body, body.contains("ac=comment") && body.contains("fid=5101") && body.contains("comment=Nice"));
        // The fragment's list, already holding 21 items, gets the new comment at index 0.
        assertEquals("Nice", ((CommentListEntity.CommentItemEntity) comments.items.get(0)).getComment());
        LoginServiceProvider.getInstance().logout();
    }

    /**
     * Returns the first matching fragment, or null while none is attached yet.
     */
    private static ResourceDetailCommentFragment comments(MapDetailActivity detail) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ResourceDetailCommentFragment) {
                return (ResourceDetailCommentFragment) fragment;
            }
        }
        return null;
    }

    /** A page of a comment list: total comments and the number on this page. */
    static String comments(int total, int onPage) {
        // For example, comments(21, 2) gives num 21 with the entries "Comment 0" and "Comment 1";
        // ids restart at 0 on each page.
        StringBuilder json = new StringBuilder("{\"num\":" + total + ",\"content\":[");
        for (int i = 0; i < onPage; i++) {
            // A comma is put before every entry except the first.
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"fid\":\"5101\",\"uid\":\"10002\","
                    + "\"username\":\"Alex\",\"timeu\":\"1764583200\",\"comment\":\"Comment ").append(i).append("\"}");
        }
        return json.append("]}").toString();
    }
}
