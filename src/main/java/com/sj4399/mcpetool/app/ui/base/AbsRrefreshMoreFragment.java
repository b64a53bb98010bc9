/*
 * Base for list fragments that refresh by pull and load more pages at the bottom. initViews gets
 * the adapter from the subclass's initPrepare, sets this fragment as load-more listener unless
 * isLoadMoreEnabled returns false, and attaches the adapter to mRecyclerView. The DataView
 * callbacks then set the adapter's footer: enabled when a request starts, disabled with no-more on
 * empty or failed results, and an error state on showToast. showContent stops the refresh and
 * resets the footer, and showEmpty reruns onRefresh.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.view.View;

import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.ui.contract.DataView;

/**
 * 类描述：下拉刷新上拉加载的Fragment父类
 */
public abstract class AbsRrefreshMoreFragment extends RefreshFragment implements LoadMoreRecyclerAdapter.LoadMoreListener, DataView {

    protected LoadMoreRecyclerAdapter adapter;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // initPrepare must return a non-null adapter; the listener setup and every DataView
        // callback below dereference it without a check.
        adapter = initPrepare();
        LogUtils.debug("AbsRrefreshMoreFragment", "adapter is " + adapter + ",recycler view =" + mRecyclerView);
        if (isLoadMoreEnabled()) {
            adapter.setLoadMoreListener(this);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void hideLoading2() {
        //当请求数据开始时
        adapter.setLoadMoreEnabled(true);
    }

    /**
     * 当无数据 或者 请求失败 的时候  隐藏底部
     */
    @Override
    public void dismissProgress() {
        adapter.setLoadMoreEnabled(false);
        adapter.setNoMore();

    }

    @Override
    public void showToast(String toast) {
        // The toast text is ignored; the only effect is that the footer is put in its load-error
        // state.
        adapter.setLoadError();
    }

    @Override
    public void showConfirm() {
        adapter.setLoadMoreEnabled(false);
    }

    /**
     * Subclasses return false to leave the list without load-more.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * 初始化adapter
     */
    public abstract LoadMoreRecyclerAdapter initPrepare();

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showContent() {
        super.showContent();
        //停止刷新   重置加载状态
        stopRefresh();
        // Resetting after stopRefresh leaves the footer ready to load the next page.
        adapter.resetLoading();

    }


    @Override
    public void showEmpty() {
        onRefresh();
    }
}
