/*
 * Shows a paged news list for one news type and opens a tapped item's link in a web page.
 * NewsListPresenter returns results through appendData, which replaces the rows, and setData,
 * which appends them. Pull-to-refresh calls presenter.refresh, and reaching the end of the list
 * calls loadNextPage.
 */
package com.sj4399.mcpetool.app.ui.news;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.presenter.impl.NewsListPresenter;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.view.NewsCallback;
import com.sj4399.mcpetool.app.ui.adapter.NewsAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;

import java.util.List;

public class NewsListFragment extends AbsRrefreshMoreFragment implements NewsCallback {

    CommentContract presenter;

    @Override
    public void appendData(List data) {
        // The presenter sends page 0 here and later pages to setData. Unchecked cast: the
        // presenter must deliver a List of NewsItemEntity. A wrong element type fails later when
        // the items are used, not at this cast.
        refreshItems((List<NewsItemEntity>) data);
    }

    @Override
    public void setData(List data) {
        // Appends to the existing rows rather than replacing them.
        appendItems((List<NewsItemEntity>) data);
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // The adapter comes from onFirstUserInvisible, which only builds a NewsAdapter on
        // mRecyclerView.
        return onFirstUserInvisible();
    }

    public static NewsListFragment newInstance(int newsType) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        // The type travels in the arguments, which initViews reads back.
        bundle.putInt("extra_news_type", newsType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // getInt gives 0 when the key is absent, which selects the news title below.
        int newsType = getArguments().getInt("extra_news_type");
        presenter = new NewsListPresenter(this, newsType);
        // Type 0 opens links under the news title; every other type uses the strategy title.
        final String title = newsType == 0 ?
                ResourceUtils.getString(R.string.title_newses_detail)
                : ResourceUtils.getString(R.string.title_strategy_detail);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<NewsItemEntity>() {
            @Override
            public void onItemChildClick(View view, NewsItemEntity data, int position, int viewType) {
                ActivityLauncher.openNormalWeb(getActivity(), title, data.getLink());
            }
        });
        // The first load starts here, after the presenter exists, since onRefresh dereferences it.
        onRefresh();
    }

    public NewsAdapter onFirstUserInvisible() {
        return new NewsAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected boolean hasItemDivider() {
        return false;
    }

    @Override
    public void showEmpty() {
        onRefresh();
    }

    public void refreshItems(List<NewsItemEntity> items) {
        adapter.setData(items);
    }

    public void appendItems(List<NewsItemEntity> items) {
        adapter.addData(items);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }
}
