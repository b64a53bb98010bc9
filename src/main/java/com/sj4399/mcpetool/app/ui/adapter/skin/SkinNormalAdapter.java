/*
 * Skin row delegate for lists that hold only SkinEntity items. Every item matches, and convert
 * runs the base binding before bindSkin fills in the details and the download button.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

public class SkinNormalAdapter extends SkinAdapter<SkinEntity> {
    public SkinNormalAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public boolean isForViewType(SkinEntity item, int position) {
        return true;
    }

    @Override
    public void convert(SkinEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        bindSkin(holder, item);
    }
}
