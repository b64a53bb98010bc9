/*
 * Binds MapEntity rows in a list that holds only map entities. It accepts every item and delegates
 * all field and download-button binding to MapItemDelegate.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

public class MapEntityDelegate extends MapItemDelegate<MapEntity> {

    public MapEntityDelegate(Context context) {
        // MapItemDelegate.onCreateViewHolder inflates getLayoutId(), so the 0 given here is not
        // the layout it inflates.
        super(context, 0);
    }

    @Override
    public boolean isForViewType(MapEntity item, int position) {
        // Claims every item, with no type check, since the element type is already MapEntity.
        return true;
    }

    @Override
    public void convert(MapEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        bindEntity(holder, item);
    }
}
