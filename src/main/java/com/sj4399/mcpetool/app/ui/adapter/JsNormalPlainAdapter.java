/*
 * Lists JsNormalEntity items through one delegate, JsNormalSubmissionAdapter, which is registered
 * with no integer.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.submission.JsNormalSubmissionAdapter;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

public class JsNormalPlainAdapter extends BaseListAdapter<JsNormalEntity>
{
    public JsNormalPlainAdapter(RecyclerView recyclerView, Context ctx)
    {
        super(recyclerView, ctx, null);
        // Only one delegate is registered, so every row goes to it.
        delegateManager.addDelegate(new JsNormalSubmissionAdapter(ctx));
    }
}
