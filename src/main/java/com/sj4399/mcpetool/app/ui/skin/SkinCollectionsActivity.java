/*
 * Shows a refreshable, paged list of skin collections and opens a collection's detail screen when
 * an item is tapped. initViews creates the presenter and triggers the first refresh. The presenter
 * then calls back setData for a fresh first page and appendData for each later page. The base
 * class routes pull-to-refresh and scroll-to-end into onRefresh and onLoadMore.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.presenter.impl.SkinCollectionsListPresenter;
import com.sj4399.mcpetool.app.view.SkinCollectionsCallback;
import com.sj4399.mcpetool.app.ui.adapter.ResourceCollectionsAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinCollectionsListEntity;

public class SkinCollectionsActivity extends BaseRefreshActivity<ResourceCollectionsListEntity.CollectionItem> implements SkinCollectionsCallback {
    private CommentContract presenter;

    @Override
    protected boolean useSubscriptions() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.presenter = new SkinCollectionsListPresenter(this);
        // The presenter must be assigned on the line above before this call, since onRefresh
        // dereferences it.
        onRefresh();
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<ResourceCollectionsListEntity.CollectionItem>() {
            @Override
            public void onItemChildClick(View view, ResourceCollectionsListEntity.CollectionItem item, int position, int viewType) {
                // The tap is recorded with the collection title before the detail screen is opened
                // with the collection id.
                AnalyticsEvents.trackSkinCollectionClick(SkinCollectionsActivity.this,item.getTitle());
                ActivityLauncher.openSkinCollectionDetail(SkinCollectionsActivity.this, item.getId());
            }
        });
    }

    @Override
    public LoadMoreRecyclerAdapter<ResourceCollectionsListEntity.CollectionItem> createAdapter() {
        return new ResourceCollectionsAdapter(mRecyclerView,this);
    }

    @Override
    protected void setupToolbar() {
        setTitle(ResourceUtils.getString(R.string.skin_collection));
    }

    @Override
    public void setData(SkinCollectionsListEntity entity) {
        // Replaces the adapter's whole content with the page's list, as used after a refresh.
        adapter.setData(entity.getList());
    }

    @Override
    public void appendData(SkinCollectionsListEntity entity) {
        // Adds the next page's items after those already shown instead of replacing them.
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
