/*
 * Binds the inventory tab RadioGroup from the activity's layout by id into rgInventoryTab, failing
 * if the view is missing, and clears that field again on unbind.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class InventorylActivity$$ViewBinder<T extends InventorylActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_inventory_tab, "field 'rgInventoryTab'");
    target.rgInventoryTab = finder.castView(view, R.id.rg_inventory_tab, "field 'rgInventoryTab'");
  }

  @Override
  public void unbind(T target) {
    target.rgInventoryTab = null;
  }
}
