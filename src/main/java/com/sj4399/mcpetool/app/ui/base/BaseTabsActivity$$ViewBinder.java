/*
 * Binds the tab strip and the view pager of a BaseTabsActivity to their layout ids, and clears
 * both fields on unbind. findRequiredView fails when a view is missing from the layout, so the
 * layout must hold both ids.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.XViewPager;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

public class BaseTabsActivity$$ViewBinder<T extends BaseTabsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_sliding_tabs, "field 'mSlidingTabs'");
    target.mSlidingTabs = finder.castView(view, R.id.common_sliding_tabs, "field 'mSlidingTabs'");
    view = finder.findRequiredView(source, R.id.common_xviewpager_content, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.common_xviewpager_content, "field 'mViewPager'");
  }

  @Override
  public void unbind(final T target) {
    // Nulling the fields drops the references to the views once the layout is released.
    target.mSlidingTabs = null;
    target.mViewPager = null;
  }
}
