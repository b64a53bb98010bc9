/*
 * Binds the comment screen's single text field by id for ButterKnife. bind throws if the layout
 * lacks that id or the view is not an EditText, and unbind clears the field.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ResourceCommentActivity$$ViewBinder<T extends ResourceCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_comment_resource, "field 'mEditText'");
    target.mEditText = finder.<EditText>castView(view, R.id.edit_comment_resource, "field 'mEditText'");
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
  }
}
