/*
 * Lists McGameEntity items through one delegate, VersionManagerGameAdapter, which is registered
 * with no integer.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.versionmanager.VersionManagerGameAdapter;
import com.sj4399.mcpetool.data.source.entities.McGameEntity;

public class SingleTypeAdapter extends BaseListAdapter<McGameEntity> {

    public SingleTypeAdapter(RecyclerView recyclerView, Context ctx) {
        super(recyclerView, ctx, null);
        // Only one delegate is registered, so every row is drawn by it.
        delegateManager.addDelegate(new VersionManagerGameAdapter(ctx));
    }
}
