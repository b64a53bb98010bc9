/*
 * Fetches one page of hot maps for a MapListCallback. ListPagePresenter supplies the page index,
 * and the request runs on the io scheduler. A PageSubscriber handles the result on the main
 * thread, and errors go to errorAction. On success it may show the empty message for a blank first
 * page, chooses the loading-indicator call from the has-next flag and passes the MapListEntity to
 * the view. A failing code shows the server message instead.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.view.MapListCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapHotPresenterImpl extends ListPagePresenter<MapListCallback> implements CommentContract {

    public MapHotPresenterImpl(MapListCallback view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        ApiProvider.getMapApi().getHotMaps(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<MapListEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<MapListEntity> responseEntity) {
                        if (responseEntity.getCode() == 10000) {
                            MapListEntity dataEntity = responseEntity.getData();

                            // An empty page 0 shows the shared empty-folder string; processing
                            // then continues into the indicator and data calls.
                            if (page == 0 && dataEntity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }

                            // hideLoading2 runs when more pages exist, dismissProgress on the last
                            // page.
                            if (dataEntity.isHasNext()) {
                                view.hideLoading2();
                            } else {
                                view.dismissProgress();
                            }

                            if (page == 0) {
                                view.appendData(dataEntity);
                            } else {
                                view.setData(dataEntity);
                            }
                        } else {
                            // Any code other than 10000 shows the server message and leaves the
                            // view's data untouched.
                            view.showError(responseEntity.getMessage());
                        }
                    }
                }, errorAction);
    }
}
