/*
 * Adapter for collection items: BaseListAdapter keeps the item list, and
 * ResourceCollectionsDelegate, added in the constructor, draws every row.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.ResourceCollectionsDelegate;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

/**
 * Flat list of collection items with one delegate and no header row.
 */
public class MapCollectionsAdapter extends BaseListAdapter<ResourceCollectionsListEntity.CollectionItem> {
    public MapCollectionsAdapter(RecyclerView rv, Context context) {
        // The third argument is null, as in the other list adapters here.
        super(rv, context, null);

        delegateManager.addDelegate(new ResourceCollectionsDelegate(context));
    }
}
