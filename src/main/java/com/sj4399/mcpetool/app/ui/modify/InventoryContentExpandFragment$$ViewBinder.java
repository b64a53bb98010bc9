/*
 * Binds InventoryContentExpandFragment's expandable list and empty label by id, casts each to its
 * field type, and nulls both on unbind.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class InventoryContentExpandFragment$$ViewBinder<T extends InventoryContentExpandFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the id is missing, so the fragment
        // layout must hold both views.
        view = finder.findRequiredView(source, R.id.recycle_material_content_expand, "field 'mListView'");
        target.mListView = (ExpandableListView) finder.castView(view, R.id.recycle_material_content_expand, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tv_inventory_fragment_empty, "field 'mInventoryEmpty'");
        target.mInventoryEmpty = (TextView) finder.castView(view, R.id.tv_inventory_fragment_empty, "field 'mInventoryEmpty'");
    }

    @Override
    public void unbind(final T target) {
        // Clears the view references once the fragment's views are released.
        target.mListView = null;
        target.mInventoryEmpty = null;
    }
}
