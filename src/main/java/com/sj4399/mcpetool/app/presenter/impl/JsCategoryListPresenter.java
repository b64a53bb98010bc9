/*
 * Loads one page of JS entries for a category and keyword from the JS API on an IO thread and
 * hands the result to the view on the main thread. The superclass chain drives paging and error
 * handling and calls loadPage. The category and keyword fields used in the request are inherited.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.VideoCategoryListPresenter;
import com.sj4399.mcpetool.app.view.JsListPageCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsCategoryListPresenter extends ResourceCategoryPresenter<JsListPageCallback> implements VideoCategoryListPresenter {

    public JsCategoryListPresenter(JsListPageCallback view, String category) {
        super(view, category);
    }

    @Override
    protected void loadPage(int page) {
        // Inside the callback, page is this method's parameter, so each response is judged by the
        // page it was requested for, even if the counter has moved since.
        ApiProvider.getJsApi().getCategoryList(category, keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PageSubscriber<ResponseEntity<JsListEntity>>() {
            @Override
            protected void onPageLoaded(ResponseEntity<JsListEntity> responseEntity) {
                // Only code 10000 is handled as success; any other code shows the server's message
                // and leaves the list untouched.
                if (responseEntity.getCode() == 10000) {
                    JsListEntity entity = responseEntity.getData();
                    // An empty first page shows a fixed message but still falls through to
                    // setData, so the view also receives the empty entity.
                    if (page == 0 && entity.getList().isEmpty()) {
                        view.showError("没有内容");
                    }
                    if (entity.isHasNext()) {
                        view.hideLoading2();
                    } else {
                        view.dismissProgress();
                    }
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
