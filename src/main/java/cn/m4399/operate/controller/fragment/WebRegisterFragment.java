/*
 * Registers a new user inside a web view. The register URL is built from the login config's OAuth
 * URL format with "REGISTER" as the last argument. When a URL loaded at the redirect handler
 * contains "code=", it is parsed into a LoginResult that goes to the SDK callback when one is set,
 * and the host activity is finished.
 */
package cn.m4399.operate.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.m4399.common.controller.fragment.WebViewFragment;
import cn.m4399.common.net.ResUtils;
import cn.m4399.common.view.webview.JsHandler;
import cn.m4399.operate.AppInfo;
import cn.m4399.operate.OperateListener;
import cn.m4399.operate.controller.FragmentSchema;
import cn.m4399.operate.core.LoginConfig;
import cn.m4399.operate.core.LoginResult;
import cn.m4399.operate.core.SdkContext;

/**
 * The fragment used to show the UI to perform user registration.
 */
public class WebRegisterFragment extends WebViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(ResUtils.getString("m4399loginsdk_login_account_register"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void loadUrl() {
        // The load starts before schemaType is read. Reading it needs a FragmentSchema under
        // "schema" in the arguments, or this throws.
        webViewContainer.load(buildUrl());
        Bundle arguments = getArguments();
        FragmentSchema schema = (FragmentSchema) arguments.getSerializable("schema");
        schemaType = schema.getType();
    }

    @Override
    public void setupWebView() {
        registerHandler(OperateListener.getInstance().getAppInfo().getRedirectUrl(), new JsHandler() {
            @Override
            public void onUrlLoading(WebView view, String url) {
                if (url.contains("code=")) {
                    LoginResult result = new LoginResult(1,
                            ResUtils.getString("m4399loginsdk_login_success_web_register"));
                    // A parse failure reports 258 with the network-error message instead of 1.
                    if (!result.parseUrl(url)) {
                        result = new LoginResult(258,
                                ResUtils.getString("m4399loginsdk_register_failure_web_network_error"));
                    }
                    OperateListener.Callback listener = SdkContext.getInstance().getCallback();
                    if (listener != null) {
                        listener.onResult(result);
                    }
                    Activity activity = getActivity();
                    // Skipped when the fragment is already detached.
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
        // Unlike the login page, no username history is appended.
        String reqUrl = String.format(config.getOauthUrlFormat(), appInfo.getClientId(), redirectUri, "CODE", "REGISTER");
        // Any '|' the format produces is percent-encoded as %7C.
        reqUrl = reqUrl.replace("|", "%7C");
        return reqUrl;
    }
}
