/*
 * Shared base for plain news list rows: it fixes the layout, inflates rows against their parent,
 * and gives subclasses bindNewsItem to fill title, short date and icon. Subclasses still choose
 * their item type and call bindNewsItem from convert.
 */
package com.sj4399.mcpetool.app.ui.adapter.news;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public abstract class NewsBaseAdapter<T> extends BaseItemDelegate<T> {

    /**
     * Month-day pattern, so a publish time in March on the 15th shows as 03-15 with no year.
     */
    DateFormat dateFormat = new SimpleDateFormat("MM-dd");
    public NewsBaseAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_news_list_normal;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot false lets the RecyclerView attach the row itself while the parent still
        // supplies the layout params.
        return new RecyclerViewHolder(inflater.inflate(getLayoutId(), parent, false));
    }

    protected void bindNewsItem(RecyclerViewHolder holder, NewsItemEntity entity) {
        holder.setText2(R.id.text_news_item_normal_title, entity.getTitle());
        // The publish time is parsed by TimeFormatUtils, then reformatted with the month-day
        // pattern.
        holder.setText2(R.id.text_news_item_normal_time, dateFormat.format(TimeFormatUtils.parseDate(entity.getPublishTime())));
        ImageView imageView = (ImageView) holder.getView(R.id.image_news_item_icon);
        ImageLoaderFactory.create(context).displayPlaceholder(imageView, entity.getIcon());
    }

}
