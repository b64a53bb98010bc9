/*
 * Loads the map category list once and pushes it to an EntityListView. loadCategories shows the
 * loading state, runs the map API request on the io scheduler, and delivers the result on the
 * Android main thread. The success callback first switches the view to content, then shows either
 * the categories or the server's message. An error thrown by the request reaches the second
 * callback instead, which shows the network error state.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.VideoCategoryPresenter;
import com.sj4399.mcpetool.app.view.EntityListView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MapClassifyPresenterImpl implements VideoCategoryPresenter {


    /**
     * Set once in the constructor and then used only from the main-thread callbacks below.
     */
    EntityListView view;

    public MapClassifyPresenterImpl(EntityListView view) {
        this.view = view;
    }

    @Override
    public void loadCategories() {
        view.showLoading();
        ApiProvider.getMapApi().getMapCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<CategoryListEntity>>() {

                    @Override
            public void call(ResponseEntity<CategoryListEntity> listEntityResponseEntity) {
                        // showContent runs before the code check, so the loading state is cleared
                        // even when the server reports a failure.
                        view.showContent();
                        // A response code of 10000 takes the data path; any other code shows the
                        // response's own message as the error text.
                        if (listEntityResponseEntity.getCode() == 10000) {
                            List<CategoryEntity> list = listEntityResponseEntity.getData().getCategories();
                            view.showEntities(list);
                        } else {
                            view.showError(listEntityResponseEntity.getMessage());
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
