/*
 * Forwards the three page events to an optional listener after the default handling. On page
 * finish it first injects McWebView's bridges, so the listener hears of the finished page only
 * after injection has been started.
 */
package com.sj4399.mcpetool.app.widget.webkit;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client of McWebView: pages load in place, the bridge is set up on every page, and page
 * start, finish and errors go to the listener.
 */
public class McWebViewClient extends WebViewClient {
    /**
     * Kept as McWebView so onPageFinished can call its package-private injectBridges.
     */
    private final McWebView webView;
    /**
     * May be null; every callback checks it before forwarding.
     */
    private final OnWebClientListener listener;

    public interface OnWebClientListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    public McWebViewClient(McWebView webView, OnWebClientListener listener) {
        this.webView = webView;
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) listener.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished page, since each new page starts without the bridge stubs.
        webView.injectBridges();
        if (listener != null) listener.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (listener != null) listener.onReceivedError(view, errorCode, description, failingUrl);
    }
}
