/*
 * Routes WebView page events to handlers by URL prefix. onPageStarted and onPageFinished each ask
 * the subclass for its handler map and call every handler whose key begins the URL, after the
 * default WebViewClient behaviour has run.
 */
package cn.m4399.common.view.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebViewClient that hands each page start and finish to the JsHandlers registered under a
 * prefix of the page's URL.
 */
public abstract class WebViewListener extends WebViewClient {

    /**
     * Read again on each page event, so changes to the map take effect on the next event.
     */
    public abstract HashMap<String, JsHandler> getJsHandlers();

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // All matching prefixes fire, in HashMap order, which is unspecified; a null URL reaches
        // none.
        for (Map.Entry<String, JsHandler> entry : getJsHandlers().entrySet()) {
            if (url != null && url.startsWith(entry.getKey())) {
                entry.getValue().onUrlLoading(view, url);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        for (Map.Entry<String, JsHandler> entry : getJsHandlers().entrySet()) {
            if (url != null && url.startsWith(entry.getKey())) {
                entry.getValue().onPageFinished(view, url);
            }
        }
    }
}
