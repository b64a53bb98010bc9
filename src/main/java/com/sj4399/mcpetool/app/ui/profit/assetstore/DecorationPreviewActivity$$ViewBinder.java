/*
 * Fills the ten view fields of DecorationPreviewActivity from its layout and empties them again on
 * unbind. The fields cover the header background, the user's portrait, the item icon, the text
 * fields for title, price, validity, user name and remaining days, the action button, and the
 * remaining-time row.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class DecorationPreviewActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.profit.assetstore.DecorationPreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is required. The first id not found in source stops binding with an exception that
   * names the field, so a layout change that drops or renames any of these ids makes binding throw
   * as the screen opens.
   */
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.headBgImageView = finder.castView((View) finder.findRequiredView(source, R.id.img_decotation_preview_bg, "field 'headBgImageView'"), R.id.img_decotation_preview_bg, "field 'headBgImageView'");
    target.portraitImage = finder.castView((View) finder.findRequiredView(source, R.id.img_decoration_preview_portrait, "field 'portraitImage'"), R.id.img_decoration_preview_portrait, "field 'portraitImage'");
    target.decImageView = finder.castView((View) finder.findRequiredView(source, R.id.img_decoration_preview_dec, "field 'decImageView'"), R.id.img_decoration_preview_dec, "field 'decImageView'");
    target.tvDecTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_decoration_preview_title, "field 'tvDecTitle'"), R.id.tv_decoration_preview_title, "field 'tvDecTitle'");
    target.tvDecPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_decoration_preview_price, "field 'tvDecPrice'"), R.id.tv_decoration_preview_price, "field 'tvDecPrice'");
    target.tvDecDated = finder.castView((View) finder.findRequiredView(source, R.id.tv_decoration_preview_date, "field 'tvDecDated'"), R.id.tv_decoration_preview_date, "field 'tvDecDated'");
    target.userNameTextView = finder.castView((View) finder.findRequiredView(source, R.id.tv_decoration_preview_username, "field 'userNameTextView'"), R.id.tv_decoration_preview_username, "field 'userNameTextView'");
    target.tvRemainingTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_decoration_remainingTime, "field 'tvRemainingTime'"), R.id.tv_decoration_remainingTime, "field 'tvRemainingTime'");
    // The binder only stores the button. Its text, background and click listener are set by
    // bindData in the activity.
    target.btnExchange = finder.castView((View) finder.findRequiredView(source, R.id.btn_exchange_decoration, "field 'btnExchange'"), R.id.btn_exchange_decoration, "field 'btnExchange'");
    target.llRemainingTime = finder.castView((View) finder.findRequiredView(source, R.id.ll_decoration_remainingTime, "field 'llRemainingTime'"), R.id.ll_decoration_remainingTime, "field 'llRemainingTime'");
  }

  /**
   * Clears each field set in bind, one for one, so any field added to bind needs a matching line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.headBgImageView = null;
    target.portraitImage = null;
    target.decImageView = null;
    target.tvDecTitle = null;
    target.tvDecPrice = null;
    target.tvDecDated = null;
    target.userNameTextView = null;
    target.tvRemainingTime = null;
    target.btnExchange = null;
    target.llRemainingTime = null;
  }
}
