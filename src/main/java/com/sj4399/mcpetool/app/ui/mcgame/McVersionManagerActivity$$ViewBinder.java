/*
 * Wires the four views that the version manager screen needs into the activity's fields by layout
 * id, and clears those fields again on unbind.
 */
package com.sj4399.mcpetool.app.ui.mcgame;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class McVersionManagerActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.mcgame.McVersionManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife puts the quoted field name in the error it raises when a required id is missing
    // from the layout, so bind fails instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.common_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.common_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.image_version_manager_icon, "field 'mGameIcon'");
    target.mGameIcon = finder.castView(view, R.id.image_version_manager_icon, "field 'mGameIcon'");
    view = finder.findRequiredView(source, R.id.text_version_manager_version_name, "field 'mCurrentVersionText'");
    target.mCurrentVersionText = finder.castView(view, R.id.text_version_manager_version_name, "field 'mCurrentVersionText'");
    view = finder.findRequiredView(source, R.id.btn_version_manager_uninstall, "field 'mUnstallButton'");
    target.mUnstallButton = finder.castView(view, R.id.btn_version_manager_uninstall, "field 'mUnstallButton'");
  }

  /**
   * After unbind, these fields read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mGameIcon = null;
    target.mCurrentVersionText = null;
    target.mUnstallButton = null;
  }
}
