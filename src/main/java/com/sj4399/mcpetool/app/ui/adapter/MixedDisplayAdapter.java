/*
 * Mixes skin banner, list item and section rows in one DisplayItem list: a skin banner delegate
 * wraps the caller-supplied header view, while the list item and section delegates, registered
 * with 1 and 2, render the content rows. The banner delegate takes no context, only the header
 * view.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinBannerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinListItemAdapter;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinSectionAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class MixedDisplayAdapter extends BaseListAdapter<DisplayItem> {
    public MixedDisplayAdapter(RecyclerView recyclerView, Context context, View headerView) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new SkinBannerAdapter(headerView));
        delegateManager.addDelegate(new SkinListItemAdapter(context, 1));
        delegateManager.addDelegate(new SkinSectionAdapter(context, 2));

    }
}
