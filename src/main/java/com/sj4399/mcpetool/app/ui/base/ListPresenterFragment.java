/*
 * Drives a refresh-and-load-more list from a CommentContract presenter. The presenter is obtained
 * from onFirstUserInvisible during initViews. The first load, pull-to-refresh and showEmpty all
 * call presenter.refresh, and load-more calls loadNextPage. The null checks allow a subclass to
 * return no presenter.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.view.View;

import com.sj4399.mcpetool.app.contract.CommentContract;

/**
 * des:带list的fragment
 */
public abstract class ListPresenterFragment extends AbsRrefreshMoreFragment {

    protected CommentContract presenter;

    protected abstract CommentContract onFirstUserInvisible();

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // The hook runs after the base views exist, so the presenter is ready before any refresh.
        presenter = onFirstUserInvisible();

    }

    @Override
    protected void initViewAndData() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onRefresh() {
        initViewAndData();
    }


    @Override
    public void onLoadMore() {
        if (presenter != null) {
            presenter.loadNextPage();
        }
    }


    @Override
    public void showEmpty() {
        initViewAndData();
    }
}
