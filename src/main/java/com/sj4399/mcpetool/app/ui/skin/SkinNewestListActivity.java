/*
 * Shows the newest skins as a refreshable, paged list. initViews creates the presenter, wires taps
 * to the skin detail page and then requests the first page. The presenter answers through setData
 * for a refresh and through appendData for each next page, which the base class requests through
 * onLoadMore. An applied-skin event redraws every row.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.presenter.impl.SkinNewestPresenter;
import com.sj4399.mcpetool.app.view.SkinsCallback;
import com.sj4399.mcpetool.app.ui.adapter.SkinAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.event.SkinAppliedEvent;

import java.util.List;

import rx.functions.Action1;

public class SkinNewestListActivity extends BaseRefreshActivity<SkinEntity> implements SkinsCallback {
    CommentContract presenter;

    @Override
    public LoadMoreRecyclerAdapter<SkinEntity> createAdapter() {
        return new SkinAdapter(mRecyclerView, this);
    }

    @Override
    protected void setupToolbar() {
        setTitle(ResourceUtils.getString(R.string.title_skin_newest));
    }

    @Override
    protected void initData() {
        super.initData();
        subscriptions.add(EventBus.getInstance().subscribe(SkinAppliedEvent.class, new Action1<SkinAppliedEvent>() {
            @Override
            public void call(SkinAppliedEvent skinAppliedEvent) {
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected void initViews() {
        super.initViews();
        presenter = new SkinNewestPresenter(this);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<SkinEntity>() {
            @Override
            public void onItemChildClick(View view, SkinEntity item, int position, int viewType) {
                ActivityLauncher.openSkinDetail(SkinNewestListActivity.this, item.getId());
            }
        });
        // Called last, once the presenter exists and the click listener is set, since onRefresh
        // uses the presenter.
        onRefresh();
    }

    @Override
    public void setData(List<SkinEntity> list) {
        // Replaces the list with a refreshed first page.
        adapter.setData(list);
    }

    @Override
    public void appendData(List<SkinEntity> list) {
        // Adds the next page below the rows already shown.
        adapter.addData(list);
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
