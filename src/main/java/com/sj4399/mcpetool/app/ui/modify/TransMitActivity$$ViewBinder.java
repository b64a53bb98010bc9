/*
 * Butter Knife binder for TransMitActivity: bind looks up four views by resource id in the source
 * and assigns them to the activity's fields, and unbind clears the same four fields.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

// Generated code from Butter Knife. Do not modify!
public class TransMitActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.modify.TransMitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is absent from the layout, so
   * every id here must exist in the layout that is bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.position_now_text, "field 'mPositionNow'");
    target.mPositionNow = finder.castView(view, R.id.position_now_text, "field 'mPositionNow'");
    view = finder.findRequiredView(source, R.id.tp_submit, "field 'tpSubmit'");
    target.tpSubmit = finder.castView(view, R.id.tp_submit, "field 'tpSubmit'");
    view = finder.findRequiredView(source, R.id.rv_transmit_point, "field 'rvTransmitPoint'");
    target.rvTransmitPoint = finder.castView(view, R.id.rv_transmit_point, "field 'rvTransmitPoint'");
    view = finder.findRequiredView(source, R.id.text_transmit_empty, "field 'textTransmitEmpty'");
    target.textTransmitEmpty = finder.castView(view, R.id.text_transmit_empty, "field 'textTransmitEmpty'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mPositionNow = null;
    target.tpSubmit = null;
    target.rvTransmitPoint = null;
    target.textTransmitEmpty = null;
  }
}
