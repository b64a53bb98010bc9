/*
 * Header-aware adapter for LocalSkinEntity rows with two delegates: LocalSkinHeadAdapter is
 * registered as type -1, which RecyclerHeaderAdapter returns for position 0, and
 * LocalSkinItemAdapter handles the rest. Both are kept in fields so the owner can attach a use
 * listener and a reset listener after construction.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.RecyclerHeaderAdapter;
import com.sj4399.mcpetool.app.ui.adapter.localresource.LocalSkinHeadAdapter;
import com.sj4399.mcpetool.app.ui.adapter.localresource.LocalSkinItemAdapter;
import com.sj4399.mcpetool.data.source.entities.LocalSkinEntity;

public class LocalSkinAdapter extends RecyclerHeaderAdapter<LocalSkinEntity> {
    /**
     * skinItem holds the header delegate that receives the reset listener, and titleItem holds the
     * row delegate that receives the use listener.
     */
    private LocalSkinHeadAdapter skinItem;
    private LocalSkinItemAdapter titleItem;

    public LocalSkinAdapter(RecyclerView rv, Context context) {
        super(rv, context, null);
        skinItem = new LocalSkinHeadAdapter(context, -1);
        titleItem = new LocalSkinItemAdapter(context);

        delegateManager.addDelegate(skinItem);
        delegateManager.addDelegate(titleItem);
    }

    public void setOnSkinUseListener(LocalSkinItemAdapter.LocalSkinItemClickListener listener) {
        titleItem.setClickListener(listener);
    }

    public void setOnSkinResetListener(LocalSkinHeadAdapter.LocalSkinResetListener listener) {
        skinItem.setResetListener(listener);
    }
}
