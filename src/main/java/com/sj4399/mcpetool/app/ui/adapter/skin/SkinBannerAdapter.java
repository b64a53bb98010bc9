/*
 * Banner row for the skin list, built on an already created View. It claims only SkinBannerEntity
 * items among the DisplayItem entries and leaves display to ViewItemDelegate.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.ViewItemDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinBannerEntity;

public class SkinBannerAdapter extends ViewItemDelegate<DisplayItem> {
    public SkinBannerAdapter(View view) {
        super(view);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof SkinBannerEntity;
    }
}
