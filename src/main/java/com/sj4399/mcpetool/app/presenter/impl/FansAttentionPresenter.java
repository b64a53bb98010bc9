/*
 * Sends a follow request for a user and reports the outcome to an ErrorView. The request runs on
 * an IO thread and the response is handled on the main thread. start and stop do nothing.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.contract.FansAttentionContract;
import com.sj4399.mcpetool.app.view.ErrorView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FansAttentionPresenter implements FansAttentionContract {

    ErrorView view;

    public FansAttentionPresenter(ErrorView view) {
        this.view = view;
    }

    public void start() {

    }

    public void stop() {

    }

    @Override
    public void follow(final String userId, String followId) {
        // followId goes first and userId second in the API call. The final userId is captured for
        // the success branch.
        ApiProvider.getResourceDetailApi().follow(followId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<Object>>() {
                    @Override
                    public void call(ResponseEntity<Object> objectResponseEntity) {
                        // On success the userId is handed to view.showError. Any code other than
                        // 10000 and 10001 produces no feedback at all.
                        if (objectResponseEntity.getCode() == 10000) {
                            view.showError(userId);
                        } else if (objectResponseEntity.getCode() == 10001) {
                            // the other user does not use the app, so following is not possible
                            ToastUtils.show(McpeApplication.getAppContext(), "对方未使用助手，暂时无法关注。");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, and the view is not updated.
                        LogUtils.error("FansAttentionPresenterImpl", throwable.getMessage());
                    }
                });
    }
}
