/*
 * Adapter for favorite maps: BaseListAdapter keeps the rows, and the MapFavoriteAdapter delegate
 * added in the constructor draws each one.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.favorite.MapFavoriteAdapter;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

/**
 * List adapter for MapEntity with a single delegate.
 */
public class FavoriteMapListAdapter extends BaseListAdapter<MapEntity>
{
    public FavoriteMapListAdapter(RecyclerView recyclerView, Context ctx)
    {
        // The third argument is null. The delegate can only be added after super returns, because
        // Java requires the super call first.
        super(recyclerView, ctx, null);
        delegateManager.addDelegate(new MapFavoriteAdapter(ctx));
    }
}
