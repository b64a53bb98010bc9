package com.sj4399.mcpetool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.sj4399.mcpetool.account.LoginServiceProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.m4399.common.net.ResUtils;
import cn.m4399.common.view.webview.BaseWebView;
import cn.m4399.operate.OperateListener;
import cn.m4399.operate.controller.OpeHostActivity;

/**
 * Logs a user in as the app does: LoginServiceProvider.login opens the login SDK's host, which
 * loads the login config from the stand-in and shows the OAuth page; the page's redirect to
 * {@code redirect_uri?code=...} (the user's part) is driven through the login WebView's client;
 * the code is then synced with {@code user/user/syncData}, the user stored and AccountEvent(100)
 * posted. E.g. {@code SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\"}")}.
 */
public final class SignIn {

    public static final String CONFIG = "{\"oauth_url\":\"http://web.portal.example/oauth/authorize"
            + "?client_id=%s&redirect_uri=%s&response_type=%s&action=%s\",\"box_login\":false}";

    /** Serves the config and the user (the sync's "data"), logs in and returns the login host. */
    public static OpeHostActivity logIn(BackendRule backend, String userJson) throws Exception {
        backend.serve("api.backend.example/service2/user/user/syncData",
                "{\"code\":10000,\"message\":\"ok\",\"data\":" + userJson + "}");
        OpeHostActivity host = open(backend);
        redirect(host, "code=stand-in-code");
        BackendRule.settle();
        return host;
    }

    /** Starts login from the application and shows the login host up to its OAuth page. */
    public static OpeHostActivity open(BackendRule backend) throws Exception {
        backend.serve("web.portal.example/oauth/config", CONFIG);
        Application app = RuntimeEnvironment.getApplication();
        LoginServiceProvider.getInstance().login(app);
        return host(backend, shadowOf(app).getNextStartedActivity());
    }

    /** Shows the login host a screen started (its intent) up to the OAuth page. */
    public static OpeHostActivity host(BackendRule backend, Intent intent) throws Exception {
        backend.serve("web.portal.example/oauth/config", CONFIG);
        OpeHostActivity host = Robolectric.buildActivity(OpeHostActivity.class, intent).setup().get();
        BackendRule.settle();
        return host;
    }

    /** The login page loads the app's redirect URI with the given query, as the page does. */
    public static void redirect(OpeHostActivity host, String query) {
        WebView webView = ((BaseWebView) host.findViewById(ResUtils.getId("webview_page"))).getWebView();
        String url = OperateListener.getInstance().getAppInfo().getRedirectUrl() + "?" + query;
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
    }
}
