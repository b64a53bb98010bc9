/*
 * Lists TransmitPointEntity items through one TransmitAdapter delegate, which is also kept in a
 * field.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.modify.TransmitAdapter;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;

public class TransmitPointAdapter extends BaseListAdapter<TransmitPointEntity> {

    /**
     * Holds the same delegate instance that was registered with delegateManager.
     */
    private TransmitAdapter transmitDecorator;

    public TransmitPointAdapter(RecyclerView recyclerView, Context ctx) {
        super(recyclerView, ctx, null);
        transmitDecorator = new TransmitAdapter(ctx);
        // This is the only delegate, so every transmit point row is drawn by it.
        delegateManager.addDelegate(transmitDecorator);
    }
}
