/*
 * Section title row for the skin lists. After the base title binding, the section whose title
 * matches the newest-skins string gets the standard title style and a change-other click. That
 * click tracks the event and opens the newest skin list, while every other section gets the purple
 * title style.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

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

public class SkinSectionAdapter extends TitleHeaderDelegate<DisplayItem> {
    public SkinSectionAdapter(Context context, int i) {
        super(context, i);
    }


    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        // The match compares the shown title with the localized string resource, so both must hold
        // the same text.
        if (titleEntity.getTitle().equals(ResourceUtils.getString(R.string.title_skin_newest))) {
            titleView.setOnChangeOtherClick(new Action1() {
                @Override
                public void call(Object o) {
                    AnalyticsEvents.trackSkinNewest(context);
                    // context must be an Activity here, or the cast throws ClassCastException on
                    // tap.
                    ActivityLauncher.openSkinNewestList((Activity) context);
                }
            });
            bindTitle(titleView, titleEntity.getTitle());
        } else {
            bindPurpleTitle(titleView, titleEntity.getTitle());
        }

    }
}
