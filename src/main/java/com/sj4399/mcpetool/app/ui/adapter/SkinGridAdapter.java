/*
 * Lists SkinEntity records through a single skin rank delegate; any grid arrangement comes from
 * the RecyclerView's layout manager, which is not set here.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinRankAdapter;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

public class SkinGridAdapter extends BaseListAdapter<SkinEntity>{

    public SkinGridAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        delegateManager.addDelegate(new SkinRankAdapter(context));
    }
}
