/*
 * Pages through skin collections from the config API for a SkinCollectionsCallback view by
 * overriding ListPagePresenter's loadPage for a given page index. Page 0 replaces the view's data
 * and later pages append to it. hasNext decides whether the load-more indicator is hidden or
 * progress is dismissed. Non-10000 codes show the response message, and failures go to the
 * inherited errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.view.SkinCollectionsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.SkinCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SkinCollectionsListPresenter extends ListPagePresenter<SkinCollectionsCallback> implements CommentContract {

    public SkinCollectionsListPresenter(SkinCollectionsCallback voiewView) {
        super(voiewView);
    }


    @Override
    protected void loadPage(final int page) {
        ApiProvider.getConfigApi()
                .getSkinCollections(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<SkinCollectionsListEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<SkinCollectionsListEntity> skinCollectionsListEntityResponse) {
                        if (skinCollectionsListEntityResponse.getCode() == 10000) {
                            SkinCollectionsListEntity skinCollectionsListEntity = skinCollectionsListEntityResponse.getData();
                            // An empty first page shows the empty-folder string. Processing then
                            // continues, so the empty entity still reaches setData below.
                            if (page == 0 && skinCollectionsListEntity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }
                            // When hasNext is true, the secondary loading indicator is hidden.
                            // When it is false, progress is dismissed, marking the last page.
                            if (skinCollectionsListEntity.isHasNext()) {
                                view.hideLoading2();
                            } else {
                                view.dismissProgress();
                            }
                            // Page 0 replaces the view's contents. Page 2, for example, is
                            // appended after pages 0 and 1.
                            if (page == 0) {
                                view.setData(skinCollectionsListEntity);
                            } else {
                                view.appendData(skinCollectionsListEntity);
                            }
                        } else {
                            view.showError(skinCollectionsListEntityResponse.getMessage());
                        }
                    }
                }, errorAction);
    }
}
