/*
 * Pages through the skin page list from the config API for a SkinListCallback view. Each page
 * arrives on the main thread; page 0 replaces the view's data and later pages are appended.
 * hasNext decides whether the load-more indicator is hidden or progress is dismissed. Non-10000
 * codes show an error with an empty message, and failures go to errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.view.SkinListCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SkinPagedListPresenter extends ListPagePresenter<SkinListCallback> implements CommentContract {

    public SkinPagedListPresenter(SkinListCallback voiewView) {
        super(voiewView);
    }

    @Override
    protected void loadPage(final int page) {
        ApiProvider.getConfigApi()
                .getSkinPageList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<SkinListEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<SkinListEntity> skinListEntityResultResponse) {
                        if (skinListEntityResultResponse.getCode() == 10000) {
                            SkinListEntity skinListEntity = skinListEntityResultResponse.getData();
                            // An empty first page shows the empty-folder string, and processing
                            // still continues to setData.
                            if (page == 0 && skinListEntity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }
                            // When hasNext is true, the load-more indicator is hidden; otherwise
                            // progress is dismissed for the last page.
                            if (skinListEntity.isHasNext()) {
                                view.hideLoading2();
                            } else {
                                view.dismissProgress();
                            }
                            // Page 0 replaces the view's contents, and every later page is
                            // appended after those already loaded.
                            if (page == 0) {
                                view.setData(skinListEntity);
                            } else {
                                view.appendData(skinListEntity);
                            }
                        } else {
                            // Unlike the sibling presenters, this passes no server message on, so
                            // the view receives an empty string.
                            view.showError("");
                        }
                    }
                }, errorAction);
    }
}
