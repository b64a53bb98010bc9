/*
 * Binds the refresh layout, the recycler view and the loading view of a RefreshFragment, and
 * clears them on unbind. All three are required, so a layout missing any of the ids fails to bind.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.XSwipeRefreshLayout;
import com.sj4399.mcpetool.R;

public class RefreshFragment$$ViewBinder<T extends RefreshFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_swipe_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.common_swipe_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.common_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.common_loading_view, "field 'loadingTargetView'");
    // No cast is made, because the field is a plain View.
    target.loadingTargetView = view;
  }

  @Override
  public void unbind(final T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingTargetView = null;
  }
}
