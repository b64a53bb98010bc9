/*
 * Binds OfferWallActivity's two @Bind fields to their views and clears them again. bind looks up
 * each required view by id in source, casts it to the field's type and assigns it. unbind sets
 * both fields to null.
 */
package com.sj4399.mcpetool.app.ui.profit;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class OfferWallActivity$$ViewBinder<T extends OfferWallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if this id is not in the layout, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.llistview_offer_wall_markets, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.llistview_offer_wall_markets, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.text_offer_wall_description, "field 'mDescriptionText'");
    target.mDescriptionText = finder.castView(view, R.id.text_offer_wall_description, "field 'mDescriptionText'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mDescriptionText = null;
  }
}
