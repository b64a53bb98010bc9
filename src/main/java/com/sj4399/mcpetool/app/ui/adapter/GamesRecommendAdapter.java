/*
 * Lists GamesRecommendListEntity.ItemEntity items for game recommendations through one delegate,
 * GamesRecommendDelegate.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.games.GamesRecommendDelegate;
import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;

/**
 * 游戏推荐adapter
 */
public class GamesRecommendAdapter extends BaseListAdapter<GamesRecommendListEntity.ItemEntity> {

    public GamesRecommendAdapter(RecyclerView recyclerView, Context ctx) {
        super(recyclerView, ctx, null);
        // Only one delegate is registered, with no integer, so every item goes to it.
        delegateManager.addDelegate(new GamesRecommendDelegate(ctx));
    }

}
