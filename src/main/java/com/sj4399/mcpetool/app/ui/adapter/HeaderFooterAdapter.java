/*
 * Renders server DisplayItem lists: a server banner delegate wraps the caller's header view, and a
 * server item delegate registered with 1 renders item rows. No footer view is set up in this
 * constructor.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class HeaderFooterAdapter extends BaseListAdapter<DisplayItem>{
    public HeaderFooterAdapter(RecyclerView recyclerView, Context context, View headerView) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new com.sj4399.mcpetool.app.ui.adapter.server.ServerBannerAdapter(headerView));
        delegateManager.addDelegate(new com.sj4399.mcpetool.app.ui.adapter.server.ServerItemAdapter(context,1));
    }
}
