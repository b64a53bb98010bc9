/*
 * Search results list shared by news and strategy articles. The news type is passed in through
 * fragment arguments and read back in initViews. From it, the fragment creates a
 * SearchNewsPresenter for that type and picks the title of the web page opened when an article is
 * tapped. Pages arrive as plain lists.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.presenter.impl.SearchNewsPresenter;
import com.sj4399.mcpetool.app.view.NewsCallback;
import com.sj4399.mcpetool.app.ui.adapter.NewsAdapter;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;

import java.util.List;

public class SearchNewsFragment extends BaseSearchFragment implements NewsCallback {

    /**
     * Holds 5 for news or 6 for strategy, as SearchActivity passes them; it is read from the
     * arguments in initViews.
     */
    private int newsType;

    /**
     * The type goes into the arguments bundle, which Android keeps with the fragment when it is
     * recreated, so initViews can still read it then.
     */
    public static SearchNewsFragment newInstance(int newsType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_news_type", newsType);
        SearchNewsFragment fragment = new SearchNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Requires arguments created by newInstance; a fragment built any other way has none.
        newsType = getArguments().getInt("extra_news_type");
        presenter = new SearchNewsPresenter(this, newsType);
        // Type 5 uses the news detail title; any other value, for example 6, gets the strategy
        // detail title.
        final String title = (newsType == 5 ? ResourceUtils.getString(R.string.title_newses_detail) : ResourceUtils.getString(R.string.title_strategy_detail));
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<NewsItemEntity>() {
            @Override
            public void onItemChildClick(View itemView, NewsItemEntity item, int adapter, int id) {
                // Articles open as a web page at the item's link rather than a native detail
                // screen.
                ActivityLauncher.openNormalWeb(getActivity(), title, item.getLink());
            }
        });
    }


    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new NewsAdapter(mRecyclerView, getActivity());
    }


    @Override
    public void appendData(List<NewsItemEntity> data) {
        // The presenter already delivers a list here, so it is appended without unwrapping.
        adapter.addData(data);
    }

    @Override
    public void setData(List<NewsItemEntity> data) {
        // Replaces the rows with the current keyword's results.
        adapter.setData(data);
    }
}
