/*
 * Shows DisplayItem rows through three delegates: a header delegate that wraps a View supplied by
 * the caller, and two delegates built with the integers 1 and 3.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.js.DisplayJsNormalDelegate;
import com.sj4399.mcpetool.app.ui.adapter.js.JsHeaderDelegate;
import com.sj4399.mcpetool.app.ui.adapter.js.JsNewestHeaderDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

/**
 * js displayItem的adapter代理
 */
public class DisplayItemMixedAdapter extends BaseListAdapter<DisplayItem>
{
    public DisplayItemMixedAdapter(RecyclerView recyclerView, Context ctx, View header)
    {
        super(recyclerView, ctx, null);
        // The caller supplies the header View, and this adapter only passes it on; no integer goes
        // with it, unlike the other two delegates.
        delegateManager.addDelegate(new JsHeaderDelegate(header));
        delegateManager.addDelegate(new DisplayJsNormalDelegate(ctx, 1));
        // No delegate here is built with 2, so the integers are not contiguous.
        delegateManager.addDelegate(new JsNewestHeaderDelegate(ctx, 3));
    }
}
