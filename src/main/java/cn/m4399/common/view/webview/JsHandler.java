package cn.m4399.common.view.webview;

import android.webkit.WebView;

/**
 * Told about the pages whose URL starts with the key it was registered under.
 */
public interface JsHandler {
    void onUrlLoading(WebView view, String url);

    void onPageFinished(WebView view, String url);
}
