/*
 * Claims only McMessageTipItemEntity items and shows them with a view handed in at construction,
 * not a view inflated from a layout id.
 */
package com.sj4399.mcpetool.app.ui.adapter.message;

import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.ViewItemDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;

public class MessageTipAdapter extends ViewItemDelegate<DisplayItem> {
    public MessageTipAdapter(View layoutResource) {
        super(layoutResource);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof McMessageTipItemEntity;
    }
}
