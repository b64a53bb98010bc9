/*
 * Binds SkinEntity rows among other DisplayItem entries, and isForViewType matches only skin
 * entities.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

public class SkinListItemAdapter extends SkinAdapter<DisplayItem> {
    public SkinListItemAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof SkinEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        // Without a super.convert call, the full row view is bound to item clicks before bindSkin
        // sets the details and the download button.
        bindItemClick(holder.itemView, item, position);
        bindSkin(holder, (SkinEntity) item);
    }
}
