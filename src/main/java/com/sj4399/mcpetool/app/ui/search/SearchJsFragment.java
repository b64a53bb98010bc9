/*
 * Search results list for JS plugins. initViews creates SearchJsPresenter with this fragment as
 * its page callback. The presenter then fills the adapter through setData, which replaces the
 * list, and appendData, which adds to it. Tapping an item opens its detail page by id. The list
 * redraws on the base class's download events and also on plugin state changes.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.presenter.impl.SearchJsPresenter;
import com.sj4399.mcpetool.app.view.JsListPageCallback;
import com.sj4399.mcpetool.app.ui.adapter.JsNormalGridAdapter;
import com.sj4399.mcpetool.event.JsPluginStateEvent;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

import rx.functions.Action1;

public class SearchJsFragment extends BaseSearchFragment implements JsListPageCallback {
    public static SearchJsFragment newInstance() {
        SearchJsFragment fragment = new SearchJsFragment();
        return fragment;
    }
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Assigned after super.initViews so the base setup runs first; this presenter is what
        // performSearch and onRefresh in the base class drive.
        presenter = new SearchJsPresenter(this);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<JsNormalEntity>() {
            @Override
            public void onItemChildClick(View parent, final JsNormalEntity item, int paramInt, int id) {
                ActivityLauncher.openJsDetail(getActivity(), item.getId());
            }
        });
    }

    @Override protected void initData() {
        // Calling super keeps the download-complete subscription; the plugin state subscription is
        // added to the same `subscriptions`.
        super.initData();

        subscriptions.add(EventBus.getInstance().subscribe(JsPluginStateEvent.class, new Action1<JsPluginStateEvent>() {
            @Override
            public void call(JsPluginStateEvent jsChangedEvent) {
                // Only redraws the rows already shown, so changed plugin state appears without
                // reloading the search.
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // Builds the grid adapter over mRecyclerView with the hosting activity as context.
        return new JsNormalGridAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void appendData(JsListEntity data) {
        // A later page is added after the rows already in the adapter.
        adapter.addData(data.getList());
    }

    @Override
    public void setData(JsListEntity data) {
        // A fresh result replaces whatever an earlier keyword had loaded.
        adapter.setData(data.getList());
    }
}
