/*
 * Fills a channel row's ViewHolder with its icon ImageView and its title TextView, casting each
 * view to its field's type, and clears both fields on unbind. A missing or mistyped view ends bind
 * with a ButterKnife error that names the field.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class OfferChannelsAdapter$ViewHolder$$ViewBinder<T extends OfferChannelsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_item_offerwall_icon, "field 'mIconImage'");
    target.mIconImage = (ImageView) finder.castView(view, R.id.img_item_offerwall_icon, "field 'mIconImage'");
    view = finder.findRequiredView(source, R.id.text_item_offerwall_title, "field 'mTittle'");
    target.mTittle = (TextView) finder.castView(view, R.id.text_item_offerwall_title, "field 'mTittle'");
  }

  @Override public void unbind(T target) {
    target.mIconImage = null;
    target.mTittle = null;
  }
}
