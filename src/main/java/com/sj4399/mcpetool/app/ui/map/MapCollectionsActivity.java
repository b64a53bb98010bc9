/*
 * Shows a paged, refreshable list of map collections. initViews builds the presenter, asks for the
 * first page through onRefresh, and wires item taps to log an analytics event and open the
 * collection detail by id. The presenter's results come back through setData and appendData, which
 * pass the entity's list to the adapter. onLoadMore and onRefresh only delegate to the presenter,
 * so both depend on initViews having assigned it.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.presenter.impl.MapCollectionsPresenterImpl;
import com.sj4399.mcpetool.app.view.MapCollectionsCallback;
import com.sj4399.mcpetool.app.ui.adapter.MapCollectionsAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.MapCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

public class MapCollectionsActivity extends BaseRefreshActivity<ResourceCollectionsListEntity.CollectionItem> implements MapCollectionsCallback {

    /**
     * Assigned in initViews; until then any call to onRefresh or onLoadMore would dereference
     * null.
     */
    private CommentContract presenter;


    @Override
    protected void setupToolbar() {
        setTitle(R.string.title_map_collections);
    }

    @Override
    protected boolean useSubscriptions() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        presenter = new MapCollectionsPresenterImpl(this);
        // The first page is requested only after the presenter exists on the line above; swapping
        // the two lines would make this call hit a null presenter.
        onRefresh();
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<ResourceCollectionsListEntity.CollectionItem>() {
            @Override
            public void onItemChildClick(View view, ResourceCollectionsListEntity.CollectionItem data, int position, int type) {
                // Both actions read the tapped item: its title goes to analytics and its id goes
                // to the detail screen, so a row needs both values set.
                AnalyticsEvents.trackMapCollectionClick(MapCollectionsActivity.this, data.getTitle());
                ActivityLauncher.openMapCollectionDetail(MapCollectionsActivity.this, data.getId());
            }
        });
    }

    @Override
    public LoadMoreRecyclerAdapter<ResourceCollectionsListEntity.CollectionItem> createAdapter() {
        return new MapCollectionsAdapter(mRecyclerView, this);
    }

    /**
     * The presenter sends page 0 to appendData and later pages to setData, so appendData
     * replaces the list and setData appends to it.
     */
    @Override
    public void setData(MapCollectionsListEntity data) {
        this.appendItems(data);
    }

    @Override
    public void appendData(MapCollectionsListEntity data) {
        replaceItems(data);
    }

    public void replaceItems(MapCollectionsListEntity data) {
        this.adapter.setData(data.getList());
    }

    public void appendItems(MapCollectionsListEntity data) {
        this.adapter.addData(data.getList());
    }

    @Override
    public void onLoadMore() {
        // Paging state lives in the presenter; this screen keeps no page counter of its own.
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }
}
