/*
 * ButterKnife view binder for AboutActivity. bind finds the required text_about_content view in
 * the source, casts it and stores it in the target's field. unbind sets that field back to null.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class AboutActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_about_content, "field 'textAboutContent'");
    target.textAboutContent = finder.castView(view, R.id.text_about_content, "field 'textAboutContent'");
  }

  @Override public void unbind(T target) {
    target.textAboutContent = null;
  }
}
