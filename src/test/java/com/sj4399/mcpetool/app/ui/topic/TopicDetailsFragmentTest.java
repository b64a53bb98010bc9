/*
 * Covers the forum topic page, which loads a bundled HTML file into a WebView and talks to it
 * through TopicDetailsJsInterface. Tests call bridge methods directly, as the page's scripts
 * would, and serve the thread-detail, cookie and delete endpoints through BackendRule. Results are
 * read from the URLs loaded into the WebView, from the started intents and from the recorded
 * request bodies. open starts topic 3001 under tag 1001, so each checked body carries those ids.
 * serveShipped reads replies from the stubs data folder and is shared with TopicPostActivityTest.
 */
package com.sj4399.mcpetool.app.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.activity.DisplayMultiImageActivity;
import com.sj4399.mcpetool.stub.backend.BackendStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailsFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theTopicRendersIntoThePageOpensItsImagesAndItsAuthorDeletesIt() throws Exception {
        // The user signs in first, so the delete later in this test goes through without a login
        // step.
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\",\"auth\":\"a1\"}");
        // The reply carries an image whose URL has a query.
        backend.serve("web.portal.example/fapi/thread-detail", new String(Files.readAllBytes(Paths.get(
                "stubs/backend/data/web.portal.example/fapi/thread-detail.json")), "UTF-8").replace("Nice build!",
                "Nice build!<img src=\\\"http://a.images.example/forum/p?id=7/0#resize_img\\\">"));
        backend.serve("web.portal.example/fapi/user-refreshCookie", "{\"code\":100}");
        backend.serve("web.portal.example/fapi/delete-thread", "{\"code\":100,\"msg\":\"ok\"}");
        TopicDetailsActivity screen = open();
        WebView page = page(screen);
        // The page first loads the bundled asset. Replies arrive later as a javascript: URL pushed
        // by loadNextData.
        assertEquals("file:///android_asset/formus/formus_topic_details.html", shadowOf(page).getLastLoadedUrl());
        bridge(page).loadNextData();
        BackendRule.settle();
        String script = shadowOf(page).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:addMoreReply(") && script.contains("Nice build!"));
        // The image URL's trailing "0#resize_img" is rewritten to "5#resize_img" in the script
        // that is sent to the page.
        assertTrue(script, script.contains("5#resize_img") && !script.contains("0#resize_img"));

        // An image link tapped in the page goes through the WebViewClient, which opens
        // DisplayMultiImageActivity.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://p.img4399.com/123/1");
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(DisplayMultiImageActivity.class.getName(), gallery.getComponent().getClassName());

        // delTopic asks for confirmation. The positive button sends delete-thread with tid 3001
        // and finishes the screen.
        bridge(page).delTopic();
        BackendRule.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_confirm_positive).performClick();
        BackendRule.settle();
        assertTrue(backend.requests("fapi/delete-thread").get(0).body.contains("tid=3001"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aReplyDeleteTappedLoggedOutRunsAfterLoginForTheLastTappedReply() throws Exception {
        serveShipped(backend, "fapi/thread-detail");
        backend.serve("web.portal.example/fapi/user-refreshCookie", "{\"code\":100}");
        backend.serve("web.portal.example/fapi/delete-reply", "{\"code\":100,\"msg\":\"ok\"}");
        TopicDetailsActivity screen = open();
        WebView page = page(screen);
        // Made while signed out, this delete starts the login screen instead of asking for
        // confirmation.
        bridge(page).delReply("9002");
        BackendRule.settle();
        // The login ends without a user (AccountEvent 101); then another reply's delete is tapped.
        SignIn.redirect(SignIn.host(backend, shadowOf(screen).getNextStartedActivity()), "code=");
        BackendRule.settle();
        // A second reply is tapped while still signed out. After login, the single confirmation
        // sends only this reply's pid.
        bridge(page).delReply("9003");
        BackendRule.settle();
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\",\"auth\":\"a1\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_confirm_positive).performClick();
        BackendRule.settle();
        String sent = backend.requests("fapi/delete-reply").get(0).body;
        assertTrue(sent, sent.contains("pid=9003") && !sent.contains("9002"));
    }

    @Test
    public void pagesCountOnFromOneAndTheOnlyAuthorBoxStartsThemAgainForTheAuthor() throws Exception {
        serveShipped(backend, "fapi/thread-detail");
        TopicDetailsActivity screen = open();
        WebView page = page(screen);
        // No reply page is requested while the screen opens, so these four loads make the only
        // four requests.
        bridge(page).loadNextData();
        BackendRule.settle();
        bridge(page).loadNextData();
        BackendRule.settle();
        // Toggling the author-only box sends nothing by itself; the next load restarts at page 1
        // with the new filter.
        screen.findViewById(R.id.cb_only_host).performClick();
        bridge(page).loadNextData();
        BackendRule.settle();
        screen.findViewById(R.id.cb_only_host).performClick();
        bridge(page).loadNextData();
        BackendRule.settle();

        List<BackendStandIn.Request> pages = backend.requests("fapi/thread-detail");
        // Page and only_host expected for each request, in order: pages 1 and 2, then page 1
        // author-only, then page 1 again unfiltered.
        String[][] expected = {{"1", "0"}, {"2", "0"}, {"1", "1"}, {"1", "0"}};
        assertEquals(expected.length, pages.size());
        for (int i = 0; i < expected.length; i++) {
            String body = pages.get(i).body;
            assertTrue(body, body.contains("tagid=1001") && body.contains("tid=3001")
                    && body.contains("page=" + expected[i][0]) && body.contains("only_host=" + expected[i][1]));
        }
    }

    private static TopicDetailsActivity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openTopicDetails(host, "1001", "3001");
        TopicDetailsActivity screen = Robolectric.buildActivity(TopicDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        BackendRule.settle();
        return screen;
    }

    private static WebView page(TopicDetailsActivity screen) {
        // The WebView is the first child of the content layout.
        return (WebView) ((ViewGroup) screen.findViewById(R.id.rl_content)).getChildAt(0);
    }

    /** What the page's scripts call. */
    private static TopicDetailsJsInterface bridge(WebView page) {
        // The bridge is fetched by the name it is registered under on the WebView.
        return (TopicDetailsJsInterface) shadowOf(page).getJavascriptInterface(TopicDetailsJsInterface.NAME);
    }

    /** Serves the start's own data for these web.portal.example paths. */
    public static void serveShipped(BackendRule backend, String... paths) throws Exception {
        for (String path : paths) {
            // The reply file's path repeats the host and path and adds .json.
            String hostAndPath = "web.portal.example/" + path;
            backend.serve(hostAndPath, new String(Files.readAllBytes(
                    Paths.get("stubs/backend/data/" + hostAndPath + ".json")), "UTF-8"));
        }
    }
}
