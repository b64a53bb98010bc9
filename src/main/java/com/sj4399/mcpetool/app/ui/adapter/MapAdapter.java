/*
 * Lists MapEntity records in a RecyclerView through one map submission delegate; the base class
 * gets the RecyclerView and context, and null as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

public class MapAdapter extends BaseListAdapter<MapEntity> {

    public MapAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new com.sj4399.mcpetool.app.ui.adapter.submission.MapSubmissionAdapter(context));
    }
}
