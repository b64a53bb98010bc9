/*
 * Connects the nickname dialog's text field and two buttons to their views by id, casting each to
 * its field type, and unbind sets the three fields back to null.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class McModifyNickDialogFragment$$ViewBinder<T extends McModifyNickDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_new_nick, "field 'mNewNick'");
    target.mNewNick = finder.castView(view, R.id.edit_new_nick, "field 'mNewNick'");
    view = finder.findRequiredView(source, R.id.btn_dlg_positive, "field 'mPositiveBtn'");
    target.mPositiveBtn = finder.castView(view, R.id.btn_dlg_positive, "field 'mPositiveBtn'");
    view = finder.findRequiredView(source, R.id.btn_dlg_negative, "field 'mNegativeBtn'");
    target.mNegativeBtn = finder.castView(view, R.id.btn_dlg_negative, "field 'mNegativeBtn'");
  }

  /**
   * Dropping these references lets the destroyed layout be freed while the fragment lives on.
   */
  @Override public void unbind(T target) {
    target.mNewNick = null;
    target.mPositiveBtn = null;
    target.mNegativeBtn = null;
  }
}
