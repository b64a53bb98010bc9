/*
 * Copies the two views AssetExchangeFragment uses into its fields after its layout is inflated,
 * and clears them on unbind. findRequiredView throws an exception naming the field when an id is
 * absent from the layout, and castView throws when the view is of the wrong type.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class AssetExchangeFragment$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.profit.assetstore.AssetExchangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.mExchangeRatioText = finder.castView((View) finder.findRequiredView(source, R.id.text_assets_detial_exchage_center_desc, "field 'mExchangeRatioText'"), R.id.text_assets_detial_exchage_center_desc, "field 'mExchangeRatioText'");
    target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.llistview_assets_detial_exchage_center, "field 'mListView'"), R.id.llistview_assets_detial_exchage_center, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mExchangeRatioText = null;
    target.mListView = null;
  }
}
