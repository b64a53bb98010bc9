/*
 * Submits a feedback form through the post API and reports the server's response code back to a
 * PageIndexView. The request runs on an IO thread and the result is delivered on the main thread.
 * The view is the only state.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.contract.FeedbackContract;
import com.sj4399.mcpetool.app.view.PageIndexView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedbackPresenter implements FeedbackContract {
    PageIndexView view;

    public FeedbackPresenter(PageIndexView view) {

        this.view = view;
    }


    @Override
    public void submitFeedback(String type, String content, String tel, String qq) {

        // type, content, tel and qq are forwarded in that order without any checks.
        ApiProvider.getPostApi().submitFeedback(type, content, tel, qq)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<BaseResponseEntity>() {
                    @Override
                    public void call(BaseResponseEntity baseResponseEntity) {
                        onSubmitted(baseResponseEntity);
                    }

                    public void onSubmitted(BaseResponseEntity baseResponseEntity) {
                        // The raw response code, success or not, is passed to setPageIndex, so the
                        // view decides what each code means.
                        view.setPageIndex(baseResponseEntity.getCode());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // Every failure shows the same fixed toast. The throwable is neither
                        // logged nor inspected.
                        ToastUtils.show(McpeApplication.getAppContext(), "反馈失败,网络异常");
                    }
                });
    }
}
