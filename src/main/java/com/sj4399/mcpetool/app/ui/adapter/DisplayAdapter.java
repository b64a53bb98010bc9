/*
 * Adapter for a list of DisplayItem rows that is created with a null initial list and registers
 * two delegates, MapCollectHeaderDelegate built with 0 and MapDelegate built with 1, so the
 * delegate manager picks each row's layout per item.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.MapCollectHeaderDelegate;
import com.sj4399.mcpetool.app.ui.adapter.map.MapDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class DisplayAdapter extends BaseListAdapter<DisplayItem> {
    public DisplayAdapter(RecyclerView rv, Context context) {
        super(rv, context, null);
        delegateManager.addDelegate(new MapCollectHeaderDelegate(context, 0));
        delegateManager.addDelegate(new MapDelegate(context, 1));

    }
}
