/*
 * Base for every search result list. Subclasses assign `presenter` in their own initViews and
 * supply the adapter. performSearch hands the keyword to that presenter and then runs the same
 * refresh path as pull-to-refresh. Each list also redraws whenever a download finishes.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.KeywordListContract;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.core.download.events.DownloadCompleteEvent;

import rx.functions.Action1;

public abstract class BaseSearchFragment extends AbsRrefreshMoreFragment {
    protected KeywordListContract presenter;

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Paging is switched off in the adapter for every search list, so results arrive through
        // refresh; onLoadMore still forwards to the presenter if it is called.
        adapter.setLoadMoreEnabled(false);
    }

    @Override
    protected void initData() {
        // Refresh the list whenever a download-complete event arrives
        subscriptions.add(EventBus.getInstance().subscribe(DownloadCompleteEvent.class, new Action1<DownloadCompleteEvent>() {
            @Override
            public void call(DownloadCompleteEvent downloadCompleteEvent) {
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected boolean hasItemDivider() {
        return false;
    }


    @Override
    public void onRefresh() {
        LogUtils.log("base_search", "onrefresh");
        // With no presenter yet, the refresh indicator is stopped here so it does not keep
        // spinning with nothing to load.
        if (presenter == null) {
            stopRefresh();
        } else {
            presenter.refresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            presenter.loadNextPage();
        }
    }

    /**
     * Requires `presenter` to be assigned already (subclasses do it in initViews), because it is
     * dereferenced without a null check; a new keyword always restarts from a refresh rather than
     * appending.
     */
    public void performSearch(String keyword) {
        presenter.setKeyword(keyword);
        onRefresh();
    }
}
