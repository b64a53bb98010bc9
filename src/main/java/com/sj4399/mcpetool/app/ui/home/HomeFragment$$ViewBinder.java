/*
 * Fills the five view fields of a HomeFragment from the inflated layout and clears them again.
 * bind finds each view by resource id through the Finder, which requires it to exist, then casts
 * it to the field's type. The quoted field name goes into the error message when a view is missing
 * or has the wrong type.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider_home_banner, "field 'mSliderLayout'");
    target.mSliderLayout = finder.castView(view, R.id.slider_home_banner, "field 'mSliderLayout'");
    view = finder.findRequiredView(source, R.id.text_home_module_current_version, "field 'mCurrentMapVersionText'");
    target.mCurrentMapVersionText = finder.castView(view, R.id.text_home_module_current_version, "field 'mCurrentMapVersionText'");
    view = finder.findRequiredView(source, R.id.fab_home_goto_game, "field 'mFloatingActionButton'");
    target.mFloatingActionButton = finder.castView(view, R.id.fab_home_goto_game, "field 'mFloatingActionButton'");
    view = finder.findRequiredView(source, R.id.ll_home_float, "field 'mFloatBtn'");
    target.mFloatBtn = finder.castView(view, R.id.ll_home_float, "field 'mFloatBtn'");
    view = finder.findRequiredView(source, R.id.tv_home_float, "field 'mFloatText'");
    target.mFloatText = finder.castView(view, R.id.tv_home_float, "field 'mFloatText'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the five fields stay null until bind runs again, so any code that reads them in
    // between has to check for null.
    target.mSliderLayout = null;
    target.mCurrentMapVersionText = null;
    target.mFloatingActionButton = null;
    target.mFloatBtn = null;
    target.mFloatText = null;
  }
}
