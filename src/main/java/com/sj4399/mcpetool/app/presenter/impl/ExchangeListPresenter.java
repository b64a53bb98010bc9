/*
 * Loads pages of the exchange list and pushes them to an ExchangeCallback view. ListPagePresenter
 * calls loadPage with a page index. The request runs on an IO thread and its result comes back on
 * the Android main thread. There the anonymous PageSubscriber turns the response code, the list's
 * emptiness and the hasNext flag into view calls. Failures go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.ExchangeListContract;
import com.sj4399.mcpetool.app.view.ExchangeCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.ExchangeListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeListPresenter extends ListPagePresenter<ExchangeCallback> implements ExchangeListContract {

    public ExchangeListPresenter(ExchangeCallback view) {
        super(view);
    }

    @Override
    protected void loadPage(final int pageIndex) {
        // The final pageIndex is captured by the subscriber, so the callback knows which page it
        // is handling.
        ApiProvider.getExchangeApi().getExchangeList(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<ExchangeListEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<ExchangeListEntity> exchangeListEntity) {
                        // 10000 is the success code of the server
                        if (exchangeListEntity.getCode() == 10000) {
                            view.showContent();
                            ExchangeListEntity data = exchangeListEntity.getData();
                            // Only an empty first page counts as no content. An empty later page
                            // falls through, and its empty list is handed to the view.
                            if (pageIndex == 0 && data.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.error_empty));
                            } else {
                                // hideLoading2 runs while the server reports more pages, and
                                // dismissProgress runs once the last page arrives.
                                if (data.isHasNext()) {
                                    view.hideLoading2();
                                } else {
                                    view.dismissProgress();
                                }
                                // Page 0 goes to appendData and every other page goes to setData.
                                if (pageIndex == 0) {
                                    view.appendData(data.getList());
                                } else {
                                    view.setData(data.getList());
                                }
                            }
                        } else {
                            view.showError(exchangeListEntity.getMessage());
                        }
                    }
                }, errorAction);
    }
}
