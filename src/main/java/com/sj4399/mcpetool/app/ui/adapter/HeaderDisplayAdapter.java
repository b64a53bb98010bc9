/*
 * Adapter for DisplayItem rows that mixes a header view with two delegate-drawn row kinds. The
 * caller builds the header view and passes it in, and MapBannerDelegate wraps it.
 * MapSimpleDelegate and MapNewestDelegate are registered with 1 and 2.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.MapBannerDelegate;
import com.sj4399.mcpetool.app.ui.adapter.map.MapNewestDelegate;
import com.sj4399.mcpetool.app.ui.adapter.map.MapSimpleDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class HeaderDisplayAdapter extends BaseListAdapter<DisplayItem> {
    public HeaderDisplayAdapter(RecyclerView rv, Context context, View headerView) {
        super(rv, context, null);
        delegateManager.addDelegate(new MapBannerDelegate(headerView));
        delegateManager.addDelegate(new MapSimpleDelegate(context, 1));
        delegateManager.addDelegate(new MapNewestDelegate(context, 2));
    }
}
