/*
 * Binds the header row of a map collection detail list. It takes a DisplayItem, casts it to
 * MapCollectHeaderEntity, fills the header through the inherited bindHeader, and then lets the
 * base convert run.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.CollectionHeaderDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapCollectHeaderEntity;

/**
 * map collection header
 */
public class MapCollectHeaderDelegate extends CollectionHeaderDelegate<DisplayItem> {

    public MapCollectHeaderDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        // Returns this fixed layout whatever layoutId the constructor received.
        return R.layout.mc4399_item_map_collections_detail_header;
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof MapCollectHeaderEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        // The cast holds only for items isForViewType accepted. Any other DisplayItem reaching
        // this method throws ClassCastException.
        MapCollectHeaderEntity header = (MapCollectHeaderEntity) item;

        bindHeader(holder,header);

        // The base convert runs after bindHeader has filled the header fields.
        super.convert(item, position, holder);
    }

}
