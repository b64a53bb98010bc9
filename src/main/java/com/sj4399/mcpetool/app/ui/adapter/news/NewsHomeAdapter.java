/*
 * Binds NewsItemEntity entries of the mixed home-page DisplayItem list into a row with title,
 * plain-text abstract, month-day date and an icon with a placeholder. It is chosen by runtime
 * type, so other DisplayItem kinds in the same list go to other delegates.
 */
package com.sj4399.mcpetool.app.ui.adapter.news;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class NewsHomeAdapter extends BaseItemDelegate<DisplayItem> {
     /**
      * Gives month-day dates such as 03-15, matching the news list rows.
      */
     DateFormat dateFormat = new SimpleDateFormat("MM-dd");

    public NewsHomeAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int pos) {
        return item instanceof NewsItemEntity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_news_home_normal;
    }


    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        NewsItemEntity newsItemEntity = (NewsItemEntity) item;
        // Html.fromHtml interprets tags and entities, and String.valueOf on the next line drops
        // the spans, so an abstract of <b>New</b> &amp; more shows as New & more.
        Spanned desc = Html.fromHtml(newsItemEntity.getAbstracts());
        holder.setText2(R.id.text_news_item_home_title, newsItemEntity.getTitle());
        holder.setText2(R.id.text_news_item_home_desc, String.valueOf(desc));
        holder.setText2(R.id.text_news_item_home_time, dateFormat.format(TimeFormatUtils.parseDate(newsItemEntity.getPublishTime())));
        ImageView imageView = (ImageView) holder.getView(R.id.image_news_item_icon);
        ImageLoaderFactory.create(context).displayPlaceholder(imageView, newsItemEntity.getIcon());
    }

}
