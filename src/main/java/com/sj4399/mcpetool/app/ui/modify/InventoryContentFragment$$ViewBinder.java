/*
 * Connects an InventoryContentFragment to its layout: bind looks up the list view and the
 * empty-state text by id and stores them in the fragment's fields, and unbind clears both fields
 * again.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class InventoryContentFragment$$ViewBinder<T extends InventoryContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is missing from the
    // layout, so both views must exist in it.
    view = finder.findRequiredView(source, R.id.recycle_material_content, "field 'mRecycle'");
    target.mRecycle = finder.castView(view, R.id.recycle_material_content, "field 'mRecycle'");
    view = finder.findRequiredView(source, R.id.tv_inventory_fragment_empty, "field 'mInventoryEmpty'");
    target.mInventoryEmpty = finder.castView(view, R.id.tv_inventory_fragment_empty, "field 'mInventoryEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycle = null;
    target.mInventoryEmpty = null;
  }
}
