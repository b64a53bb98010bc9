/*
 * Requests skins of one category page by page and updates the refresh view from each reply.
 * ListPagePresenter calls loadPage with the page wanted. The reply arrives on the main thread via
 * PageSubscriber, and request errors go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.PagedListContract;
import com.sj4399.mcpetool.app.view.SkinListRefreshCallback;
import com.sj4399.mcpetool.data.api.MapService;
import com.sj4399.mcpetool.data.api.repository.MapUploadRepository;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SkinListPresenter extends ListPagePresenter<SkinListRefreshCallback>
    implements PagedListContract {


    /**
     * Category key sent with every page request and fixed at construction.
     */
    private String type;
    MapService dataSource;

    public SkinListPresenter(SkinListRefreshCallback view, String mType) {
        super(view);
        this.type = mType;
        dataSource = new MapUploadRepository();
    }

    @Override
    protected void loadPage(final int page) {
        // The fetch runs on the io scheduler and the reply is observed on the main thread, where
        // all the view calls below happen.
        dataSource.getSkinListByCategory(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<SkinListEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<SkinListEntity> responseEntity) {
                        // Only code 10000 updates the list. Other codes show the server message
                        // and leave the current items alone.
                        if (responseEntity.getCode() == 10000) {
                            SkinListEntity listEntity = responseEntity.getData();
                            // An empty first page only sets refreshing to true. An empty page
                            // after the first still runs the paging and data calls.
                            if (page == 0 && listEntity.getList().isEmpty()) {
                                view.setRefreshing(true);
                            } else {
                                view.setRefreshing(false);
                                // hideLoading2 is called when another page exists, and
                                // dismissProgress when none does.
                                if (listEntity.isHasNext()) {
                                    view.hideLoading2();
                                } else {
                                    view.dismissProgress();
                                }
                                // Page 0 is given to appendData and later pages to setData.
                                if(page == 0){
                                    view.setRefreshing(false);
                                    view.appendData(listEntity);
                                }else {
                                    view.setRefreshing(false);
                                    view.setData(listEntity);
                                }
                            }
                        } else {
                            view.showError(responseEntity.getMessage());
                        }
                    }
                }, errorAction);
    }
}
