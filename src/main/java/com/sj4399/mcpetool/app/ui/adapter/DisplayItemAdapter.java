/*
 * Shows DisplayItem rows in a RecyclerView by registering two delegates on the delegate manager
 * inherited from BaseListAdapter: TopicHeaderAdapter, built with 0, and TopicItemAdapter, built
 * with 1.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.topic.TopicHeaderAdapter;
import com.sj4399.mcpetool.app.ui.adapter.topic.TopicItemAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class DisplayItemAdapter extends BaseListAdapter<DisplayItem>
{

    public DisplayItemAdapter(RecyclerView recyclerView, Context ctx)
    {
        super(recyclerView, ctx, null);
        // delegateManager is inherited, so delegates can only be added once super(...) has
        // returned.
        delegateManager.addDelegate(new TopicHeaderAdapter(ctx, 0));
        delegateManager.addDelegate(new TopicItemAdapter(ctx, 1));
    }
}
