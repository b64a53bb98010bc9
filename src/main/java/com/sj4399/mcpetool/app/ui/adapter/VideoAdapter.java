/*
 * Lists VideoEntity items through one delegate, VideoNormalAdapter, which is registered with no
 * integer.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.video.VideoNormalAdapter;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;

public class VideoAdapter extends BaseListAdapter<VideoEntity>
{
    public VideoAdapter(RecyclerView recyclerView, Context ctx)
    {
        super(recyclerView, ctx, null);
        // Only one delegate is registered, so every video row goes to it.
        delegateManager.addDelegate(new VideoNormalAdapter(ctx));
    }
}
