/*
 * Places a header view supplied by the caller into a mixed DisplayItem list, and matches only
 * VideoHeaderEntity items.
 */
package com.sj4399.mcpetool.app.ui.adapter.video;

import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.ViewItemDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.VideoHeaderEntity;

public class VideoHeaderAdapter extends ViewItemDelegate<DisplayItem> {


    public VideoHeaderAdapter(View headerView) {
        super(headerView);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof VideoHeaderEntity;
    }


}
