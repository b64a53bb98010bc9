/*
 * Wires HomeActivity's annotated view fields to views found by id in the given source, and clears
 * them again. bind uses the Finder to look up each required view, casts it to the field's type and
 * stores it on the target. The notice-center view also gets a click listener that calls
 * onNoticeCnterClick. unbind sets the same nine fields back to null, so the fields hold views only
 * between the two calls.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sj4399.mcpetool.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error Butter Knife raises when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tabs_home_bottom, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs_home_bottom, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.main_mcmessage_tips_item_count, "field 'tipsCount'");
    target.tipsCount = finder.castView(view, R.id.main_mcmessage_tips_item_count, "field 'tipsCount'");
    view = finder.findRequiredView(source, R.id.text_home_top_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_home_top_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.image_home_sign_in, "field 'mSignin'");
    target.mSignin = finder.castView(view, R.id.image_home_sign_in, "field 'mSignin'");
    view = finder.findRequiredView(source, R.id.image_home_search_video, "field 'mSearchVideo'");
    target.mSearchVideo = finder.castView(view, R.id.image_home_search_video, "field 'mSearchVideo'");
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.common_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.llayout_home_toolbar, "field 'toolbarLayout'");
    // toolbarLayout is declared as a plain View, so the found view is stored without a cast.
    target.toolbarLayout = view;
    // The description names both the field and the click method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.main_notice_center, "field 'mLayoutNotice' and method 'onNoticeCnterClick'");
    target.mLayoutNotice = finder.castView(view, R.id.main_notice_center, "field 'mLayoutNotice'");
    // The debouncing listener ignores further clicks that arrive in quick succession, so a rapid
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoticeCnterClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the view.
    target.tabLayout = null;
    target.mViewPager = null;
    target.tipsCount = null;
    target.mTitle = null;
    target.mSignin = null;
    target.mSearchVideo = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.mLayoutNotice = null;
  }
}
