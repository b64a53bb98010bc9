/*
 * Lists maps submitted by one user, paging through a MapService backed by MapUploadRepository
 * instead of ApiProvider. The user id is fixed at construction and sent with every page request.
 * ListPagePresenter supplies the page index, the request runs on the io scheduler, and a
 * PageSubscriber handles the result on the main thread, with errors going to errorAction. On
 * success it logs the entity, shows the never-submitted message for an empty first page, chooses
 * the loading-indicator call from the has-next flag and passes the MapListEntity to the view.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.PagedListContract;
import com.sj4399.mcpetool.app.view.MapListRefreshView;
import com.sj4399.mcpetool.data.api.MapService;
import com.sj4399.mcpetool.data.api.repository.MapUploadRepository;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 投稿列表presenter实现
 */
public class MapSubmissionListPresenterImpl extends ListPagePresenter<MapListRefreshView> implements PagedListContract {
    /**
     * Starts as an empty string and is replaced by the constructor argument, stored as given.
     */
    private String userId = "";
    /**
     * Each presenter builds its own repository instance when it is constructed.
     */
    MapService dataSource = new MapUploadRepository();

    public MapSubmissionListPresenterImpl(MapListRefreshView view, String userId) {
        super(view);
        this.userId = userId;
    }

    @Override
    protected void loadPage(final int page) {
        LogUtils.log("MapSubmissionListPresenterImpl", "currentpage=" + page);
        dataSource.getMapList(userId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<MapListEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<MapListEntity> responseEntity) {
                        if (responseEntity.getCode() == 10000) {
                            MapListEntity dataEntity = responseEntity.getData();
                            // Concatenation logs the entity's toString text, or "null" if getData
                            // returned null.
                            LogUtils.log("MapSubmissionListPresenterImpl", "" + dataEntity);

                            if (page == 0 && dataEntity.getList().isEmpty()) {
                                // An empty page 0 shows the never-submitted string; the calls
                                // below still run afterwards.
                                view.showError(ResourceUtils.getString(R.string.never_submission_list));
                            }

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
                            // list untouched.
                            view.showError(responseEntity.getMessage());
                        }
                    }
                }, errorAction);
    }
}
