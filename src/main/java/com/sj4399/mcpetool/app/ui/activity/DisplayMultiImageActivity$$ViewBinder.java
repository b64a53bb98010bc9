/*
 * ButterKnife binder for DisplayMultiImageActivity. bind looks up the required pager and
 * page-label views by id, casts them and assigns them to the target's fields. unbind sets both
 * fields to null.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class DisplayMultiImageActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.activity.DisplayMultiImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'mPage'");
    target.mPage = finder.castView(view, R.id.tv_page, "field 'mPage'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPage = null;
  }
}
