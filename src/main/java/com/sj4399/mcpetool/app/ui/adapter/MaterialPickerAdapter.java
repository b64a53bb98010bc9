/*
 * Lists MaterialModel items through one MaterialAddAdapter delegate and keeps a reference to it,
 * so a menu-action listener can be handed to it after the adapter is built.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.modify.MaterialAdapter;
import com.sj4399.mcpetool.app.ui.adapter.modify.MaterialAddAdapter;
import com.sj4399.mcpetool.core.inventory.MaterialModel;

/**
 * 用于查看材料时的适配器
 */
public class MaterialPickerAdapter extends BaseListAdapter<MaterialModel> {

    /**
     * Kept so that setFilter can reach the same delegate instance that was registered.
     */
    private MaterialAddAdapter materialDecorator;

    public MaterialPickerAdapter(RecyclerView recyclerView, Context ctx) {
        super(recyclerView, ctx, null);
        materialDecorator = new MaterialAddAdapter(ctx);
        delegateManager.addDelegate(materialDecorator);
    }

    /**
     * This sets the menu-action listener on the delegate; it does no filtering in this class.
     */
    public void setFilter(MaterialAdapter.OnMenuActionListener listener) {
        materialDecorator.setListener(listener);
    }
}
