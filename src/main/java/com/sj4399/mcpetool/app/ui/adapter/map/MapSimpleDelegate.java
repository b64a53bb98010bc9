/*
 * Binds MapEntity rows from a mixed DisplayItem list. It sets the row click and map fields, like
 * MapDelegate, but never calls the base convert.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

public class MapSimpleDelegate extends MapItemDelegate<DisplayItem> {

    public MapSimpleDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof MapEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        MapEntity map = (MapEntity) item;

        // The row click is bound before the map fields, the same as in MapDelegate.
        bindItemClick(holder.itemView, item, position);

        // super.convert is skipped here, so whatever the base convert binds stays unset for these
        // rows.
        bindEntity(holder, map);
    }

}
