/*
 * List adapter for MapEntity rows, created with a null initial list. A single MapEntityDelegate,
 * the only delegate registered, draws the rows.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.MapEntityDelegate;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

public class MapAdapter3 extends BaseListAdapter<MapEntity> {

    public MapAdapter3(RecyclerView rv, Context context) {
        super(rv, context, null);
        delegateManager.addDelegate(new MapEntityDelegate(context));
    }

}
