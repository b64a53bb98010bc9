/*
 * Requests one map's detail by id and hands the resulting MapEntity to a ValueView of
 * ResourceEntity, which compiles because MapEntity is usable as a ResourceEntity. The request runs
 * on the io scheduler and is observed on the main thread. Only a response with code 10000 reaches
 * the view. Other codes are dropped without any view update, and request errors are only logged,
 * so the view gets no signal in either failure case.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.view.ValueView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Describe 地图详情
 */
public class MapDetailPresenterImpl extends GenericPresenter<ResourceEntity> {


    public MapDetailPresenterImpl(ValueView<ResourceEntity> view) {
        super(view);
    }

    @Override
    public void loadDetail(String id) {
        // The id is passed straight to the API with no check of its own.
        ApiProvider.getMapApi().getMapDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<MapEntity>>() {

                    @Override
                    public void call(ResponseEntity<MapEntity> responseEntity) {
                        // A non-10000 code falls through silently, leaving whatever the view
                        // already shows.
                        if (responseEntity.getCode() == 10000) {
                            MapEntity getStampEntity = responseEntity.getData();
                            view.showValue(getStampEntity);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.log("MapDetailPresenterImpl", throwable.getMessage());
                    }
                });
    }
}
