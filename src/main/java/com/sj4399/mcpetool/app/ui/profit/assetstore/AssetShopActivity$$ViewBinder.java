/*
 * Looks up AssetShopActivity's tab strip, pager and balance label by id and stores them in its
 * fields. unbind sets them back to null so the activity no longer holds its views. A missing id or
 * a view of the wrong type makes bind throw.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class AssetShopActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.profit.assetstore.AssetShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.tabs = finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.coins = finder.castView((View) finder.findRequiredView(source, R.id.tv_asset_userid, "field 'coins'"), R.id.tv_asset_userid, "field 'coins'");
  }

  @Override
  public void unbind(T target) {
    target.tabs = null;
    target.viewpager = null;
    target.coins = null;
  }
}
