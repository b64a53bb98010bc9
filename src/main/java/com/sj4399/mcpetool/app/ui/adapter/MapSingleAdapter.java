/*
 * List adapter for MapEntity rows, created with a null initial list. Its rows are drawn by one
 * MapRankDelegate, the only delegate it registers.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.MapRankDelegate;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

/**
 * 显示单个地图，无headerview
 */

public class MapSingleAdapter extends BaseListAdapter<MapEntity> {
    public MapSingleAdapter(RecyclerView rv, Context context) {
        super(rv, context, null);

        delegateManager.addDelegate(new MapRankDelegate(context));
    }
}
