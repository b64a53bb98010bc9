/*
 * Renders a DisplayItem list whose header comes from a caller-supplied view, wrapped by a
 * message-tip delegate, followed by fan-message rows from a second delegate registered with 0. The
 * header view is passed in rather than inflated.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class HeaderDisplayItemAdapter extends BaseListAdapter<DisplayItem> {
    public HeaderDisplayItemAdapter(RecyclerView recyclerView, Context context, View headerView) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new com.sj4399.mcpetool.app.ui.adapter.message.MessageTipAdapter(headerView));
        delegateManager.addDelegate(new com.sj4399.mcpetool.app.ui.adapter.message.FansMessageAdapter(context,0));
    }
}
