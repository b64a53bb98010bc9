/*
 * Fetches the video category list on an IO thread and shows it on the Android main thread through
 * the EntityView. Only code 10000 reaches showEntities.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.VideoCategoryPresenter;
import com.sj4399.mcpetool.app.view.EntityView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoCategoryPresenterImpl implements VideoCategoryPresenter {

    /**
     * Package-private, and set once in the constructor.
     */
    EntityView view;

    public VideoCategoryPresenterImpl(EntityView view) {
        this.view = view;
    }

    @Override
    public void loadCategories() {

        // There is no paging or caching; each call to this method makes a new request.
        ApiProvider.getVideoApi().getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<CategoryListEntity>>() {
                    @Override
                    public void call(ResponseEntity<CategoryListEntity> videoCategory) {
                        handleResponse(videoCategory);
                    }

                    private void handleResponse(ResponseEntity<CategoryListEntity> videoCategory) {
                        // Any other code leaves the view as it was.
                        if (videoCategory.getCode() == 10000) {
                            view.showEntities(videoCategory.getData().getCategories());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                    }
                });

    }
}
