/*
 * Loads one video's detail by id for a ValueView through GenericPresenter, with the request on an
 * IO thread and the result handled on the Android main thread. Server replies and thrown errors
 * take different paths. A reply whose code is not 10000 shows its server message through
 * showError, while a failed request calls showNetworkError.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.view.ValueView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The type parameter VideoEntity matches the ValueView<VideoEntity> that the constructor receives.
 */
public class VideoDetailPresenterImpl extends GenericPresenter<VideoEntity> {

    public VideoDetailPresenterImpl(ValueView<VideoEntity> view) {
        super(view);
    }

    @Override
    public void loadDetail(String id) {
        // The id goes straight to getVideoDetail, and each call makes a new request.
        ApiProvider.getVideoApi().getVideoDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<VideoEntity>>() {
                    @Override
                    public void call(ResponseEntity<VideoEntity> videoEntityResponseEntity) {
                        handleResponse(videoEntityResponseEntity);
                    }

                    private void handleResponse(ResponseEntity<VideoEntity> videoEntityResponseEntity) {
                        // Only code 10000 reaches showValue, then showContent puts the content
                        // back after a retried failure. Other codes show the server's message.
                        if (videoEntityResponseEntity.getCode() == 10000) {

                            VideoEntity videoEntity = videoEntityResponseEntity.getData();
                            view.showValue(videoEntity);
                            view.showContent();
                        } else {
                            view.showError(videoEntityResponseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // The throwable's message is only logged at debug level; the view gets
                        // just the generic network error.
                        LogUtils.debug("VideoDetailPresenterImpl", throwable.getMessage());
                        view.showNetworkError();
                    }
                });
    }
}
