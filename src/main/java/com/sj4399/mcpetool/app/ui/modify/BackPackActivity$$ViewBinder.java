/*
 * Binds BackPackActivity's inventory list and empty label by id, casts each to its field type, and
 * clears both fields on unbind.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class BackPackActivity$$ViewBinder<T extends BackPackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the id is missing from the
        // activity's layout.
        view = finder.findRequiredView(source, R.id.rv_inventory_list, "field 'mRvInventoryList'");
        target.mRvInventoryList = (RecyclerView) finder.castView(view, R.id.rv_inventory_list, "field 'mRvInventoryList'");
        view = finder.findRequiredView(source, R.id.tv_inventory_empty, "field 'mInventoryEmpty'");
        target.mInventoryEmpty = (TextView) finder.castView(view, R.id.tv_inventory_empty, "field 'mInventoryEmpty'");
    }

    @Override
    public void unbind(final T target) {
        // Unbind only nulls both fields, since bind attached no listeners.
        target.mRvInventoryList = null;
        target.mInventoryEmpty = null;
    }
}
