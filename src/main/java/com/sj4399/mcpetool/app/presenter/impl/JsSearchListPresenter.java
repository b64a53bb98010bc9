/*
 * Pages through JS search results and passes each page's whole list entity to the view. The
 * request carries only the page number. The base list presenter keeps the counter, resets it on
 * refresh and rolls it back when a later page fails. Responses come back on the main thread, where
 * the success code, emptiness and hasNext decide which view calls run.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.view.JsListPageCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsSearchListPresenter extends ListPagePresenter<JsListPageCallback> implements CommentContract {


    public JsSearchListPresenter(JsListPageCallback view) {
        super(view);
    }

    @Override
    protected void loadPage(int page) {
        // Subscribing here sends the request; the work runs on an IO thread and the callbacks on
        // the main thread.
        ApiProvider.getJsApi().getSearchList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<JsListEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<JsListEntity> responseEntity) {
                        // Any code other than 10000 skips all list handling and just shows the
                        // server message.
                        if (responseEntity.getCode() == 10000) {
                            JsListEntity entity = responseEntity.getData();
                            // The empty message is shown only for an empty first page; an empty
                            // later page is simply appended.
                            if (page == 0 && entity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }
                            // hideLoading2 runs when hasNext is true, dismissProgress when it is
                            // false.
                            if (entity.isHasNext()) {
                                view.hideLoading2();
                            } else {
                                view.dismissProgress();
                            }
                            // Page 0 goes through setData so a refresh replaces earlier results;
                            // later pages go through appendData.
                            if (page == 0) {
                                view.setData(entity);
                            } else {
                                view.appendData(entity);
                            }
                        } else {
                            view.showError(responseEntity.getMessage());
                        }
                    }
                }, errorAction);
    }
}
