/*
 * Header-aware adapter for LocalJsEntity rows. LocalJsHeaderAdapter is registered with -1, which
 * is the fixed type RecyclerHeaderAdapter returns for position 0, and LocalJsItemAdapter is
 * registered with 0 for the rows after it.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.RecyclerHeaderAdapter;
import com.sj4399.mcpetool.app.ui.adapter.localresource.LocalJsHeaderAdapter;
import com.sj4399.mcpetool.app.ui.adapter.localresource.LocalJsItemAdapter;
import com.sj4399.mcpetool.data.source.entities.LocalJsEntity;

public class LocalJsAdapter extends RecyclerHeaderAdapter<LocalJsEntity> {
    public LocalJsAdapter(RecyclerView rv, Context context) {
        super(rv, context, null);

        delegateManager.addDelegate(new LocalJsHeaderAdapter(context, -1));
        delegateManager.addDelegate(new LocalJsItemAdapter(context, 0));
    }
}
