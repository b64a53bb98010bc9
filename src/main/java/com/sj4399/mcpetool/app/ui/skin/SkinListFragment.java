/*
 * Shows a paged list of skins in one category; the fragment is created through newInstance with
 * the category id in its arguments. initViews reads that id, hands it to the filtering presenter,
 * and wires taps to the skin detail page. The presenter calls setData for a first page and
 * appendData for later pages. An applied-skin event redraws the list.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.presenter.impl.SkinFilterListPresenter;
import com.sj4399.mcpetool.app.view.SkinListCallback;
import com.sj4399.mcpetool.app.ui.adapter.SkinAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListFragment;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.event.SkinAppliedEvent;

import rx.functions.Action1;

public class SkinListFragment extends ResourceListFragment implements SkinListCallback {
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<SkinEntity>() {
            @Override
            public void onItemChildClick(View view, SkinEntity item, int position, int viewType) {
                ActivityLauncher.openSkinDetail(getActivity(), item.getId());
            }
        });
        // The key must match the one newInstance writes, spelling included; a fragment made
        // without newInstance has no arguments, and this line fails.
        categoryId = getArguments().getString("extra_skin_categroy_id");
        // The presenter is created after the id is read, so it filters by this category.
        resourcePresenter = new SkinFilterListPresenter(this, categoryId);
        subscriptions.add(EventBus.getInstance().subscribe(SkinAppliedEvent.class, new Action1<SkinAppliedEvent>() {
            @Override
            public void call(SkinAppliedEvent skinAppliedEvent) {
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new SkinAdapter(mRecyclerView, getActivity());
    }


    @Override
    public void setData(SkinListEntity entity) {
        adapter.setData(entity.getList());
    }

    @Override
    public void appendData(SkinListEntity entity) {
        adapter.addData(entity.getList());
    }


    /**
     * Stores the category id in the arguments bundle, where it survives fragment re-creation.
     */
    public static SkinListFragment newInstance(String categroyId) {
        SkinListFragment fragment = new SkinListFragment();
        Bundle args = new Bundle();
        args.putString("extra_skin_categroy_id", categroyId);
        fragment.setArguments(args);
        return fragment;
    }
}
