/*
 * Base activity for a list with swipe refresh and load-more paging, on the shared comm refresh
 * layout. initViews connects the refresh listener, applies the layout manager and installs the
 * subclass's adapter with this activity as its load-more listener. The DataView callbacks set the
 * adapter's footer state, and showContent also stops the refresh spinner. A DownloadCompleteEvent
 * subscription redraws the whole list, and showEmpty reruns onRefresh.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.base.BaseAppCompatActivity;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.widgets.XSwipeRefreshLayout;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.contract.DataView;
import com.sj4399.mcpetool.core.download.events.DownloadCompleteEvent;

import rx.functions.Action1;

/**
 * 下拉刷新,上拉加载更多的Activity 基类
 */

public abstract class BaseRefreshActivity<T> extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerAdapter.LoadMoreListener, DataView {

    private static final String TAG = BaseRefreshActivity.class.getSimpleName();

    /**
     * Set only in initViews, from createAdapter.
     */
    protected LoadMoreRecyclerAdapter<T> adapter;

    @Bind(R.id.common_swipe_refresh)
    protected XSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.common_recyclerview)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.common_loading_view)
    protected View loadingTargetView;


    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_comm_refresh_recycler;
    }

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected void initViews() {

        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(createLayoutManager());
            if (createAdapter() != null) {
                adapter = createAdapter();
                // Load-more is always turned on here; there is no opt-out hook like the fragment's
                // isLoadMoreEnabled.
                adapter.setLoadMoreListener(this);
                mRecyclerView.setAdapter(adapter);
            } else {
                LogUtils.error(TAG, "getListAdapter can not be null");
            }
        }
    }


    public abstract LoadMoreRecyclerAdapter<T> createAdapter();

    protected RecyclerView.LayoutManager createLayoutManager() {
        // By default a vertical list that is not reversed; subclasses override this for other
        // layouts such as grids.
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }


    @Override
    protected void initData() {
        subscriptions.add(EventBus.getInstance().subscribe(DownloadCompleteEvent.class, new Action1() {
            @Override
            public void call(Object event) {
                onEvent((DownloadCompleteEvent) event);
            }

            public void onEvent(DownloadCompleteEvent eventType) {
                // Any download completion rebinds every row, so download buttons reflect the new
                // state.
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected boolean hasTransitionAnimation() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        // Returns null because hasTransitionAnimation is false.
        return null;
    }

    @Override
    public void showEmpty() {
        onRefresh();
    }

    @Override
    public void hideLoading2() {
        // Called when a request starts; it turns the load-more footer on.
        adapter.setLoadMoreEnabled(true);
    }

    @Override
    public void dismissProgress() {
        adapter.setLoadMoreEnabled(false);
        // Called on empty or failed results; it turns load-more off and shows the no-more footer.
        adapter.setNoMore();
    }

    @Override
    public void showToast(String toast) {
        // The toast text is ignored; only the footer's error state is set.
        adapter.setLoadError();
    }

    @Override
    public void showConfirm() {
    }

    public void stopRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // stopRefreshing is safe when the layout has no refresh view; resetLoading then readies
        // the footer for the next page.
        stopRefreshing();
        adapter.resetLoading();
    }
}
