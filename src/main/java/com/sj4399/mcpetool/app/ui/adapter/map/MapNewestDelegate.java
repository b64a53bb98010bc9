/*
 * Binds list title headers and singles out the one whose title equals the localized "newest maps"
 * string. That header gets a change-other click that logs an analytics event and opens the
 * newest-map list. It is bound with bindTitle, and every other header is styled with
 * bindPurpleTitle.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.app.Activity;
import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.TitleHeaderDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import rx.functions.Action1;

public class MapNewestDelegate extends TitleHeaderDelegate<DisplayItem> {

    public MapNewestDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        // Runs after super.convert and compares the inherited titleEntity's title with the string
        // resource. The title must be non-null or equals throws NullPointerException.
        if (titleEntity.getTitle().equals(ResourceUtils.getString(R.string.title_map_newest))
                ) {
            // The raw Action1 ignores its argument; only the click matters.
            titleView.setOnChangeOtherClick(new Action1() {
                @Override
                public void call(Object o) {
                    AnalyticsEvents.trackMapNewest(context);
                    // context must be an Activity for this cast.
                    ActivityLauncher.openMapNewestList((Activity) context);
                }
            });
            // Only this branch sets a change-other click in this method.
            bindTitle(titleView, titleEntity.getTitle());
        } else {
            bindPurpleTitle(titleView, titleEntity.getTitle());
        }

    }
}
