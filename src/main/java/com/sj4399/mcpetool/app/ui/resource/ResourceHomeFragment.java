/*
 * Base for a home page list whose paging goes through presenter. loadData and onRefresh call
 * refresh, and onLoadMore calls loadNextPage. Results come back through setData for a fresh page
 * and through appendData for the next one. Subclasses supply the header and render the first
 * items.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;

import com.sj4399.mcpetool.app.contract.VideoHomePresenter;
import com.sj4399.mcpetool.app.view.RecommendItemsCallback;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public abstract class ResourceHomeFragment extends ResourceLoadMoreFragment implements RecommendItemsCallback {


    /**
     * Must be set before loadData, which calls refresh on it at once.
     */
    protected VideoHomePresenter presenter;
    protected View headerView;

    @Override
    public void appendData(List<DisplayItem> result) {
        showItems((List<DisplayItem>) result);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected void loadData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }

    @Override
    public void setData(List<DisplayItem> items) {
        // renderItems runs only for a non-empty list, but the adapter is reset with whatever
        // arrived, null included.
        if (items != null && items.size() > 0) {
            renderItems(items);
        }
        adapter.setData(items);
    }

    public void showItems(List<DisplayItem> items) {
        adapter.addData(items);
    }

    protected abstract void renderItems(List<DisplayItem> items);

    protected abstract View createHeaderView();
}
