/*
 * Lists FansEntity items through one delegate, FansListAdapter, built with the integer 0.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.fans.FansListAdapter;
import com.sj4399.mcpetool.data.source.entities.FansEntity;

public class TypedItemAdapter extends BaseListAdapter<FansEntity> {
    public TypedItemAdapter(RecyclerView recyclerView, Context ctx) {
        super(recyclerView, ctx, null);
        // This is the only delegate, so every fan row is drawn by it.
        delegateManager.addDelegate(new FansListAdapter(ctx, 0));
    }
}
