/*
 * Fetches submission settings for a profile view and uploads map or skin files through a
 * MapUploadRepository created in the constructor. Each request runs on an IO thread and reports
 * back on the main thread. The settings request moves the view between loading, content and error
 * states. The three upload methods share one pair of handlers: success hides the view's progress,
 * while any failure is announced as a ProgressEvent on the event bus rather than through the view.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.SubmissionPresenter;
import com.sj4399.mcpetool.app.view.ProfileView;
import com.sj4399.mcpetool.data.api.MapService;
import com.sj4399.mcpetool.data.api.repository.MapUploadRepository;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.event.ProgressEvent;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubmissionPresenterImpl implements SubmissionPresenter {
    ProfileView view;
    MapService repository;

    public SubmissionPresenterImpl(ProfileView view) {
        this.view = view;
        this.repository = new MapUploadRepository();
    }

    @Override
    public void submit(String type) {
        // Loading is shown before the request so that showContent or showNetworkError can replace
        // it.
        view.showLoading();
        repository.getMapDetail(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<SubmissionConfigsEntity>>() {
                    @Override
                    public void call(ResponseEntity<SubmissionConfigsEntity> response) {
                        handleSubmitResponse(response);
                    }

                    public void handleSubmitResponse(
                            ResponseEntity<SubmissionConfigsEntity> response) {
                        LogUtils.log("SubmissionPresenter", "--->" + response.toString());
                        // Content is shown first for every response, so a code other than 10000
                        // switches straight on to the network-error state.
                        view.showContent();
                        if (response.getCode() == 10000) {
                            view.showProfile(response.getData());
                        } else {
                            view.showNetworkError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        LogUtils.log("SubmissionPresenter", "--->" + throwable);
                        // A thrown error skips showContent and goes directly from loading to the
                        // network-error state.
                        view.showNetworkError();
                    }
                });
    }

    @Override
    public void submitFile(String mapName, String zoneId, String desc, File mapFile) {
        repository.uploadMap(mapName, zoneId, desc, mapFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSubmitResult, onSubmitError);
    }

    @Override
    public void updateFile(String mapName, String zoneId, String desc, File mapFile) {
        // Uploads through uploadSkin; otherwise it behaves like submitFile, with the same
        // arguments and handlers.
        repository.uploadSkin(mapName, zoneId, desc, mapFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSubmitResult, onSubmitError);
    }

    @Override
    public void submitFileWithType(String mapName, String zoneId, String desc, String mapType,
            File mapFile) {
        // The extra mapType argument is passed on to uploadMapWithCover, and results reach the
        // same shared handlers.
        repository.uploadMapWithCover(mapName, zoneId, desc, mapType, mapFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSubmitResult, onSubmitError);
    }

    /**
     * Instance field initializers run before the constructor body, so both handlers exist before
     * any upload method can subscribe them. Because they are shared, neither can tell which of the
     * three uploads finished.
     */
    private Action1<BaseResponseEntity> onSubmitResult = new Action1<BaseResponseEntity>() {
        @Override
        public void call(BaseResponseEntity response) {
            handleResult(response);
        }

        public void handleResult(BaseResponseEntity response) {
            // A non-10000 code and a thrown error both end in the same ProgressEvent(23), so
            // listeners see no difference between a rejected upload and a failed request.
            if (response.getCode() == 10000) {
                view.hideProgress();
            } else {
                EventBus.getInstance().post(new ProgressEvent(23));//上传失败
            }
        }
    };

    private Action1<Throwable> onSubmitError = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            handleError(e);
        }

        public void handleError(Throwable e) {
            LogUtils.log("SubmissionPresenter", "--e->" + e);
            EventBus.getInstance().post(new ProgressEvent(23));//上传失败
        }
    };
}
