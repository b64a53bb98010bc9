/*
 * Tests the web activity opened through ActivityLauncher.openNormalWeb: its title and first load,
 * back handling, reload after an account event, handing downloads to a VIEW intent, and the
 * JavaScript bridge the page reaches through prompt(). Bridge calls are made by passing onJsPrompt
 * a message beginning "mcbridge:" with the object, method, args and types as JSON. A plain call
 * answers through the prompt result; a call with a function argument answers later by loading a
 * javascript:mcpeAppInterfaces.callback(...) URL, which the helpers read back from the shadow
 * WebView.
 */
package com.sj4399.mcpetool.app.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.event.AccountEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    /**
     * The download the bridge tests track; it is also the key under which the game status is
     * stored.
     */
    private static final String APK = "http://www.portal.example/games/castle.apk";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aPageOpensWithItsTitleWalksBackReloadsAfterLoginAndHandsDownloadsToTheBrowser() throws Exception {
        NormalWebActivity web = open("Guide", "http://www.portal.example/guide/601.html");
        WebView page = web.findViewById(R.id.webview_common_content);
        ShadowWebView shadow = shadowOf(page);
        assertEquals("Guide", web.getSupportActionBar().getTitle());
        assertEquals("http://www.portal.example/guide/601.html", shadow.getLastLoadedUrl());

        // With history available, back must step the WebView back once and leave the activity
        // open.
        shadow.setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());

        // An account event on the shared bus must reload the page once; settle lets the event
        // delivery run first.
        EventBus.getInstance().post(new AccountEvent(100));
        BackendRule.settle();
        assertEquals(1, shadow.getReloadInvocations());

        // A download started by the page is handed out as a VIEW intent whose data is the file
        // URL.
        shadow.getDownloadListener().onDownloadStart(APK, "", "", "application/vnd.android.package-archive", 1);
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(APK, browser.getDataString());
    }

    @Test
    public void theGameBridgeTellsThePageInitedPausedAndInstalled() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        NormalWebActivity web = open(null, "http://www.portal.example/games/castle.html");
        WebView page = web.findViewById(R.id.webview_common_content);

        // Before any pause, the callback reports status 0 with "inited".
        assertEquals("[0,\"inited\"]", initDownload(page));
        call(page, "mcpeAppInterfaces", "pauseDownload");
        // Pausing stores status 5 under the APK URL in pref_web_game_status, so the next
        // initDownload reports 5 and "paused".
        assertEquals(5, web.getSharedPreferences("pref_web_game_status", Context.MODE_PRIVATE).getInt(APK, 0));
        assertEquals("{\"result\":true}", call(page, "mcpeAppInterfaces", "isDownloadPaused"));
        assertEquals("[5,\"paused\"]", initDownload(page));
        // A package-added broadcast for the game's package pushes status 6 to the page without a
        // call, through the same callback URL.
        web.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.castle")));
        BackendRule.settle();
        assertEquals("javascript:mcpeAppInterfaces.callback(0,true,[6,\"installed\"]);", shadowOf(page).getLastLoadedUrl());

        // Once the package manager lists the package, initDownload reports "installed" directly.
        PackageInfo castle = new PackageInfo();
        castle.packageName = "com.example.castle";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(castle);
        assertEquals("[6,\"installed\"]", initDownload(page));
        // With no one signed in, getUserInfo answers with an empty result string.
        assertEquals("{\"result\":\"\"}", call(page, "mcpeInterfaces", "getUserInfo"));
    }

    private static NormalWebActivity open(String title, String url) {
        // A bare activity calls openNormalWeb so the intent is built as in the app; that intent
        // then starts the web activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openNormalWeb(host, title, url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(NormalWebActivity.class, intent).setup().get();
    }

    /** The page calls initDownload with a function; returns the arguments it is called back with. */
    private static String initDownload(WebView page) throws Exception {
        // Passes the URL, the package name and callback id 0, with a types array that marks the
        // third argument as a function.
        call(page, "mcpeAppInterfaces", "initDownload", "[\"" + APK + "\",\"com.example.castle\",0]",
                "[\"string\",\"string\",\"function\"]");
        BackendRule.settle();
        String script = shadowOf(page).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:mcpeAppInterfaces.callback(0,true,"));
        // Strips the fixed prefix and the trailing ");" (two characters), leaving only the
        // callback's argument, e.g. [0,"inited"].
        return script.substring("javascript:mcpeAppInterfaces.callback(0,true,".length(), script.length() - 2);
    }

    private static String call(WebView page, String bridge, String method) {
        return call(page, bridge, method, "[]", "[]");
    }

    /** What the page's bridge script sends through prompt(); returns the answer the page gets. */
    private static String call(WebView page, String bridge, String method, String args, String types) {
        // The confirm listener does nothing; only the string result the bridge sets is read.
        JsPromptResult result = new JsPromptResult(r -> { });
        // For example, call(page, "mcpeInterfaces", "getUserInfo") sends
        // mcbridge:{"obj":"mcpeInterfaces","method":"getUserInfo","args":[],"types":[]}.
        shadowOf(page).getWebChromeClient().onJsPrompt(page, page.getUrl(), "mcbridge:{\"obj\":\"" + bridge
                + "\",\"method\":\"" + method + "\",\"args\":" + args + ",\"types\":" + types + "}", "", result);
        return result.getStringResult();
    }
}
