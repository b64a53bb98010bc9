/*
 * Turns on load more for the resource lists and keeps their rows in step with downloads. Each
 * download completion event received while subscribed makes the adapter redraw its current items.
 */
package com.sj4399.mcpetool.app.ui.resource;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.core.download.events.DownloadCompleteEvent;

import rx.functions.Action1;

/**
 * 支持加载更多的资源列表基类，收到下载事件时刷新列表
 */
public abstract class ResourceLoadMoreFragment extends AbsRrefreshMoreFragment {
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * On, so initData runs and the subscriptions below (and those subclasses add) are made and
     * released with the fragment.
     */
    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void subscribeEvents() {
        // The subscription goes into subscriptions, so it lives as long as the fragment's
        // subscriptions do.
        subscriptions.add(EventBus.getInstance().subscribe(DownloadCompleteEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onDownloadComplete((DownloadCompleteEvent) o);
            }

            public void onDownloadComplete(DownloadCompleteEvent event) {
                // Only redraws the existing rows; no data is reloaded.
                adapter.notifyDataSetChanged();
            }
        }));
    }
}
