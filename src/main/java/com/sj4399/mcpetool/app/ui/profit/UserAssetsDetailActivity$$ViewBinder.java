/*
 * Binds the six @Bind fields of UserAssetsDetailActivity to views found in source, and sets them
 * to null on unbind. Each pair of lines looks up a required view by its id, then casts it to the
 * field's type. A missing view fails with the quoted field name in the error message. bind must
 * run before the activity touches any of these fields. After unbind they are null, and
 * hideProgress checks for that before using mRefreshImage.
 */
package com.sj4399.mcpetool.app.ui.profit;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class UserAssetsDetailActivity$$ViewBinder<T extends UserAssetsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llayout_user_assets_refresh, "field 'mRefreshZhubiLayout'");
    target.mRefreshZhubiLayout = finder.castView(view, R.id.llayout_user_assets_refresh, "field 'mRefreshZhubiLayout'");
    view = finder.findRequiredView(source, R.id.img_user_assets_refresh, "field 'mRefreshImage'");
    target.mRefreshImage = finder.castView(view, R.id.img_user_assets_refresh, "field 'mRefreshImage'");
    view = finder.findRequiredView(source, R.id.text_assets_detail_history, "field 'mHistoryBtn'");
    target.mHistoryBtn = finder.castView(view, R.id.text_assets_detail_history, "field 'mHistoryBtn'");
    view = finder.findRequiredView(source, R.id.text_assets_detail_money, "field 'mUserHaveCurrencyText'");
    target.mUserHaveCurrencyText = finder.castView(view, R.id.text_assets_detail_money, "field 'mUserHaveCurrencyText'");
    view = finder.findRequiredView(source, R.id.text_assets_detial_exchage_center_desc, "field 'mExchangeRatioText'");
    target.mExchangeRatioText = finder.castView(view, R.id.text_assets_detial_exchage_center_desc, "field 'mExchangeRatioText'");
    view = finder.findRequiredView(source, R.id.llistview_assets_detial_exchage_center, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.llistview_assets_detial_exchage_center, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field, so the activity no longer holds references to its views.
    target.mRefreshZhubiLayout = null;
    target.mRefreshImage = null;
    target.mHistoryBtn = null;
    target.mUserHaveCurrencyText = null;
    target.mExchangeRatioText = null;
    target.mListView = null;
  }
}
