/*
 * List adapter for LocalMapEntity rows drawn by a single LocalMapItemAdapter delegate. The
 * delegate is kept in a field so the owner can attach an edit-click listener through
 * setOnMapEditClickListener at any time after construction.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.localresource.LocalMapItemAdapter;
import com.sj4399.mcpetool.data.source.entities.LocalMapEntity;

public class LocalMapAdapter extends BaseListAdapter<LocalMapEntity> {
    private LocalMapItemAdapter mapItem;

    public LocalMapAdapter(RecyclerView rv, Context context) {
        super(rv, context, null);
        mapItem = new LocalMapItemAdapter(context);

        delegateManager.addDelegate(mapItem);
    }

    public void setOnMapEditClickListener(LocalMapItemAdapter.LocalMapItemClickListener listener) {
        mapItem.setClickListener(listener);
    }
}
