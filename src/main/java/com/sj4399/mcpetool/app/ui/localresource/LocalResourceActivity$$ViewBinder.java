/*
 * Generated Butter Knife binder for the activity. bind looks up the tab strip and the pager by id,
 * and findRequiredView fails if either is missing. unbind clears both fields so the activity no
 * longer holds those views.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McNoScrollViewPager;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

// Generated code from Butter Knife. Do not modify!
public class LocalResourceActivity$$ViewBinder<T extends LocalResourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    // castView checks the found view against the field's declared type.
    target.tabs = finder.<SlidingTabLayout>castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.<McNoScrollViewPager>castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tabs = null;
    target.viewpager = null;
  }
}
