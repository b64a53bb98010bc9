/*
 * Handles three exchange API requests: listing goods, exchanging one item, and refreshing the
 * user's coin balance. Each request runs on an IO thread and its result is handled on the Android
 * main thread. All three share one rule: code 20023 logs the user out through
 * LoginServiceProvider, then shows the message while finishing the view. A successful exchange or
 * balance refresh posts a SummaryHolder carrying the new property value on the EventBus for
 * subscribers elsewhere. Thrown errors go to showError, except in refreshCoins, which only hides
 * progress and logs.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.contract.ExchangeContract;
import com.sj4399.mcpetool.app.view.LetterListView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.ExchangeGoodsListEntity;
import com.sj4399.mcpetool.data.source.entities.PropertyEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.event.SummaryHolder;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GoodsExchangePresenter implements ExchangeContract {

    /**
     * Set in the constructor and used by every callback below, all of which run on the main
     * thread.
     */
    private LetterListView view;

    public GoodsExchangePresenter(LetterListView view) {
        this.view = view;
    }


    @Override
    public void loadExchangeGoods() {
        ApiProvider.getExchangeApi().getGoodsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ExchangeGoodsListEntity>>() {
                    @Override
                    public void call(ResponseEntity<ExchangeGoodsListEntity> responseEntity) {
                        handleResponse(responseEntity);
                    }

                    private void handleResponse(ResponseEntity<ExchangeGoodsListEntity> responseEntity) {
                        // 20023 is tested before the isTenThousand branch, so a logout code never
                        // reaches the goods list. The session is cleared before the view is told
                        // to finish.
                        if (responseEntity.getCode() == 20023) {
                            LoginServiceProvider.getInstance().logout();
                            view.showMessageAndFinish(responseEntity.getMessage());
                        } else if (TimeFormatUtils.isTenThousand(responseEntity.getCode())) {
                            // isTenThousand picks the branch that shows the goods list here,
                            // whereas refreshCoins compares the code with 10000 directly.
                            ExchangeGoodsListEntity entity = responseEntity.getData();
                            view.showLetters(entity.getGoodsEntities());
                        } else {
                            // Any other code shows an empty error text rather than the server
                            // message.
                            view.showError("");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // A failed request shows the same empty error text as an unexpected code.
                        view.showError("");
                    }
                });
    }

    @Override
    public void exchangeGoods(String goodsId, String cellphone, String detailAddress) {
        ApiProvider.getExchangeApi().exchangeGoods(goodsId, cellphone, detailAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<PropertyEntity>>() {
                    @Override
                    public void call(ResponseEntity<PropertyEntity> responseEntity) {
                        handleResponse(responseEntity);
                    }

                    private void handleResponse(ResponseEntity<PropertyEntity> responseEntity) {
                        if (responseEntity.getCode() == 20023) {
                            LoginServiceProvider.getInstance().logout();
                            view.showMessageAndFinish(responseEntity.getMessage());
                        } else if (TimeFormatUtils.isTenThousand(responseEntity.getCode())) {
                            // The returned property value goes both to the view's subtitle and,
                            // wrapped in a SummaryHolder, to EventBus subscribers.
                            view.showSubtitle(responseEntity.getData().getProperty());
                            EventBus.getInstance().post(new SummaryHolder(responseEntity.getData().getProperty()));
                        } else if (responseEntity.getCode() == 20018) {
                            // Code 20018 hides the empty state. Any other code matches no branch
                            // and makes no view call.
                            view.hideEmpty();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // A thrown error shows a fixed message text instead of anything taken from
                        // the throwable.
                        view.showError("网络异常");
                    }
                });
    }

    @Override
    public void refreshCoins() {
        ApiProvider.getExchangeApi().refreshProperty()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseEntity<Map<String, String>>>() {
                    @Override
                    public void onNext(ResponseEntity<Map<String, String>> responseEntity) {
                        handleResponse(responseEntity);
                    }

                    private void handleResponse(ResponseEntity<Map<String, String>> responseEntity) {
                        if (responseEntity.getCode() == 20023) {
                            LoginServiceProvider.getInstance().logout();
                            view.showMessageAndFinish(responseEntity.getMessage());
                        } else if (responseEntity.getCode() == 10000) {
                            //更新摘要
                            String property = responseEntity.getData().get("property");
                            // property is read from the data map by key. A missing key gives null,
                            // which is passed to both showTitle and SummaryHolder.
                            view.showTitle(property);
                            EventBus.getInstance().post(new SummaryHolder(property));
                        }
                    }

                    // The Subscriber form requires onCompleted, which has nothing to do here.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure hides the progress indicator and logs; the title keeps its
                        // previous value.
                        view.hideProgress();
                        LogUtils.error("UserAssetsDetailPresenter", "刷新助币失败");
                    }
                });
    }
}
