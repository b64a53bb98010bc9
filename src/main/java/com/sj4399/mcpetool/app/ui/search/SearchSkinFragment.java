/*
 * Search results list for skins. initViews creates SearchSkinPresenter with this fragment as its
 * callback. Results reach the adapter through setData, which replaces the rows, and appendData,
 * which adds to them. Tapping a skin opens its detail page by id. The list redraws on the base
 * class's download events and also when a skin is applied.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.presenter.impl.SearchSkinPresenter;
import com.sj4399.mcpetool.app.view.SkinListCallback;
import com.sj4399.mcpetool.app.ui.adapter.SkinAdapter;
import com.sj4399.mcpetool.event.SkinAppliedEvent;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;

import rx.functions.Action1;

public class SearchSkinFragment extends BaseSearchFragment implements SkinListCallback {
    public static SearchSkinFragment newInstance() {
        SearchSkinFragment fragment = new SearchSkinFragment();
        return fragment;
    }

    @Override protected void initData() {
        // super keeps the download-complete subscription, and the skin subscription joins the same
        // `subscriptions`.
        super.initData();

        subscriptions.add(EventBus.getInstance().subscribe(SkinAppliedEvent.class, new Action1<SkinAppliedEvent>() {
            @Override
            public void call(SkinAppliedEvent skinChangedEvent) {
                // Redraws the rows already shown so the applied skin is reflected without
                // searching again.
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void appendData(SkinListEntity data) {
        // Adds a later page after the current rows; the entity's list is unwrapped first.
        adapter.addData(data.getList());
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // This presenter is what the base class's refresh and performSearch call.
        presenter = new SearchSkinPresenter(this);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<SkinEntity>() {
            @Override
            public void onItemChildClick(View parent, final SkinEntity item, int paramInt, int id) {
                ActivityLauncher.openSkinDetail(getActivity(), item.getId());
            }
        });
    }


    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // Adapter over mRecyclerView with the hosting activity as context.
        return new SkinAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void setData(SkinListEntity data) {
        // Replaces all rows with the current keyword's results.
        adapter.setData(data.getList());
    }
}
