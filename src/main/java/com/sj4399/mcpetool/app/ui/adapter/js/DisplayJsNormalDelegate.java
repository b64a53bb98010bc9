/*
 * Adapts the shared JS plugin row to mixed home lists of DisplayItem. Only JsNormalEntity items
 * are accepted. convert casts the item, attaches the item click, then binds the texts and the
 * download button through bindItem from JsNormalBaseDelegate.
 */
package com.sj4399.mcpetool.app.ui.adapter.js;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

/**
 * 首页js list
 */

public class DisplayJsNormalDelegate extends JsNormalBaseDelegate<DisplayItem> {

    public DisplayJsNormalDelegate(Context context, int downloadBtnId) {
        super(context, downloadBtnId);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof JsNormalEntity;
    }

    @Override
    public void convert(DisplayItem t, int position, RecyclerViewHolder holder) {
        super.convert(t, position, holder);

        final JsNormalEntity entity = (JsNormalEntity) t;
        // bindItemClick receives the uncast DisplayItem, while bindItem needs the cast entity.
        bindItemClick(holder.itemView, t, position);
        bindItem(holder, entity);
    }
}
