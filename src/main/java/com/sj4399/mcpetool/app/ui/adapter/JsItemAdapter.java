/*
 * Lists LetterEntity items through one delegate, FansRequestDelegate, built with the integer 0.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.notice.FansRequestDelegate;
import com.sj4399.mcpetool.data.source.entities.LetterEntity;

public class JsItemAdapter extends BaseListAdapter<LetterEntity>
{

    public JsItemAdapter(RecyclerView recyclerView, Context ctx)
    {
        super(recyclerView, ctx, null);
        // This is the only delegate, so every row must be one it handles.
        delegateManager.addDelegate(new FansRequestDelegate(ctx, 0));
    }
}
