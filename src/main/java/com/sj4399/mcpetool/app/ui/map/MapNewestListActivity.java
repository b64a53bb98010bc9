/*
 * Shows the newest maps as a paged list with the pull gesture turned off. initViews disables the
 * refresh layout, creates the presenter and wires taps to the map detail screen, and only then
 * requests the first page, so the listener is in place before any data can arrive. onLoadMore and
 * onRefresh delegate to the presenter, whose results reach the adapter through setData and
 * appendData as plain MapEntity lists.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.presenter.impl.MapNewestPresenterImpl;
import com.sj4399.mcpetool.app.view.MapsCallback;
import com.sj4399.mcpetool.app.ui.adapter.MapAdapter3;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

import java.util.List;

public class MapNewestListActivity extends BaseRefreshActivity<MapEntity> implements MapsCallback {

    /**
     * Typed as CommentContract, but only refresh and loadNextPage are called on it.
     */
    CommentContract presenter;

    /**
     * The presenter sends page 0 to appendData and later pages to setData, so appendData
     * replaces the list and setData appends to it.
     */
    @Override
    public void setData(List<MapEntity> data) {
        this.appendItems((List<MapEntity>) data);
    }

    @Override
    public void appendData(List<MapEntity> data) {
        replaceItems((List<MapEntity>) data);
    }

    @Override
    public LoadMoreRecyclerAdapter<MapEntity> createAdapter() {
        return new MapAdapter3(mRecyclerView, this);
    }

    @Override
    protected void setupToolbar() {
        setTitle(R.string.title_map_newest);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only the pull gesture is disabled; onRefresh still runs when called directly, as at the
        // end of this method.
        mRefreshLayout.setEnabled(false);
        presenter = new MapNewestPresenterImpl(this);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<MapEntity>() {
            @Override
            public void onItemChildClick(View view, MapEntity data, int position, int type) {
                ActivityLauncher.openMapDetail(MapNewestListActivity.this, data.getId());
            }
        });
        // The first page is requested last, after the presenter and the click listener both exist.
        onRefresh();
    }

    public void replaceItems(List<MapEntity> data) {
        this.adapter.setData(data);
    }

    public void appendItems(List<MapEntity> data) {
        this.adapter.addData(data);
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }
}
