/*
 * Binds the five views of the file manager screen onto the activity's fields and clears them
 * again. bind looks up each id in the given source, casts the view to the field's declared type
 * and assigns it. unbind sets the same five fields back to null, so the activity stops holding its
 * views.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.filemanager.FileManagerHeadView;
import com.sj4399.mcpetool.libs.widget.filemanager.FileManagerListView;

public class FileManagerActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.activity.FileManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout that lacks the id fails here with the quoted
    // field description. Without this, a renamed or removed view would only show up later as a
    // null field.
    view = finder.findRequiredView(source, R.id.filemanager_emtpy, "field 'filemanagerEmtpy'");
    target.filemanagerEmtpy = finder.castView(view, R.id.filemanager_emtpy, "field 'filemanagerEmtpy'");
    view = finder.findRequiredView(source, R.id.filemanager_head, "field 'filemanagerHead'");
    target.filemanagerHead = finder.castView(view, R.id.filemanager_head, "field 'filemanagerHead'");
    view = finder.findRequiredView(source, R.id.filemanager_list, "field 'filemanagerList'");
    target.filemanagerList = finder.castView(view, R.id.filemanager_list, "field 'filemanagerList'");
    view = finder.findRequiredView(source, R.id.filemanager_bottom, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.filemanager_bottom, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.filemanager_select_btn, "field 'filemanagerSelectBtn'");
    target.filemanagerSelectBtn = finder.castView(view, R.id.filemanager_select_btn, "field 'filemanagerSelectBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind, in the same order, so any view access after
    // unbinding needs a new bind first.
    target.filemanagerEmtpy = null;
    target.filemanagerHead = null;
    target.filemanagerList = null;
    target.bottomLayout = null;
    target.filemanagerSelectBtn = null;
  }
}
