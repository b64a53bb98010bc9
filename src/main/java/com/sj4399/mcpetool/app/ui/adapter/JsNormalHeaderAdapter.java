/*
 * Lists JsNormalEntity items through one delegate, JsRankDelegate, which is registered with no
 * integer.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.js.JsRankDelegate;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

public class JsNormalHeaderAdapter extends BaseListAdapter<JsNormalEntity>
{
    public JsNormalHeaderAdapter(RecyclerView recyclerView, Context ctx)
    {
        super(recyclerView, ctx, null);
        // Only one delegate is registered, so every row is drawn by it.
        delegateManager.addDelegate(new JsRankDelegate(ctx));
    }
}
