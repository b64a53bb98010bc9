/*
 * Looks up the required web view by its layout id, casts it and stores it in the activity's
 * mWebView field, then sets that field back to null on unbind.
 */
package com.sj4399.mcpetool.app.ui.web;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class BaseWebActivity$$ViewBinder<T extends BaseWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_common_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview_common_content, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
