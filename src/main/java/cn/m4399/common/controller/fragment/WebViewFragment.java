/*
 * Hosts a web page inside a dialog fragment with a navigation bar and a progress bar; subclasses
 * supply settings through setupWebView and the page through loadUrl, both called from onCreateView
 * after the clients are attached. The web client switches to a NetworkErrorFragment through the
 * navigator when the device is offline or a load fails, and reports failures while online. A page
 * titled "Error 405" triggers a reload, and the next finished page clears history, with the
 * errorCode field carrying that state between the two clients. Cancelling sends a cancelled login
 * result to the SDK's login listener.
 */
package cn.m4399.common.controller.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import cn.m4399.common.Logger;
import cn.m4399.common.net.NetUtils;
import cn.m4399.common.net.ResUtils;
import cn.m4399.common.view.webview.BaseWebView;
import cn.m4399.common.view.webview.JsHandler;
import cn.m4399.common.view.webview.WebViewListener;
import cn.m4399.common.view.widget.NavigationBarView;
import cn.m4399.operate.core.LoginResult;
import cn.m4399.operate.core.SdkContext;
import cn.m4399.operate.controller.FragmentSchema;
import cn.m4399.operate.OperateListener;
import cn.m4399.operate.controller.fragment.NetworkErrorFragment;
import cn.m4399.operate.controller.fragment.WebRegisterFragment;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.HashMap;
import java.util.Map;

public abstract class WebViewFragment extends BaseFragment {

    protected BaseWebView webViewContainer;
    private WebView webView;
    private SmoothProgressBar progressBar;

    private String title;

    /**
     * 用于保存WebView中的JavaScript回调接口
     */
    private HashMap<String, JsHandler> jsHandlers = new HashMap<>();

    /**
     * Set to "405" by the chrome client and reset by onPageFinished; an empty value means no
     * history clear is pending.
     */
    private String errorCode = "";

    private final NavigationBarView.OnClickListener backListener = new NavigationBarView.OnClickListener() {
        @Override
        public void onClick() {
            navigator.onBackPressed();
        }
    };

    private final WebViewListener webClient = new WebViewListener() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from loading tel: and sms: links, and nothing else
            // is done with them; every other URL loads in place.
            if (url.startsWith("tel:") || url.startsWith("sms:")) {
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap icon) {
            // When offline, the error page is shown and the superclass start handling is skipped.
            if (!NetUtils.isNetworkConnected()) {
                showNetworkError();
            } else {
                super.onPageStarted(webView, url, icon);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // The failure is reported before the view switches to the error page.
            reportError(errorCode, description, failingUrl);
            showNetworkError();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        private void reportError(int errorCode, String description, String failingUrl) {
            Logger.debug("weblog basewebview:" + failingUrl);
            // A report is sent only while a network is connected; the info string reads like
            // "[Description : d],[FailUrl : u],[ErrorCode : c]".
            if (NetUtils.isNetworkConnected()) {
                Map<String, String> params = new HashMap<>();

                params.put("SDK_POSITION", "BaseWebView.SdkWebClient.onReceivedError");

                String info = "";
                info += "[Description : " + description + "],";
                info += "[FailUrl : " + failingUrl + "],";
                info += "[ErrorCode : " + errorCode + "]";

                params.put("SDK_ERROR_INFO", info);

                SdkContext.getInstance().getErrorReporter().report(params);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A 405 title made the chrome client reload, so clearing history once that reload
            // finishes keeps the failed page out of back navigation; the flag is then reset so
            // later pages keep their history.
            if (errorCode.equals("405")) {
                view.clearHistory();
                errorCode = "";
            }
            super.onPageFinished(view, url);
            webViewContainer.onPageLoaded();
            progressBar.setVisibility(View.GONE);

            // The WeChat QR login page gets single-column layout, and every other page is set back
            // to normal because the setting persists across loads.
            if (url != null && url.contains("open.weixin.qq.com/connect/qrconnect")) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            } else {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
        }

        @Override
        public HashMap<String, JsHandler> getJsHandlers() {
            return jsHandlers;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up by resource name through ResUtils, so the layout must define these
        // ids.
        rootView = inflater.inflate(ResUtils.getLayoutId("m4399loginsdk_fragment_webview"), container, false);

        NavigationBarView navigationBarView = (NavigationBarView) rootView
                .findViewById(ResUtils.getId("webview_navigation_bar"));

        webViewContainer = (BaseWebView) rootView.findViewById(ResUtils.getId("webview_page"));

        webView = webViewContainer.getWebView();

        progressBar = (SmoothProgressBar) webViewContainer
                .findViewById(ResUtils.getId("network_progress_bar"));

        // Set back click listener
        navigationBarView.setBackListener(backListener);
        // The title must be set through setTitle before the view is created; later calls do not
        // update the bar.
        navigationBarView.setTitle(title);

        webView.setWebViewClient(webClient);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titleStr) {
                super.onReceivedTitle(view, titleStr);
                // getActivity() is checked because the toast needs a context and the fragment may
                // already be detached.
                if (titleStr != null && titleStr.contains("Error 405") && getActivity() != null) {
                    Toast.makeText(getActivity(), ResUtils.getStringId("m4399loginsdk_405_error"),
                            Toast.LENGTH_SHORT)
                            .show();
                    errorCode = "405";
                    loadUrl();
                }
            }
        });

        webView.requestFocus();

        // setupWebView runs before loadUrl so subclass settings apply to the first load.
        setupWebView();

        loadUrl();

        return rootView;
    }

    /**
     * 加载URL
     */
    protected abstract void loadUrl();

    protected void setTitle(String title) {
        this.title = title;
    }

    /**
     * 装载WebView并设置
     */
    protected abstract void setupWebView();

    @Override
    public void onResume() {
        super.onResume();
    }

    private void cancelLogin() {
        OperateListener.Listener listener = SdkContext.getInstance().getLoginListener();
        LoginResult result = new LoginResult(
                260, ResUtils.getString("m4399loginsdk_login_cancled"));

        // Register pages use a different cancel message; both results carry code 260.
        if (this instanceof WebRegisterFragment) {
            result = new LoginResult(
                    260,
                    ResUtils.getString("m4399loginsdk_login_cancled_register"));
        }
        if (listener != null) {
            listener.onLoginFinished(result);
        }
    }


    @Override
    public void onCancel() {
        cancelLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreateView having run, since webViewContainer is assigned there.
        webViewContainer.removeAllViews();
    }

    /**
     * 网络错误 直接切换视图
     */
    private void showNetworkError() {
        // After onDestroy navigator is null, so a late error callback does nothing.
        if (navigator == null) {
            return;
        }
        NetworkErrorFragment fragment = new NetworkErrorFragment();
        // The error page receives the same arguments, including the schema.
        fragment.setArguments(arguments);
        navigator.showFragment(fragment, 0);
    }

    /**
     * 注册 JavaScript 接口。
     */
    public void registerHandler(String key, JsHandler jsHandler) {
        // A later call with the same key replaces the earlier handler; the map reaches the web
        // client through getJsHandlers.
        jsHandlers.put(key, jsHandler);
    }

    @Override
    protected void loadArguments() {
        arguments = getArguments();
        if (arguments != null) {
            // When arguments exist, they must hold a FragmentSchema under "schema".
            FragmentSchema schema = (FragmentSchema) arguments.getSerializable("schema");
            schemaType = schema.getType();
        }
    }
}
