/*
 * Fetches one page of the user's collected maps and feeds it to a MapCollectionsCallback.
 * ListPagePresenter supplies the page index to loadPage, and the request runs on the io scheduler.
 * A PageSubscriber handles the result on the main thread, and request failures go to the inherited
 * errorAction. A successful page drives three view decisions: the empty message for an empty first
 * page, the loading-indicator call chosen from the has-next flag, and the data method that
 * receives the entity.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.view.MapCollectionsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.MapCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 地图收藏列表
 */
public class MapCollectionsPresenterImpl extends ListPagePresenter<MapCollectionsCallback> implements CommentContract {
    /**
     * Simple class name, kept for use as a log tag.
     */
    public static final String TAG = MapCollectionsPresenterImpl.class.getSimpleName();

    public MapCollectionsPresenterImpl(MapCollectionsCallback view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        // page is final so the anonymous subscriber can still read it when the response arrives
        // later.
        ApiProvider.getMapApi().getCollectedMaps(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<MapCollectionsListEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<MapCollectionsListEntity> responseEntity) {
                        if (responseEntity.getCode() == 10000) {
                            MapCollectionsListEntity dataEntity = responseEntity.getData();

                            // Only page 0 can show the empty message; an empty later page gets no
                            // message. There is no return here, so the indicator and data calls
                            // below still run with the empty list.
                            if (page == 0 && dataEntity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }

                            // When more pages exist hideLoading2 is called; on the last page
                            // dismissProgress is called instead.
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
                            // Any code other than 10000 shows the server's message and skips all
                            // data handling above.
                            view.showError(responseEntity.getMessage());
                        }
                    }
                }, errorAction);
    }
}
