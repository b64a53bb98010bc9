/*
 * Lists ExchangeEntity records through one delegate, ExchangeRecordAdapter, which is registered
 * with no integer.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.exchange.ExchangeRecordAdapter;
import com.sj4399.mcpetool.data.source.entities.ExchangeEntity;

/**
 * Exchange history adapter class.
 */
public class ExchangeAdapter extends BaseListAdapter<ExchangeEntity> {

    public ExchangeAdapter(RecyclerView recyclerView, Context ctx) {
        super(recyclerView, ctx, null);
        // Only one delegate is registered, so every row is drawn by it.
        delegateManager.addDelegate(new ExchangeRecordAdapter(ctx));
    }
}
