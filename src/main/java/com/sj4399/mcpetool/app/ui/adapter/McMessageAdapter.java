/*
 * Shows McMessageEntity notices in one RecyclerView, choosing among three delegates for resource,
 * feedback and assistance messages, registered with 0, 1 and 2 in that order. Each delegate
 * receives the same context.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.notice.FeedbackMessageDelegate;
import com.sj4399.mcpetool.app.ui.adapter.notice.ResourceMessageDelegate;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

public class McMessageAdapter extends BaseListAdapter<McMessageEntity> {
    public McMessageAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new ResourceMessageDelegate(context,0));
        delegateManager.addDelegate(new FeedbackMessageDelegate(context,1));
        delegateManager.addDelegate(new com.sj4399.mcpetool.app.ui.adapter.notice.AssistanceMessageDelegate(context,2));
    }
}
