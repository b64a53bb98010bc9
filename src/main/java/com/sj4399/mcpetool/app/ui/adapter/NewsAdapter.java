/*
 * Lists NewsItemEntity records in a RecyclerView, every row rendered by the single news list
 * delegate, which, unlike the multi-delegate adapters, is registered without a number.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.news.NewsListAdapter;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;

public class NewsAdapter extends BaseListAdapter<NewsItemEntity> {
    public NewsAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new NewsListAdapter(context));
    }
}
