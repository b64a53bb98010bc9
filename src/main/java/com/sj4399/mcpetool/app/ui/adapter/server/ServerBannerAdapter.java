/*
 * Banner row for the server list, built on an already created View. It claims only
 * ServerBannerEntity items and leaves display to ViewItemDelegate.
 */
package com.sj4399.mcpetool.app.ui.adapter.server;

import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.ViewItemDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ServerBannerEntity;

public class ServerBannerAdapter extends ViewItemDelegate<DisplayItem> {
    public ServerBannerAdapter(View view) {
        super(view);
    }
    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof ServerBannerEntity;
    }
}
