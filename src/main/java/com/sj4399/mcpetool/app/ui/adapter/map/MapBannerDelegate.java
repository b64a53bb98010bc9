/*
 * Marks MapBannerEntity items as the ones this delegate handles, built around an already existing
 * View rather than a context and layout id.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.ViewItemDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapBannerEntity;

public class MapBannerDelegate extends ViewItemDelegate<DisplayItem> {

    public MapBannerDelegate(View view) {
        super(view);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        // Any other DisplayItem, including other map entities, is left to other delegates.
        return item instanceof MapBannerEntity;
    }

}
