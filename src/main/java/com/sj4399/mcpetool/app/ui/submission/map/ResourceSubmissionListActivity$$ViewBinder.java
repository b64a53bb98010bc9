/*
 * Wires the activity's tab strip and view pager fields to their views by id. findRequiredView
 * fails, naming the field in its message, if a view is missing. unbind clears both fields so the
 * activity no longer holds the views.
 */
package com.sj4399.mcpetool.app.ui.submission.map;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ResourceSubmissionListActivity$$ViewBinder<T extends ResourceSubmissionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTablayout = finder.castView((View) finder.findRequiredView(source, R.id.tabs_submission_list, "field 'mTablayout'"), R.id.tabs_submission_list, "field 'mTablayout'");
    target.mViewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager_submission_list, "field 'mViewpager'"), R.id.viewpager_submission_list, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
