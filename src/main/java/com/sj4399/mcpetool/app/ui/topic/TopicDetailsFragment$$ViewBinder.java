/*
 * Binds rl_content and ll_input_zone to the fragment's mContent and mInputZone, failing when
 * either view is missing, and nulls both fields on unbind; mContent later receives the WebView and
 * mInputZone the chat keyboard.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class TopicDetailsFragment$$ViewBinder<T extends TopicDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.rl_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.ll_input_zone, "field 'mInputZone'");
    target.mInputZone = finder.castView(view, R.id.ll_input_zone, "field 'mInputZone'");
  }

  @Override
  public void unbind(T target) {
    target.mContent = null;
    target.mInputZone = null;
  }
}
