/*
 * Lists SkinEntity records through the skin submission delegate alone, so the same entity type is
 * rendered by a different delegate than in SkinAdapter or SkinGridAdapter.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.submission.SkinSubmissionAdapter;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

public class SkinDetailAdapter extends BaseListAdapter<SkinEntity> {
    public SkinDetailAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new SkinSubmissionAdapter(context));
    }
}
