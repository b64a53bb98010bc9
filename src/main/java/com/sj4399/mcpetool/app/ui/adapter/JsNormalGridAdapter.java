/*
 * Lists JsNormalEntity items through one delegate, JsNormalDelegate, which is registered with no
 * integer.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.js.JsNormalDelegate;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

public class JsNormalGridAdapter extends BaseListAdapter<JsNormalEntity> {
    public JsNormalGridAdapter(RecyclerView recyclerView, Context ctx) {
        super(recyclerView, ctx, null);
        // Only one delegate is registered, so every item goes to it.
        delegateManager.addDelegate(new JsNormalDelegate(ctx));
    }
}
