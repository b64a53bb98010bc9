/*
 * Base for lazily loaded fragments that show a RecyclerView inside a pull-to-refresh layout.
 * initViews wires the refresh listener, applies isRefreshEnabled, and gives the list a layout
 * manager and, optionally, a divider. Subclasses change that behaviour through the hooks
 * isRefreshEnabled, hasItemDivider, createItemDecoration and createLayoutManager. onRefresh does
 * nothing here and stopRefresh ends the spinner, so a subclass must call stopRefresh when its data
 * arrives. Several DataView callbacks are left empty for subclasses to fill.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.widgets.XSwipeRefreshLayout;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.contract.DataView;
import com.sj4399.mcpetool.app.widget.layoutmanager.WrapContentLinearLayoutManager;

/**
 * Description：带有下拉刷新的基础Fragment
 */
public abstract class RefreshFragment extends AbsLazyFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        DataView {

    @Bind(R.id.common_swipe_refresh)
    protected XSwipeRefreshLayout mRefreshLayout;

    @Bind(R.id.common_recyclerview)
    protected RecyclerView mRecyclerView;

    @Bind(R.id.common_loading_view)
    protected View loadingTargetView;

    /**
     * Holds the divider added in initViews. It stays null when hasItemDivider returns false.
     */
    protected RecyclerView.ItemDecoration itemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_comm_refresh_recycler;
    }

    @Override
    protected void initViews(View rootView) {
        // Each view step is null-guarded, so a layout lacking a widget skips that step instead of
        // crashing.
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }
        // This runs after the listener is set, so a subclass returning false disables the pull
        // gesture even though the listener stays attached.
        setRefreshEnabled(isRefreshEnabled());
        if (mRecyclerView != null) {
            // Fixed size assumes that item changes never resize the RecyclerView itself.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(createLayoutManager());
            if (hasItemDivider()) {
                itemDecoration = createItemDecoration();
                mRecyclerView.addItemDecoration(itemDecoration);
            }


            // The listener only writes debug logs on scroll-state changes and scroll events.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        LogUtils.debug("recyclerview", "滚动中");
                    } else {
                        LogUtils.debug("recyclerview", "没有滚动了");
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LogUtils.debug("recyclerview", "onScrolled");

                }
            });
        }
    }

    /**
     * Builds a gray divider 1 pixel high. It also stores the divider in itemDecoration, so the
     * field is set even when this is called outside initViews.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(R.drawable.divider_gray)
                .size(1)
                .build();
        return itemDecoration;
    }


    protected boolean hasItemDivider() {
        return true;
    }

    /**
     * Subclasses return false to turn pull-to-refresh off.
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean useSubscriptions() {
        return false;
    }

    /**
     * Event subscriptions are set up here, on the data step, not with the views.
     */
    @Override
    protected void initData() {
        subscribeEvents();
    }

    /**
     * Adds the page's bus subscriptions to subscriptions; runs from initData, so only when
     * useSubscriptions returns true.
     */
    protected void subscribeEvents() {

    }

    /**
     * First load, when the page is first shown: with auto refresh on it goes through onRefresh,
     * otherwise through loadData. Subclasses may also start loading here themselves.
     */
    @Override
    protected void initViewAndData() {
        if (isAutoRefreshEnabled()) {
            onRefresh();
        } else {
            loadData();
        }
    }

    /**
     * Off here, so the first load comes from loadData.
     */
    protected boolean isAutoRefreshEnabled() {
        return false;
    }

    /**
     * Empty hook; subclasses start their first request here.
     */
    protected void loadData() {

    }

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * @param enabled 禁用/启用下拉刷新效果
     */
    protected void setRefreshEnabled(boolean enabled) {
        // Turning the layout off blocks the pull gesture but does not stop a refresh already in
        // progress.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(enabled);
        }
    }

    /**
     * Linear by default. Subclasses return a grid or another manager here.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getActivity());
    }

    /**
     * Empty here. Subclasses load fresh data and later call stopRefresh.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Hides the refresh spinner. It is safe to call when the layout is absent.
     */
    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showConfirm() {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void dismissProgress() {

    }
}
