/*
 * Sends gift-exchange and portrait-use requests for a LoadingView, each on an IO thread with
 * results handled on the Android main thread. An exchange result picks one of three toasts by
 * response code. On success it also tells the view and refreshes the logged-in user's info. A
 * portrait-use result only notifies the view on success. Thrown errors in both paths are only
 * logged.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.contract.ExchangePresenter;
import com.sj4399.mcpetool.app.view.LoadingView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExchangePresenterImpl implements ExchangePresenter {

    private LoadingView view;

    public ExchangePresenterImpl(LoadingView view) {
        this.view = view;
    }

    @Override
    public void exchangeCoins(int giftId) {
        ApiProvider.getDressupPortraitApi().exchange(giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<Object>>() {
                    @Override
                    public void call(ResponseEntity<Object> response) {
                        handleExchangeResult(response);
                    }

                    // Code 10000 is success and 20018 gets its own not-enough-coins message. Every
                    // other code, such as 500, falls through to the generic failure toast. Only
                    // the success branch calls onExchanged and refreshUserInfo.
                    public void handleExchangeResult(ResponseEntity<Object> response) {
                        if (response.getCode() == 10000) {
                            view.onExchanged();
                            ToastUtils.show(McpeApplication.getAppContext(), "兑换成功");
                            LoginServiceProvider.getInstance().refreshUserInfo();
                        } else if (response.getCode() == 20018) {
                            ToastUtils.show(McpeApplication.getAppContext(), "助币不足，先去赚钱哦~");
                        } else {
                            ToastUtils.show(McpeApplication.getAppContext(), "兑换失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // The error is logged at info level only; the view gets no callback, so it is
                    // never told that the exchange ended.
                    public void handleError(Throwable throwable) {
                        LogUtils.logInfo("DecPreviewPresenterImpl", throwable.getMessage());
                    }
                });
    }

    @Override
    public void cancelRedeem(int uid) {
        // The given id goes to the usePortrait endpoint.
        ApiProvider.getDressupPortraitApi().usePortrait(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<Object>>() {
                    @Override
                    public void call(ResponseEntity<Object> response) {
                        handleCancelResult(response);
                    }

                    public void handleCancelResult(ResponseEntity<Object> response) {
                        // Only code 10000 reaches the view through onUsed; any other code is
                        // dropped without a message or toast.
                        if (response.getCode() == 10000) {
                            view.onUsed();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        LogUtils.logInfo("DecPreviewPresenterImpl", throwable.getMessage());
                    }
                });
    }
}
