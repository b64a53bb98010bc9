/*
 * Binds the activity's frag_fans_list view into its fragFansList field, failing through
 * findRequiredView if the id is absent. It sets the field back to null on unbind.
 */
package com.sj4399.mcpetool.app.ui.fans;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class FansListActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.fans.FansListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_fans_list, "field 'fragFansList'");
    target.fragFansList = finder.castView(view, R.id.frag_fans_list, "field 'fragFansList'");
  }

  @Override public void unbind(T target) {
    target.fragFansList = null;
  }
}
