/*
 * Shows the user's favorite skins page by page in a FavoriteSkinListAdapter. initViews stores a
 * FavoriteSkinPresenter in the base class's presenter field, and initViewAndData calls onRefresh
 * to fetch the first page. The presenter's callbacks reach refreshList or loadMoreList, which
 * replace or extend the adapter's data. Two bus events keep the list current, and tapping a skin
 * opens its detail screen.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.presenter.impl.FavoriteSkinPresenter;
import com.sj4399.mcpetool.app.ui.adapter.FavoriteSkinListAdapter;
import com.sj4399.mcpetool.app.view.SkinListResultCallback;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.event.SkinAppliedEvent;
import com.sj4399.mcpetool.event.FavoriteSkinEvent;

import rx.functions.Action1;

/**
 * .
 * <p>
 * 收藏列表-->皮肤收藏
 * </p>
 */
public class FavoriteSkinFragment extends FavoriteBaseFragment implements SkinListResultCallback {

    /**
     * The presenter sends page 0 to appendData and later pages to setData, so appendData
     * replaces the list and setData appends to it.
     */
    @Override
    public void setData(SkinListEntity obj) {
        loadMoreList((SkinListEntity) obj);
    }

    @Override
    public void appendData(SkinListEntity obj) {
        refreshList((SkinListEntity) obj);
    }

    public static FavoriteSkinFragment newInstance() {
        return new FavoriteSkinFragment();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The base class's onRefresh and onLoadMore call this presenter, so both depend on it
        // being set here.
        presenter = new FavoriteSkinPresenter(this);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                final SkinEntity data = (SkinEntity) item;
                // Skins with status "2" ignore taps. Every other status, null included, opens the
                // skin detail for the skin's id.
                if (!"2".equals(data.getStatus())){
                    ActivityLauncher.openSkinDetail(FavoriteSkinFragment.this.getActivity(), data.getId());
                }
            }
        });
    }

    @Override
    protected void initViewAndData() {
        // The base class turns auto-refresh off, so this explicit call is what requests the first
        // page.
        onRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        // SkinAppliedEvent only redraws the items already shown. FavoriteSkinEvent instead
        // fetches the list again through the presenter.
        subscriptions.add(EventBus.getInstance().subscribe(SkinAppliedEvent.class, new Action1<SkinAppliedEvent>() {
            @Override
            public void call(SkinAppliedEvent itemsChangedEvent) {
                adapter.notifyDataSetChanged();
            }
        }));
        subscriptions.add(EventBus.getInstance().subscribe(FavoriteSkinEvent.class, new Action1<FavoriteSkinEvent>() {
            @Override
            public void call(FavoriteSkinEvent favoriteSkinEvent) {
                LogUtils.log("FavoriteSkinFragment", "FavoriteSkinEvent");
                onRefresh();
            }
        }));
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new FavoriteSkinListAdapter(mRecyclerView, this.getActivity());
    }

    public void refreshList(SkinListEntity s) {
        adapter.setData(s.getList());
    }

    public void loadMoreList(SkinListEntity s) {
        adapter.addData(s.getList());
    }
}
