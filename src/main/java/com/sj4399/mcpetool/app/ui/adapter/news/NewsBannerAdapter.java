/*
 * Binds the NewsBannerEntity entry of a mixed DisplayItem list into two side-by-side rounded
 * images taken from the first two carousel entries. Clicking an image records an analytics event
 * with that banner's id and opens its link in a web page titled with the news detail string.
 * Because the click handlers cast context to Activity, the delegate must be built with an Activity
 * context.
 */
package com.sj4399.mcpetool.app.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.core.image.ImageOptions;
import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.NewsBannerEntity;

import java.util.List;

import rx.functions.Action1;

public class NewsBannerAdapter extends BaseItemDelegate<DisplayItem> {

    public NewsBannerAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int pos) {
        // Picks this delegate by runtime type, so other DisplayItem kinds fall to other delegates.
        return item instanceof NewsBannerEntity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_news_home_faq;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        // The carousel is captured as final so both click handlers read it later.
        final List<BannerEntity> carousel = (List<BannerEntity>) ((NewsBannerEntity) item).getCarousel();
        ImageView leftImage = (ImageView) holder.getView(R.id.image_news_home_left);
        ImageView rightImage = (ImageView) holder.getView(R.id.image_news_home_right);

        // A 3.0 corner radius and a gray placeholder apply to both images.
        ImageOptions imageOptions = new ImageOptions.Builder().setCornerRadius(3.0f).setPlaceholderRes(R.color.gray).build();

        // Fewer than two entries leaves the row without images or click handlers; entries beyond
        // the second are never shown.
        if (carousel.size() < 2) {
            return;
        }

        ImageLoaderFactory.create(context).displayRounded(leftImage, carousel.get(0).getIcon(), imageOptions);
        ImageLoaderFactory.create(context).displayRounded(rightImage, carousel.get(1).getIcon(), imageOptions);
        ViewClickUtils.setClickListener(leftImage, new Action1() {
            @Override
            public void call(Object o) {
                // The event is tracked before the page opens, for index 0 here and index 1 in the
                // right-hand handler.
                AnalyticsEvents.trackNewsBanner(context, carousel.get(0).getId());
                ActivityLauncher.openNormalWeb((Activity) context, ResourceUtils.getString(R.string.title_news_detail), carousel.get(0).getLink());
            }
        });
        ViewClickUtils.setClickListener(rightImage, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsEvents.trackNewsBanner(context, carousel.get(1).getId());
                ActivityLauncher.openNormalWeb((Activity) context, ResourceUtils.getString(R.string.title_news_detail), carousel.get(1).getLink());
            }
        });
    }
}
