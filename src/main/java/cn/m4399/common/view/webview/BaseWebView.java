/*
 * Shows a web page in the SDK's own frame. The constructor stacks a full-size WebView with
 * JavaScript and DOM storage on, then a 4 dp indeterminate SmoothProgressBar pinned to the top,
 * which FrameLayout draws over the page because it is added last. load shows the bar and starts
 * the URL, and onPageLoaded hides it, so the bar's visibility is the only state the two share.
 */
package cn.m4399.common.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.m4399.common.net.ResUtils;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * The SDK's web page: a WebView with JavaScript on, under a thin progress bar (id
 * network_progress_bar) that runs from load until onPageLoaded.
 */
public class BaseWebView extends FrameLayout {
    private final WebView webView;
    private final SmoothProgressBar progressBar;

    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        progressBar = new SmoothProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setId(ResUtils.getId("network_progress_bar"));
        // 4 dp in pixels: at density 3.0 the bar is 12 px tall, at 1.5 it is 6 px.
        int height = (int) (4 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * The bar is also visible from construction, since nothing hides it before the first
     * onPageLoaded.
     */
    public void load(String url) {
        progressBar.setVisibility(VISIBLE);
        webView.loadUrl(url);
    }

    public void onPageLoaded() {
        progressBar.setVisibility(GONE);
    }
}
