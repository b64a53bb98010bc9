/*
 * Lists SkinEntity records in a RecyclerView through a single normal skin delegate registered
 * without a number, passing null to the base class as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinNormalAdapter;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

public class SkinAdapter extends BaseListAdapter<SkinEntity> {

    public SkinAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new SkinNormalAdapter(context));
    }

}
