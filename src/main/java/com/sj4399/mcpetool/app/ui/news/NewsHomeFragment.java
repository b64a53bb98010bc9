/*
 * Shows the home news feed, which mixes strategy and news items, and opens a tapped item's link in
 * a web page titled for its kind. NewsHomePresenter loads the items and hands them back through
 * showItems. A refresh is requested on first load, on pull-to-refresh and from showEmpty.
 */
package com.sj4399.mcpetool.app.ui.news;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.presenter.impl.NewsHomePresenter;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.view.DisplayItemsListView;
import com.sj4399.mcpetool.app.ui.adapter.DividerGridAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;
import com.sj4399.mcpetool.data.source.entities.StrategyItemEntity;

import java.util.List;

/**
 * 首页资讯界面
 */
public class NewsHomeFragment extends AbsRrefreshMoreFragment implements DisplayItemsListView {
    /**
     * Null until initViews runs, so onRefresh must not be called before that.
     */
    private CommentContract presenter;

    public static NewsHomeFragment newInstance() {
        return new NewsHomeFragment();
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        presenter = new NewsHomePresenter(this);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<DisplayItem>() {
            @Override
            public void onItemChildClick(View view, DisplayItem data, int position, int viewType) {
                // Items of other types are ignored; each known type logs its own analytics event
                // before opening its link.
                if (data instanceof StrategyItemEntity) {
                    AnalyticsEvents.trackInformationStrategy(getActivity());
                    ActivityLauncher.openNormalWeb(getActivity(),
                            ResourceUtils.getString(R.string.title_strategy_detail),
                            ((StrategyItemEntity) data).getLink());
                } else if (data instanceof NewsItemEntity) {
                    AnalyticsEvents.trackInformationNewsView(getActivity());
                    ActivityLauncher.openNormalWeb(getActivity(),
                            ResourceUtils.getString(R.string.title_newses_detail),
                            ((NewsItemEntity) data).getLink());
                }
            }
        });
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // Supplies the list adapter; createLayoutManager lays its items out one per row.
        return new DividerGridAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void initViewAndData() {
        // The first load goes through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void showEmpty() {
        // An empty result triggers another refresh instead of showing an empty view.
        onRefresh();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void showItems(List<DisplayItem> displayItems) {
        // Replaces all rows with the presenter's result.
        adapter.setData(displayItems);
    }
}
