/*
 * Binds the check box with id cb_only_host to the activity's mOnlyHost field, failing when that
 * view is absent, and sets the field back to null on unbind.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class TopicDetailsActivity$$ViewBinder<T extends TopicDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_only_host, "field 'mOnlyHost'");
    target.mOnlyHost = finder.castView(view, R.id.cb_only_host, "field 'mOnlyHost'");
  }

  @Override
  public void unbind(T target) {
    target.mOnlyHost = null;
  }
}
