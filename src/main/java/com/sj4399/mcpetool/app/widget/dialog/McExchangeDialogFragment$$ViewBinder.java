/*
 * Connects the exchange dialog's four view fields to the views in its layout and clears them
 * again. bind looks up each id in the source, casts it to the field's type and stores it in the
 * target; unbind sets all four fields back to null.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class McExchangeDialogFragment$$ViewBinder<T extends McExchangeDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given the field description so that a missing id is reported by field
    // name, and castView gets the same id and description so that a view of the wrong type is
    // reported the same way.
    view = finder.findRequiredView(source, R.id.edit_dlg_exchange_number, "field 'mExchangeNumber'");
    target.mExchangeNumber = finder.castView(view, R.id.edit_dlg_exchange_number, "field 'mExchangeNumber'");
    view = finder.findRequiredView(source, R.id.edit_dlg_exchange_second_number, "field 'mExchangeNumber2'");
    target.mExchangeNumber2 = finder.castView(view, R.id.edit_dlg_exchange_second_number, "field 'mExchangeNumber2'");
    view = finder.findRequiredView(source, R.id.btn_dlg_exchange_positive, "field 'mPositiveBtn'");
    target.mPositiveBtn = finder.castView(view, R.id.btn_dlg_exchange_positive, "field 'mPositiveBtn'");
    view = finder.findRequiredView(source, R.id.btn_dlg_exchange_negative, "field 'mNegativeBtn'");
    target.mNegativeBtn = finder.castView(view, R.id.btn_dlg_exchange_negative, "field 'mNegativeBtn'");
  }

  /**
   * Clearing the fields lets the old view hierarchy be freed while the fragment object itself
   * stays alive.
   */
  @Override public void unbind(T target) {
    target.mExchangeNumber = null;
    target.mExchangeNumber2 = null;
    target.mPositiveBtn = null;
    target.mNegativeBtn = null;
  }
}
