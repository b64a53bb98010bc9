/*
 * Shows skin DisplayItem lists with two delegates, a skin collection header registered with 0 and
 * a skin item registered with 1, so one RecyclerView can mix header and item rows.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinCollectHeaderAdapter;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinItemAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class ItemPairAdapter extends BaseListAdapter<DisplayItem> {
    public ItemPairAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new SkinCollectHeaderAdapter(context, 0));
        delegateManager.addDelegate(new SkinItemAdapter(context, 1));
    }
}
