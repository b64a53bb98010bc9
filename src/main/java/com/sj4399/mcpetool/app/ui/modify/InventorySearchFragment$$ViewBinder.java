/*
 * Connects an InventorySearchFragment to its layout: bind finds the result list, the search box
 * and the empty-state text by id and stores each in the matching fragment field, and unbind sets
 * all three fields back to null so the fragment no longer holds the views.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class InventorySearchFragment$$ViewBinder<T extends InventorySearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_material_content, "field 'mRecycle'");
    target.mRecycle = finder.castView(view, R.id.recycle_material_content, "field 'mRecycle'");
    // The description string is only used in the error message if the search box id is not found
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.et_fragment_material_search, "field 'mEditTextSearchs'");
    target.mEditTextSearchs = finder.castView(view, R.id.et_fragment_material_search, "field 'mEditTextSearchs'");
    view = finder.findRequiredView(source, R.id.tv_inventory_fragment_empty, "field 'mInventoryEmpty'");
    target.mInventoryEmpty = finder.castView(view, R.id.tv_inventory_fragment_empty, "field 'mInventoryEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycle = null;
    target.mEditTextSearchs = null;
    target.mInventoryEmpty = null;
  }
}
