/*
 * Renders a MapEntity inside a mixed DisplayItem list. It attaches the row click, fills the map
 * fields and download button through MapItemDelegate.bindEntity, and then calls the base convert.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

public class MapDelegate extends MapItemDelegate<DisplayItem> {

    public MapDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof MapEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        MapEntity map = (MapEntity) item;

        // The click is bound with the DisplayItem and its position, before the map fields are
        // filled.
        bindItemClick(holder.itemView, item, position);

        bindEntity(holder, map);

        // Here the base convert runs last, while MapEntityDelegate calls it first.
        super.convert(item, position, holder);
    }

}
