/*
 * Binds the single WebView with id test_webview into TestTempActivity.webView and sets the field
 * back to null on unbind. bind fails with a ButterKnife error naming 'webView' if that view is
 * missing or is not a WebView.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class TestTempActivity$$ViewBinder<T extends TestTempActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.test_webview, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.test_webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
