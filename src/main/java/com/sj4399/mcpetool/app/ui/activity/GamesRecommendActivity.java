/*
 * Shows a paged list of recommended games with refresh and load-more. initViews creates the
 * presenter and requests the first page right away. Results come back through setData and
 * appendData, which write into the adapter held by the base refresh activity. Two bus events only
 * redraw the rows already loaded, without fetching anything.
 */
package com.sj4399.mcpetool.app.ui.activity;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.presenter.impl.GamesRecommendPresenter;
import com.sj4399.mcpetool.app.view.GamesRecommendCallback;
import com.sj4399.mcpetool.app.ui.adapter.GamesRecommendAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;
import com.sj4399.mcpetool.event.DataRefreshEvent;
import com.sj4399.mcpetool.event.NameHolder;

import rx.functions.Action1;

public class GamesRecommendActivity extends BaseRefreshActivity<GamesRecommendListEntity.ItemEntity>
        implements GamesRecommendCallback {
    private CommentContract presenter;

    @Override
    public void setData(GamesRecommendListEntity entities) {
        // The first page replaces the whole adapter list, while later pages below are appended
        // to it.
        this.replaceEntities(entities);
    }

    @Override
    public void appendData(GamesRecommendListEntity entities) {
        this.appendEntities(entities);
    }

    @Override protected void setupToolbar() {
        setTitle(R.string.action_menu_rec_games);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The presenter must exist before onRefresh runs, because onRefresh dereferences it
        // directly.
        this.presenter = new GamesRecommendPresenter(this);
        this.onRefresh();
    }

    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void onLoadMore() {
        // Paging is left entirely to the presenter; this activity keeps no page counter.
        presenter.loadNextPage();
    };

    @Override protected void initData() {
        super.initData();
        // Both subscriptions go into the base class's subscriptions collection. Each handler only
        // calls notifyDataSetChanged, so rows rebind from the data already in the adapter.
        subscriptions.add(EventBus.getInstance().subscribe(NameHolder.class, new Action1<NameHolder>() {
            @Override
            public void call(NameHolder nameHolder) {
                onEvent(nameHolder);
            }

            public void onEvent(NameHolder event) {
                //refresh data
                adapter.notifyDataSetChanged();
            }
        }));
        subscriptions.add(EventBus.getInstance().subscribe(DataRefreshEvent.class, new Action1<DataRefreshEvent>() {
            @Override
            public void call(DataRefreshEvent dataRefreshEvent) {
                onEvent(dataRefreshEvent);
            }

            public void onEvent(DataRefreshEvent event) {
                //refresh data
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override public LoadMoreRecyclerAdapter<GamesRecommendListEntity.ItemEntity> createAdapter() {
        // The adapter receives both the recycler view and this activity.
        return new GamesRecommendAdapter(mRecyclerView, this);
    }

    @Override
    public void onRefresh() {
        this.presenter.refresh();
    }

    public void appendEntities(GamesRecommendListEntity entities) {
        // Adds the page's list after the existing rows, whereas replaceEntities swaps the whole
        // list through setData.
        this.adapter.addData(entities.getList());
    }

    public void replaceEntities(GamesRecommendListEntity entities) {
        this.adapter.setData(entities.getList());
    }

}
