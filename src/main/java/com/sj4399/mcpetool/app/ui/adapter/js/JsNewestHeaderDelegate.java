/*
 * Binds section title headers in JS lists. After the base convert sets titleEntity and titleView,
 * a title equal to the newest-scripts string gets a click action that tracks an event and opens
 * the newest-script list, plus the standard title style. Any other title gets the purple style.
 */
package com.sj4399.mcpetool.app.ui.adapter.js;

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

/**
 * <p/>
 * <p/>
 * <p/>
 * 最新脚本 header
 */

public class JsNewestHeaderDelegate extends TitleHeaderDelegate<DisplayItem> {


    public JsNewestHeaderDelegate(Context context, int downloadBtnId) {
        super(context, downloadBtnId);
    }

    @Override
    public void convert(DisplayItem t, int position, RecyclerViewHolder holder) {
        super.convert(t, position, holder);

        // The match is exact against the localized string resource.
        if (titleEntity.getTitle().equals(ResourceUtils.getString(R.string.title_js_newest))) {
            titleView.setOnChangeOtherClick(new Action1() {
                @Override
                public void call(Object item) {
                    AnalyticsEvents.trackJsNewest(context);
                    // Casts context to Activity, so this delegate must be built with an Activity
                    // context for the click to work.
                    ActivityLauncher.openJsNewestList((Activity) context);
                }
            });
            bindTitle(titleView, titleEntity.getTitle());
        } else {
            bindPurpleTitle(titleView, titleEntity.getTitle());
        }
    }
}
