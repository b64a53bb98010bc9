/*
 * Adapter for favorite skins: BaseListAdapter keeps the rows, and the SkinFavoriteAdapter delegate
 * draws each one.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.favorite.SkinFavoriteAdapter;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

/**
 * 用于皮肤收藏的适配器
 */
public class FavoriteSkinListAdapter extends BaseListAdapter<SkinEntity> {
    public FavoriteSkinListAdapter(RecyclerView recyclerView, Context ctx) {
        super(recyclerView, ctx, null);
        // The delegate gets the inherited context field, not the ctx argument.
        delegateManager.addDelegate(new SkinFavoriteAdapter(context));
    }

}
