/*
 * Shows a paged grid of skins under a ranking title. initViews creates the paged presenter, makes
 * a tap on an item's child view open that skin's detail screen, and starts the first load. Results
 * come back through setData, which replaces the list, and appendData, which adds to it; onLoadMore
 * asks the presenter for the next page. A SkinAppliedEvent subscription redraws the grid whenever
 * one is posted.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.presenter.impl.SkinPagedListPresenter;
import com.sj4399.mcpetool.app.view.SkinListCallback;
import com.sj4399.mcpetool.app.ui.adapter.SkinGridAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.event.SkinAppliedEvent;

import rx.functions.Action1;

public class SkinRankListActivity extends BaseRefreshActivity<SkinEntity> implements SkinListCallback {

    /**
     * Declared as CommentContract but built as a SkinPagedListPresenter in initViews; onRefresh
     * and onLoadMore both go through it.
     */
    private CommentContract presenter;


    @Override
    public LoadMoreRecyclerAdapter<SkinEntity> createAdapter() {
        return new SkinGridAdapter(mRecyclerView, this);
    }

    @Override
    protected void setupToolbar() {
        setTitle(ResourceUtils.getString(R.string.skin_ranking));
    }


    @Override
    protected void initData() {
        super.initData();
        // Refresh the list whenever a skin change event is posted
        subscriptions.add(EventBus.getInstance().subscribe(SkinAppliedEvent.class, new Action1<SkinAppliedEvent>() {
            @Override
            public void call(SkinAppliedEvent skinChangedEvent) {
                onSkinChanged(skinChangedEvent);
            }

            public void onSkinChanged(SkinAppliedEvent skinChangedEvent) {
                // Rebinds every visible cell from the data the adapter already holds, without
                // fetching anything, so cells can redraw their applied state.
                adapter.notifyDataSetChanged();
            }
        }));
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Must be created before onRefresh at the end of this method, because onRefresh calls
        // straight into the presenter.
        presenter = new SkinPagedListPresenter(this);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<SkinEntity>() {
            @Override
            public void onItemChildClick(View childView, SkinEntity data, int position, int parentPosition) {
                ActivityLauncher.openSkinDetail(SkinRankListActivity.this, data.getId());
            }
        });
        onRefresh();
    }

    @Override
    public void setData(SkinListEntity entity) {
        // A refreshed first page replaces everything shown so far.
        adapter.setData(entity.getList());
    }

    @Override
    public void appendData(SkinListEntity entity) {
        // A later page is added after the rows already shown.
        adapter.addData(entity.getList());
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
