/*
 * Header row for a skin collection list. isForViewType claims only SkinCollectHeaderEntity items,
 * and convert runs the base header binding and then calls bindHeader with the cast entity.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.app.ui.adapter.base.CollectionHeaderDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinCollectHeaderEntity;

public class SkinCollectHeaderAdapter extends CollectionHeaderDelegate<DisplayItem> {


    public SkinCollectHeaderAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof SkinCollectHeaderEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        // The cast depends on isForViewType having matched only SkinCollectHeaderEntity items.
        SkinCollectHeaderEntity header = (SkinCollectHeaderEntity) item;
        bindHeader(holder, header);
    }


}
