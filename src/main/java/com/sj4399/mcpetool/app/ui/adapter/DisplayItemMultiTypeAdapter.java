/*
 * Shows DisplayItem rows for a letter conversation by registering four delegates built with the
 * integers 0 to 3, one each for another user's letters, the user's own letters, dates and relation
 * rows.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.message.UserLetterDateAdapter;
import com.sj4399.mcpetool.app.ui.adapter.message.UserLetterMeAdapter;
import com.sj4399.mcpetool.app.ui.adapter.message.UserLetterOtherAdapter;
import com.sj4399.mcpetool.app.ui.adapter.message.UserLetterRelationAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class DisplayItemMultiTypeAdapter extends BaseListAdapter<DisplayItem>
{
    public DisplayItemMultiTypeAdapter(RecyclerView recyclerView, Context ctx)
    {
        super(recyclerView, ctx, null);
        // Each integer is given to only one delegate here, so renumbering one must keep all four
        // distinct.
        delegateManager.addDelegate(new UserLetterOtherAdapter(ctx, 0));
        delegateManager.addDelegate(new UserLetterMeAdapter(ctx, 1));
        delegateManager.addDelegate(new UserLetterDateAdapter(ctx, 2));
        delegateManager.addDelegate(new UserLetterRelationAdapter(ctx, 3));
    }
}
