package com.sj4399.mcpetool.app.ui.adapter.news;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;

/**
 * Sole delegate, view type 0, for a list holding only NewsItemEntity rows; it runs the base bind
 * and then bindNewsItem.
 */
public class NewsListAdapter extends NewsBaseAdapter<NewsItemEntity> {

    public NewsListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public boolean isForViewType(NewsItemEntity newsItemEntity, int pos) {
        return true;
    }

    @Override
    public void convert(NewsItemEntity newsItemEntity, int position, RecyclerViewHolder holder) {
        super.convert(newsItemEntity, position, holder);
        bindNewsItem(holder,newsItemEntity);
    }

}
