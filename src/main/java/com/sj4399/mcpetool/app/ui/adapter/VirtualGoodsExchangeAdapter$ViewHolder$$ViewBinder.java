/*
 * Binds the four views of a VirtualGoodsExchangeAdapter row holder by id and clears them again on
 * unbind; ButterKnife.bind in that ViewHolder reaches this binder.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class VirtualGoodsExchangeAdapter$ViewHolder$$ViewBinder<T extends VirtualGoodsExchangeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and then cast to its field type; the quoted field
    // description is used in the error raised when the id is absent or of the wrong type.
    view = finder.findRequiredView(source, R.id.img_exchange_center_icon, "field 'mIconImage'");
    target.mIconImage = finder.castView(view, R.id.img_exchange_center_icon, "field 'mIconImage'");
    view = finder.findRequiredView(source, R.id.text_exchange_center_goods_title, "field 'mTittleText'");
    target.mTittleText = finder.castView(view, R.id.text_exchange_center_goods_title, "field 'mTittleText'");
    view = finder.findRequiredView(source, R.id.text_exchange_center_currency, "field 'mCurrencyText'");
    target.mCurrencyText = finder.castView(view, R.id.text_exchange_center_currency, "field 'mCurrencyText'");
    view = finder.findRequiredView(source, R.id.btn_exchange_center_exchange, "field 'mExchangeBtn'");
    target.mExchangeBtn = finder.castView(view, R.id.btn_exchange_center_exchange, "field 'mExchangeBtn'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the holder drop its references to the row views.
    target.mIconImage = null;
    target.mTittleText = null;
    target.mCurrencyText = null;
    target.mExchangeBtn = null;
  }
}
