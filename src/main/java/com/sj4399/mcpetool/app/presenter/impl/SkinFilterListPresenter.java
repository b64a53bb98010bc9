/*
 * Pages through skins filtered by a category and a keyword held in ResourceCategoryPresenter, and
 * feeds each page to a SkinListCallback view. Page 0 replaces the data and later pages append to
 * it. hasNext chooses between hiding the load-more indicator and dismissing progress. Non-10000
 * codes show the response message, and failures go to errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.VideoCategoryListPresenter;
import com.sj4399.mcpetool.app.view.SkinListCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分类筛选
 */
public class SkinFilterListPresenter extends ResourceCategoryPresenter<SkinListCallback> implements VideoCategoryListPresenter {

    /**
     * The category is passed up to the parent, which holds the category field read in loadPage.
     */
    public SkinFilterListPresenter(SkinListCallback voiewView, String category) {
        super(voiewView, category);
    }


    @Override
    protected void loadPage(final int page) {
        // The inherited category and keyword are read when each page is requested, so every
        // request uses their values at that moment.
        ApiProvider.getConfigApi()
                .getSkinList(category, keyword,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<SkinListEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<SkinListEntity> skinListEntityResponse) {
                        if (skinListEntityResponse.getCode() == 10000) {
                            SkinListEntity skinListEntity = skinListEntityResponse.getData();
                            // An empty first page shows a no-content message but still continues
                            // to setData.
                            if (page == 0 && skinListEntity.getList().isEmpty()) {
                                view.showError("没有内容");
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
