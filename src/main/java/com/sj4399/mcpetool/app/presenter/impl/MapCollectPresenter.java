/*
 * Fetches one map collection's detail through ApiProvider's map API on an io thread and shows it
 * through a DisplayItemsCallback on the main thread. The view first gets showLoading, then one of
 * three outcomes: showContent followed by setData with a mixed list, showError with the server's
 * message, or showNetworkError when the request throws.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.MapCollectContract;
import com.sj4399.mcpetool.app.view.DisplayItemsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.MapCollectDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MapCollectHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MapCollectPresenter implements MapCollectContract {

    private DisplayItemsCallback view;

    public static final String TAG = MapCollectPresenter.class.getSimpleName();

    public MapCollectPresenter(DisplayItemsCallback view) {
        this.view = view;
    }

    @Override
    public void loadDetail(String id) {
        view.showLoading();
        ApiProvider.getMapApi()
                .getMapCollectDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<MapCollectDetailEntity>>() {
                    @Override
                    public void call(ResponseEntity<MapCollectDetailEntity> detailEntityResponseEntity) {
                        handleDetail(detailEntityResponseEntity);
                    }

                    public void handleDetail(ResponseEntity<MapCollectDetailEntity> detailEntityResponseEntity) {
                        // Only code 10000 counts as success; any other code shows the response's
                        // message instead.
                        if (detailEntityResponseEntity.getCode() == 10000) {
                            view.showContent();
                            MapCollectDetailEntity data = detailEntityResponseEntity.getData();
                            // A raw List is used because it mixes types: a MapCollectHeaderEntity
                            // built from the detail's own fields comes first, then the
                            // collection's entries. For example, three entries give a four-item
                            // list with the header at index 0.
                            List list = new ArrayList();
                            MapCollectHeaderEntity header = new MapCollectHeaderEntity();
                            header.setId(data.getId());
                            header.setTitle(data.getTitle());
                            header.setIcon(data.getIcon());
                            header.setDescription(data.getDescription());
                            list.add(header);
                            list.addAll(data.getList());
                            view.setData(list);
                        } else {
                            view.showError(detailEntityResponseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Any error thrown by the request or the handling is shown as a network error,
                    // and the throwable itself is discarded.
                    public void handleError(Throwable e) {
                        view.showNetworkError();
                    }
                });
    }
}
