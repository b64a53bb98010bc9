/*
 * Fetches one forum tag by id for a TagView. loadTag shows loading, requests the tag on an IO
 * thread, and on the main thread switches the view to content, handing over the tag only when the
 * response code is 100; any error shows the view's network-error state instead.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.TagContract;
import com.sj4399.mcpetool.app.view.TagView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.forum.ApiResponse;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TagPresenter implements TagContract {
    TagView view;

    public TagPresenter(TagView view) {
        this.view = view;
    }

    @Override
    public void loadTag(String tagId) {
        view.showLoading();
        ApiProvider.getForumApi()
                .getTag(tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<TagEntity>>() {
                    @Override
                    public void call(ApiResponse<TagEntity> tagEntityApiResponse) {
                        view.showContent();
                        // Any other code still ends loading through showContent but binds no tag,
                        // so the view shows content with nothing filled in.
                        if (tagEntityApiResponse.getCode() == 100) {
                            TagEntity tagEntity = tagEntityApiResponse.getResult();
                            view.showTag(tagEntity);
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
