/*
 * Shows the user's favorite maps page by page in a FavoriteMapListAdapter. initViews stores a
 * FavoriteMapPresenter in the base class's presenter field, and initViewAndData calls onRefresh to
 * fetch the first page. The presenter's callbacks reach refreshList or loadMoreList, which replace
 * or extend the adapter's data. A FavoriteMapEvent on the bus fetches the list again, and tapping
 * a map opens its detail screen.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.presenter.impl.FavoriteMapPresenter;
import com.sj4399.mcpetool.app.ui.adapter.FavoriteMapListAdapter;
import com.sj4399.mcpetool.app.view.MapListResultCallback;
import com.sj4399.mcpetool.core.world.McWorldManager;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.event.FavoriteMapEvent;

import rx.functions.Action1;

/**
 * .
 * <p>
 * 收藏列表-->地图收藏
 * </p>
 */
public class FavoriteMapFragment extends FavoriteBaseFragment implements MapListResultCallback {

    /**
     * The presenter sends page 0 to appendData and later pages to setData, so appendData
     * replaces the list and setData appends to it.
     */
    @Override
    public void setData(MapListEntity obj) {
        loadMoreList((MapListEntity) obj);
    }

    @Override
    public void appendData(MapListEntity obj) {
        refreshList((MapListEntity) obj);
    }

    public static FavoriteMapFragment newInstance() {
        return new FavoriteMapFragment();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The base class's onRefresh and onLoadMore call this presenter, so both depend on it
        // being set here.
        presenter = new FavoriteMapPresenter(this);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                final MapEntity data = (MapEntity) item;
                // Maps with status "2" ignore taps. Every other status, null included, opens the
                // map detail for the map's id.
                if (!"2".equals(data.getStatus())){
                    ActivityLauncher.openMapDetail(FavoriteMapFragment.this.getActivity(), data.getId());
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
        subscriptions.add(EventBus.getInstance().subscribe(FavoriteMapEvent.class, new Action1<FavoriteMapEvent>() {
            @Override
            public void call(FavoriteMapEvent favoriteMapEvent) {
                LogUtils.log("FavoriteMapFragment", "FavoriteMapEvent");
                onRefresh();
            }
        }));
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new FavoriteMapListAdapter(mRecyclerView, this.getActivity());
    }

    public void refreshList(MapListEntity s) {
        adapter.setData(s.getList());
    }

    public void loadMoreList(MapListEntity s) {
        adapter.addData(s.getList());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume calls reload on the McWorldManager instance. The favorites list itself is
        // not fetched again here.
        McWorldManager.getInstance().reload();
    }
}
