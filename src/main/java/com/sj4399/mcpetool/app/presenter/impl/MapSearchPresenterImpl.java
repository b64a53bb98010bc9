/*
 * Runs a map search for one page of results and feeds it to a MapListCallback. The constructor
 * hands the keyword to ResourceCategoryPresenter, and loadPage reads the inherited category and
 * keyword fields on every call, so each page request repeats the same search terms. Requests run
 * on the io scheduler; a PageSubscriber handles results on the main thread, and errors go to
 * errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.VideoCategoryListPresenter;
import com.sj4399.mcpetool.app.view.MapListCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapSearchPresenterImpl extends ResourceCategoryPresenter<MapListCallback> implements VideoCategoryListPresenter {

    public MapSearchPresenterImpl(MapListCallback view, String keyword) {
        super(view, keyword);
    }

    @Override
    protected void loadPage(final int page) {
        // category is not set by this constructor; its value comes from the parent class.
        ApiProvider.getMapApi().searchMaps(category, keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<MapListEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<MapListEntity> responseEntity) {
                        if (responseEntity.getCode() == 10000) {
                            MapListEntity dataEntity = responseEntity.getData();

                            if (page == 0 && dataEntity.getList().isEmpty()) {
                                // This message is a fixed literal rather than a string resource.
                                // Processing continues below with the empty list.
                                view.showError("没有内容");
                            }

                            // hideLoading2 runs when more results exist, dismissProgress on the
                            // last page.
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
                            // A failing code shows the server message and skips the data calls.
                            view.showError(responseEntity.getMessage());
                        }
                    }
                }, errorAction);
    }
}
