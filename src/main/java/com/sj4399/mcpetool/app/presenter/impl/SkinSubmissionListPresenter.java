/*
 * Pages through the skins listed under a keyword, using a MapUploadRepository as its MapService
 * rather than ApiProvider. Each page arrives on the main thread. Page 0 replaces the
 * SkinListRefreshCallback view's data and later pages append. An empty first page shows the
 * never-submitted message, and hasNext chooses between hiding the load-more indicator and
 * dismissing progress. Non-10000 codes show the response message, and failures go to errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.PagedListContract;
import com.sj4399.mcpetool.app.view.SkinListRefreshCallback;
import com.sj4399.mcpetool.data.api.MapService;
import com.sj4399.mcpetool.data.api.repository.MapUploadRepository;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SkinSubmissionListPresenter extends ListPagePresenter<SkinListRefreshCallback> implements PagedListContract {

    /**
     * Overwritten by the constructor argument, then sent unchanged with every page request.
     */
    private String keyword = "";
    MapService mapService;

    public SkinSubmissionListPresenter(SkinListRefreshCallback voiewView, String keyword) {
        super(voiewView);
        // Each presenter creates its own repository instance when it is constructed.
        mapService = new MapUploadRepository();
        this.keyword = keyword;
    }

    @Override
    protected void loadPage(final int page) {
        // Logs the requested page index under a fixed tag, for example currentpage=2 for the third
        // page.
        LogUtils.log("SkinSubmissionListPresenterImpl", "currentpage=" + page);
        mapService.getSkinListByCategory(keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<SkinListEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<SkinListEntity> skinListEntityResponse) {
                        if (skinListEntityResponse.getCode() == 10000) {
                            SkinListEntity skinListEntity = skinListEntityResponse.getData();
                            // Logs the entity's string form before any checks on its contents.
                            LogUtils.log("SkinSubmissionListPresenterImpl", skinListEntity + "");
                            // An empty first page shows the never-submitted message, and
                            // processing still continues to setData.
                            if (page == 0 && skinListEntity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.never_submission_list));
                            }
                            // When hasNext is true, the load-more indicator is hidden; otherwise
                            // progress is dismissed for the last page.
                            if (skinListEntity.isHasNext()) {
                                view.hideLoading2();
                            } else {
                                view.dismissProgress();
                            }
                            if (page == 0) {
                                view.setData(skinListEntity);
                            } else {
                                view.appendData(skinListEntity);
                            }
                        } else {
                            view.showError(skinListEntityResponse.getMessage());
                        }
                    }
                }, errorAction);
    }
}
