/*
 * Pages through the newest maps by calling the map home endpoint with the current page index and
 * keeping only its newest-map list. Unlike the other list presenters here, the success handler is
 * a plain Action1 rather than a PageSubscriber, while request errors still go to the inherited
 * errorAction. A successful response switches the view to content, chooses the loading-indicator
 * call from the has-next flag, then passes the list of MapEntity objects to the view.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.VideoHomePresenter;
import com.sj4399.mcpetool.app.view.MapsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MapNewestPresenterImpl extends ListPagePresenter<MapsCallback> implements VideoHomePresenter {

    public MapNewestPresenterImpl(MapsCallback view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        LogUtils.log("MapNewestPresenterImpl", "currentpage=" + page);
        // The page index from ListPagePresenter is sent as the request argument.
        ApiProvider.getMapApi().getMapHome(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<MapHomeEntity>>() {
                    @Override
                    public void call(ResponseEntity<MapHomeEntity> response) {
                        if (response.getCode() == 10000) {
                            MapHomeEntity entity = response.getData();
                            view.showContent();
                            if (entity.isHasNext()) {
                                view.hideLoading2();
                            } else {
                                view.dismissProgress();
                            }
                            // Only the newest list is taken from the response; its carousel and
                            // hot lists are ignored here.
                            List<MapEntity> mapEntities = entity.getNewestMapList();
                            if (page == 0) {
                                view.appendData(mapEntities);
                            } else {
                                view.setData(mapEntities);
                            }
                        } else {
                            // Any code other than 10000 shows the server message without calling
                            // showContent or touching the data.
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }

}
