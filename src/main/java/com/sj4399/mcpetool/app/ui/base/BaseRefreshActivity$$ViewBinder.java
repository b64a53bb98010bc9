/*
 * Binds the three views that BaseRefreshActivity marks with @Bind, looking each one up by id in
 * the given source: the swipe refresh layout, the recycler view and the loading view.
 * findRequiredView fails when an id is missing and names the field in its message. unbind sets all
 * three fields back to null.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.XSwipeRefreshLayout;
import com.sj4399.mcpetool.R;

public class BaseRefreshActivity$$ViewBinder<T extends BaseRefreshActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_swipe_refresh, "field 'mRefreshLayout'");
        // castView returns the found view as the field's declared type.
        target.mRefreshLayout = finder.castView(view, R.id.common_swipe_refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.common_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.common_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.common_loading_view, "field 'loadingTargetView'");
        target.loadingTargetView = (View) view;
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.loadingTargetView = null;
    }
}
