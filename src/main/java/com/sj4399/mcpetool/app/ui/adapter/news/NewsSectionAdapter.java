/*
 * Binds section headers in the news home list and routes each header's more-button to a news list.
 * A header whose title equals the news_information string opens list type 0 under that title and
 * uses the title-with-more style. Any other header opens list type 1 under the strategy title and
 * uses the green title style. Each branch records its own analytics event before opening the list.
 */
package com.sj4399.mcpetool.app.ui.adapter.news;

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

public class NewsSectionAdapter extends TitleHeaderDelegate<DisplayItem> {


    public NewsSectionAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        // titleEntity and titleView are read only after super.convert has run.
        super.convert(item, position, holder);
        // Sections are told apart by their displayed text, so a change to the news_information
        // string changes which branch a header takes.
        if (titleEntity.getTitle().equals(ResourceUtils.getString(R.string.news_information))) {
            titleView.setOnChangeOtherClick(new Action1() {
                @Override
                public void call(Object o) {
                    AnalyticsEvents.trackInformationNewsMoreClick(context);
                    // The 0 and 1 passed here and below are the list kinds opened by each branch.
                    ActivityLauncher.openNewsList((Activity) context, 0 , ResourceUtils.getString(R.string.news_information));
                }
            });
            bindTitleWithMore(titleView, titleEntity.getTitle());
        } else {
            // Every non-information header, whatever its title, gets the strategy target.
            titleView.setOnChangeOtherClick(new Action1() {
                @Override
                public void call(Object o) {
                    AnalyticsEvents.trackInformationStrategyMoreClick(context);
                    ActivityLauncher.openNewsList((Activity) context, 1,ResourceUtils.getString(R.string.news_stragy));
                }
            });
            bindGreenTitle(titleView, titleEntity.getTitle());
        }
    }
}
