/*
 * Requests the skin category list from the config API on an IO thread and passes the categories to
 * an EntityListView on the main thread. Code 10000 is success. Other codes show an error with an
 * empty message, and a thrown error shows the network-error state.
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

public class SkinCategoryPresenter implements VideoCategoryPresenter {
    /**
     * Set once in the constructor and used by both callbacks.
     */
    EntityListView view;

    public SkinCategoryPresenter(EntityListView voiewView) {
        this.view = voiewView;
    }

    @Override
    public void loadCategories() {
        view.showLoading();
        ApiProvider.getConfigApi().getSkinCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<CategoryListEntity>>() {
                    @Override
                    public void call(ResponseEntity<CategoryListEntity> categoryListEntityResponse) {
                        // Content is shown before the code is checked, so it runs for both success
                        // and non-10000 responses. In the failure case the error call then follows
                        // it.
                        view.showContent();
                        if (categoryListEntityResponse.getCode() == 10000) {
                            CategoryListEntity categoryListEntity = categoryListEntityResponse.getData();
                            view.showEntities(categoryListEntity.getCategories());
                        } else {
                            view.showError("");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showNetworkError();
                    }
                });
    }
}
