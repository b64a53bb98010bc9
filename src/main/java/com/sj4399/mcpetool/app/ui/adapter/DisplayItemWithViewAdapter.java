/*
 * Shows DisplayItem rows through a header delegate that wraps a View supplied by the caller and a
 * second delegate built with 1.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.video.VideoHeaderAdapter;
import com.sj4399.mcpetool.app.ui.adapter.video.VideoMixedAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class DisplayItemWithViewAdapter extends BaseListAdapter<DisplayItem>
{
    public DisplayItemWithViewAdapter(RecyclerView recyclerView, Context ctx, View header)
    {
        super(recyclerView, ctx, null);

        // The header View comes from the caller and is passed on unchanged.
        delegateManager.addDelegate(new VideoHeaderAdapter(header));
        delegateManager.addDelegate(new VideoMixedAdapter(ctx, 1));
    }
}
