/*
 * Claims JsHeaderEntity items in a DisplayItem list and shows them with the view passed to the
 * constructor; this class adds no per-item binding.
 */
package com.sj4399.mcpetool.app.ui.adapter.js;

import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.ViewItemDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.JsHeaderEntity;

/**
 * <p/>
 * <p/>
 * <p/>
 * js推荐头
 */

public class JsHeaderDelegate extends ViewItemDelegate<DisplayItem> {
    public JsHeaderDelegate(View itemView) {
        super(itemView);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof JsHeaderEntity;
    }
}
