/*
 * Binds SkinEntity rows inside a mixed DisplayItem list, and isForViewType claims only skin
 * entities.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

public class SkinItemAdapter extends SkinAdapter<DisplayItem> {
    public SkinItemAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof SkinEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        // super.convert is not called here. The whole row is wired to item clicks, and bindSkin
        // then fills in the details and the download button.
        bindItemClick(holder.itemView, item, position);
        bindSkin(holder, (SkinEntity) item);
    }
}
