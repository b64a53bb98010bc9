package com.sj4399.comm.library.widgets.webkit;

import android.webkit.WebView;

import org.json.JSONArray;

import java.lang.ref.WeakReference;

/**
 * A JavaScript function that a page passed to a Java bridge method. apply calls it in the page
 * with the given arguments; it can be called once, or any number of times once made permanent.
 */
public class JsCallback {
    private final WeakReference<WebView> webViewRef;
    private final String injectedName;
    private final int index;
    private boolean permanent;
    private boolean used;

    public JsCallback(WebView webView, String injectedName, int index) {
        this.webViewRef = new WeakReference<>(webView);
        this.injectedName = injectedName;
        this.index = index;
    }

    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    /**
     * Arguments go to the page as JSON values (strings, numbers, booleans, null).
     */
    public void apply(Object... args) throws JsCallbackException {
        final WebView webView = webViewRef.get();
        if (webView == null) {
            throw new JsCallbackException("The WebView of the callback is gone");
        }
        if (used && !permanent) {
            throw new JsCallbackException("The callback can be called only once");
        }
        used = true;
        JSONArray arguments = new JSONArray();
        for (Object arg : args) {
            arguments.put(arg == null ? org.json.JSONObject.NULL : arg);
        }
        final String script = "javascript:" + injectedName + ".callback(" + index + "," + permanent + "," + arguments + ");";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }

    public static class JsCallbackException extends Exception {
        public JsCallbackException(String message) {
            super(message);
        }
    }
}
