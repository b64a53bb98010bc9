/*
 * Lists JsNormalEntity items through one delegate, JsFavoriteAdapter.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.favorite.JsFavoriteAdapter;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

public class JsNormalListAdapter extends BaseListAdapter<JsNormalEntity> {
    public JsNormalListAdapter(RecyclerView recyclerView, Context ctx) {
        super(recyclerView, ctx, null);
        // Passes the inherited context field rather than the ctx parameter; the field is only read
        // after super(...) has returned.
        delegateManager.addDelegate(new JsFavoriteAdapter(context));
    }
}
