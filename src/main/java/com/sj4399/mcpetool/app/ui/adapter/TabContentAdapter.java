/*
 * Lists ResourceInfo records through two dress-up delegates, person decoration registered with 0
 * and person decoration head with 1, both built from the context field the base class keeps.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.ResourceInfo;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;

public class TabContentAdapter extends BaseListAdapter<ResourceInfo> {
    public TabContentAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new com.sj4399.mcpetool.app.ui.adapter.dressup.PersonDecorationAdapter(this.context, 0));
        delegateManager.addDelegate(new com.sj4399.mcpetool.app.ui.adapter.dressup.PersonDecorationHeadAdapter(this.context, 1));
    }
}
