/*
 * Lists IncomeEntity records through one delegate, IncomeRecordAdapter, which is registered with
 * no integer.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.exchange.IncomeRecordAdapter;
import com.sj4399.mcpetool.data.source.entities.IncomeEntity;

/**
 * Income history adapter class.
 */
public class IncomeAdapter extends BaseListAdapter<IncomeEntity> {

    public IncomeAdapter(RecyclerView recyclerView, Context ctx) {
        super(recyclerView, ctx, null);
        // Only one delegate is registered, so every income row is drawn by it.
        delegateManager.addDelegate(new IncomeRecordAdapter(ctx));
    }
}
