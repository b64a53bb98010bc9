/*
 * Copies the five views of the settings screen into the fields of SettingsActivity and clears them
 * again. bind looks up each id in source through the Finder, then casts the view to the field's
 * type. The quoted field name is used only in the ButterKnife error raised when a view is missing
 * or has the wrong type. unbind sets the same five fields back to null, so the activity must not
 * touch them afterwards.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McSettingItem;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.widget_setting_item_version, "field 'mItemVersion'");
    target.mItemVersion = (McSettingItem) finder.castView(view, R.id.widget_setting_item_version, "field 'mItemVersion'");
    view = finder.findRequiredView(source, R.id.widget_setting_item_cache, "field 'mItemCache'");
    target.mItemCache = (McSettingItem) finder.castView(view, R.id.widget_setting_item_cache, "field 'mItemCache'");
    view = finder.findRequiredView(source, R.id.widget_setting_item_feedback, "field 'mItemFeedback'");
    target.mItemFeedback = (McSettingItem) finder.castView(view, R.id.widget_setting_item_feedback, "field 'mItemFeedback'");
    view = finder.findRequiredView(source, R.id.widget_setting_item_about, "field 'mItemAbout'");
    target.mItemAbout = (McSettingItem) finder.castView(view, R.id.widget_setting_item_about, "field 'mItemAbout'");
    // mBtnLogingExit is a plain TextView rather than a McSettingItem, so its cast differs from the
    // four above.
    view = finder.findRequiredView(source, R.id.btn_setting_login_exit, "field 'mBtnLogingExit'");
    target.mBtnLogingExit = (TextView) finder.castView(view, R.id.btn_setting_login_exit, "field 'mBtnLogingExit'");
  }

  @Override public void unbind(T target) {
    target.mItemVersion = null;
    target.mItemCache = null;
    target.mItemFeedback = null;
    target.mItemAbout = null;
    target.mBtnLogingExit = null;
  }
}
