/*
 * Logs the user in inside a web view. buildUrl fills the login config's OAuth URL format and adds
 * any saved usernames. setupWebView registers a handler for the app's redirect URL. Once a loaded
 * URL contains "code=", the handler parses it into a LoginResult, reports it to the SDK callback
 * when one is set and finishes the host activity.
 */
package cn.m4399.operate.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.m4399.common.Logger;
import cn.m4399.common.controller.fragment.WebViewFragment;
import cn.m4399.common.data.LoginHistory;
import cn.m4399.common.net.ResUtils;
import cn.m4399.common.view.webview.JsHandler;
import cn.m4399.operate.AppInfo;
import cn.m4399.operate.OperateListener;
import cn.m4399.operate.core.LoginConfig;
import cn.m4399.operate.core.LoginResult;
import cn.m4399.operate.core.SdkContext;

/**
 * The fragment shows a webview to perform login.
 */
public class WebOauthFragment extends WebViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(ResUtils.getString("m4399loginsdk_login_account_login"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void loadUrl() {
        webViewContainer.load(buildUrl());
    }

    @Override
    public void setupWebView() {
        final OperateListener.Callback callback = SdkContext.getInstance().getCallback();
        registerHandler(OperateListener.getInstance().getAppInfo().getRedirectUrl(), new JsHandler() {
            @Override
            public void onUrlLoading(WebView view, String url) {
                // Loads without "code=" are ignored and the page stays.
                if (url.contains("code=")) {
                    LoginResult result = new LoginResult(0,
                            ResUtils.getString("m4399loginsdk_login_success_web_login"));
                    // A URL that fails to parse is reported as 257 with the network-error message
                    // instead of 0.
                    if (!result.parseUrl(url)) {
                        result = new LoginResult(257,
                                ResUtils.getString("m4399loginsdk_register_failure_web_network_error"));
                    }
                    OperateListener.Callback listener = SdkContext.getInstance().getCallback();
                    if (listener != null) {
                        listener.onResult(result);
                    }
                    Activity activity = getActivity();
                    // Null once the fragment is detached; the host is then not finished here.
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    private String buildUrl() {
        LoginConfig config = SdkContext.getInstance().getLoginConfig();
        AppInfo appInfo = OperateListener.getInstance().getAppInfo();
        String redirectUri = appInfo.getRedirectUrl();
        // The format receives, in order, the client id, the redirect URL, "CODE" and "LOGIN".
        String reqUrl = String.format(config.getOauthUrlFormat(), appInfo.getClientId(), redirectUri, "CODE", "LOGIN");
        StringBuilder sb = new StringBuilder(reqUrl);
        LoginHistory history = SdkContext.getInstance().getLoginHistory();
        // History is added only when the username string is non-null and non-empty.
        if(history != null && history.getUsernames() != null && !history.getUsernames().equals("")){
            sb.append("&username_history=");
            sb.append(history.getUsernames().replace(",","|"));
            Logger.verbose("web reqUrl : " + sb);
        }
        reqUrl = sb.toString();
        // Encodes every '|' in the URL, including those from the history; for example, usernames
        // "a,b" end up as username_history=a%7Cb.
        reqUrl = reqUrl.replace("|", "%7C");
        return reqUrl;
    }
}
