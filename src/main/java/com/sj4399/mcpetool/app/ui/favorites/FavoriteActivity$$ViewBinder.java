/*
 * Binds the activity's tabs and viewpager views by id into the fields of the same names, failing
 * through findRequiredView if either is absent. It sets both fields back to null on unbind.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class FavoriteActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.favorites.FavoriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tabs = null;
    target.viewpager = null;
  }
}
