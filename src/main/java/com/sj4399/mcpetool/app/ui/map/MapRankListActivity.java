/*
 * Shows the map ranking as a paged list. initViews creates the hot-maps presenter and sends taps
 * to the map detail screen. It also subscribes to DownloadCompleteEvent so that every row is
 * rebound when a download finishes, and then it requests the first page. Paging goes through the
 * presenter, and results arrive as MapListEntity objects whose list is handed to the adapter.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.presenter.impl.MapHotPresenterImpl;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.view.MapListCallback;
import com.sj4399.mcpetool.app.ui.adapter.MapSingleAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.core.download.events.DownloadCompleteEvent;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

import rx.functions.Action1;

/**
 * 排行榜的上的地图列表页面.
 */
public class MapRankListActivity extends BaseRefreshActivity<MapEntity> implements MapListCallback {

    /**
     * Created in initViews; onRefresh and onLoadMore both go through it.
     */
    CommentContract presenter;

    /**
     * The presenter sends page 0 to appendData and later pages to setData, so appendData
     * replaces the list and setData appends to it.
     */
    @Override
    public void setData(MapListEntity data) {
        this.appendItems((MapListEntity) data);
    }

    @Override
    public void appendData(MapListEntity data) {
        replaceItems((MapListEntity) data);
    }

    @Override
    public LoadMoreRecyclerAdapter<MapEntity> createAdapter() {
        // Unlike the newest list, which uses MapAdapter3, this screen uses MapSingleAdapter for
        // its rows.
        return new MapSingleAdapter(mRecyclerView, this);
    }

    @Override
    protected void setupToolbar() {
        // The title is resolved to a string through ResourceUtils rather than passed as a resource
        // id.
        setTitle(ResourceUtils.getString(R.string.title_map_rank));
    }

    @Override
    protected void initViews() {
        super.initViews();
        presenter = new MapHotPresenterImpl(this);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<MapEntity>() {
            @Override
            public void onItemChildClick(View view, MapEntity data, int position, int type) {
                ActivityLauncher.openMapDetail(MapRankListActivity.this, data.getId());
            }
        });
        //注册下载完成事件,刷新界面
        subscriptions.add(EventBus.getInstance().subscribe(DownloadCompleteEvent.class, new Action1<DownloadCompleteEvent>() {
            // The event's contents are not read; its arrival alone triggers a full
            // notifyDataSetChanged. MapDetailActivity posts it from onDestroy when its file has
            // finished downloading.
            @Override
            public void call(DownloadCompleteEvent downloadCompleteEvent) {
                onDownloadFinished(downloadCompleteEvent);
            }

            private void onDownloadFinished(DownloadCompleteEvent downloadCompleteEvent) {
                adapter.notifyDataSetChanged();
            }
        }));

        // The first page is requested only after the subscription has been registered.
        onRefresh();
    }

    public void replaceItems(MapListEntity data) {
        this.adapter.setData(data.getList());
    }

    public void appendItems(MapListEntity data) {
        this.adapter.addData(data.getList());
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }
}
