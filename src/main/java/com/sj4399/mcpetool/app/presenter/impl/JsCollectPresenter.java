/*
 * Fetches the JS category list once per loadCategories call and shows it in an entity list view.
 * The request runs on an IO thread and its result is delivered on the main thread. The view is put
 * into loading first and switched to content as soon as any response arrives. It then shows either
 * the categories or an error.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.VideoCategoryPresenter;
import com.sj4399.mcpetool.app.view.EntityListView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class JsCollectPresenter implements VideoCategoryPresenter {
    EntityListView view;

    public JsCollectPresenter(EntityListView view) {
        this.view = view;
    }

    @Override
    public void loadCategories() {
        view.showLoading();
        ApiProvider.getJsApi().getCategories().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<CategoryListEntity>>() {
                    @Override
                    public void call(ResponseEntity<CategoryListEntity> responseEntity) {
                        // Content is shown before the code check, so a response with a failing
                        // code still switches to content, with showError called after it.
                        view.showContent();
                        if (responseEntity.getCode() == 10000) {
                            view.showEntities(responseEntity.getData().getCategories());
                        } else {
                            view.showError(responseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every thrown error, whatever its cause, is reported to the view as a
                        // network error.
                        view.showNetworkError();
                    }
                });
    }
}
