/*
 * Lists DisplayItem rows in a RecyclerView, rendering them through a single topic-list delegate
 * registered with 0; the base class is given null as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class DisplayItemSimpleAdapter extends BaseListAdapter<DisplayItem>{
    public DisplayItemSimpleAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new com.sj4399.mcpetool.app.ui.adapter.message.TopicListAdapter(context,0));
    }
}
