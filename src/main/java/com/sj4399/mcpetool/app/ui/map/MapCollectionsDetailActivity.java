/*
 * Shows the maps inside one collection, identified by an id taken from the launch extras. initData
 * subscribes to PositionHolder events and recolours the toolbar and status bar with the value
 * received. initViews reloads the local world list on an IO thread and then, whether that succeeds
 * or fails, asks the presenter for the collection detail on the main thread. Pull-to-refresh is
 * switched off, results arrive through setData, which replaces the adapter contents, and tapping a
 * MapEntity row opens that map's detail screen.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.StatusBarUtils;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.contract.MapCollectContract;
import com.sj4399.mcpetool.app.presenter.impl.MapCollectPresenter;
import com.sj4399.mcpetool.app.view.DisplayItemsCallback;
import com.sj4399.mcpetool.app.ui.adapter.DisplayAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.event.PositionHolder;
import com.sj4399.mcpetool.core.world.McWorldManager;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MapCollectionsDetailActivity extends BaseRefreshActivity<DisplayItem> implements DisplayItemsCallback {

    /**
     * Created in initViews; onRefresh and both reload outcomes call loadDetail on it.
     */
    MapCollectContract presenter;

    /**
     * Stays null when the launch extras lack the collection key, and loadDetail is then called
     * with null.
     */
    private String collectionId;

    /**
     * Starts fully transparent (all four ARGB bytes zero) and is overwritten by each
     * PositionHolder event, so only the last colour received is kept.
     */
    private int backgroundColor = 0x00000000;

    @Override
    protected void setupToolbar() {
        setTitle(R.string.title_back);
    }

    @Override
    public LoadMoreRecyclerAdapter<DisplayItem> createAdapter() {
        return new DisplayAdapter(mRecyclerView, this);
    }

    @Override
    public void appendData(List<DisplayItem> data) {
        this.appendItems((List<DisplayItem>) data);
    }

    @Override
    public void setData(List<DisplayItem> data) {
        replaceItems((List<DisplayItem>) data);
    }

    public void replaceItems(List<DisplayItem> data) {
        this.adapter.setData(data);
    }


    public void appendItems(List<DisplayItem> data) {
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // The id is read only when the key is present, so a missing extra leaves any earlier value
        // in place instead of clearing it.
        if (extras.containsKey("extra_map_collection_id")) {
            this.collectionId = extras.getString("extra_map_collection_id");
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // The position carried by each event is used directly as an ARGB colour for both the
        // toolbar and the status bar, so they always show the same colour.
        subscriptions.add(EventBus.getInstance().subscribe(PositionHolder.class, new Action1<PositionHolder>() {
            @Override
            public void call(PositionHolder s) {
                onThemeColorChanged(s);
            }

            private void onThemeColorChanged(PositionHolder s) {
                backgroundColor = s.getPosition();
                toolbar.setBackgroundColor(backgroundColor);
                StatusBarUtils.setColor(MapCollectionsDetailActivity.this, backgroundColor);
            }

        }));
    }

    @Override
    protected void initViews() {
        super.initViews();
        presenter = new MapCollectPresenter(this);
        showLoading();
        // McWorldManager.reload runs on the IO scheduler to keep it off the main thread, and
        // observeOn moves the callbacks back so the presenter call below happens on the main
        // thread.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                McWorldManager.getInstance().reload();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    // Nothing happens on completion; onNext is emitted once, just before
                    // onCompleted, and carries the detail request.
                    @Override
                    public void onCompleted() {

                    }

                    // Errors from reload are not passed on: onError and onNext end in the same
                    // loadDetail call, so the detail is requested even when the world list could
                    // not be reloaded.
                    @Override
                    public void onError(Throwable e) {
                        //  若失败，重新从网络中拉去数据
                        presenter.loadDetail(collectionId);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //  成功 , 重新拉取数据
                        presenter.loadDetail(collectionId);
                    }
                });

        // Guarded against a null refresh layout before the pull gesture is disabled.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(false);
        }

        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<DisplayItem>() {
            @Override
            public void onItemChildClick(View view, DisplayItem data, int position, int type) {
                // Rows can hold other DisplayItem kinds; only MapEntity rows respond, and taps on
                // anything else are ignored.
                if (data instanceof MapEntity) {
                    ActivityLauncher.openMapDetail(MapCollectionsDetailActivity.this, ((MapEntity) data).getId());
                }
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Uses the same loadDetail request as the initial load, with the id from the extras.
        presenter.loadDetail(collectionId);
    }
}
