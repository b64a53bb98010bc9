/*
 * Loads the income list page by page from the exchange API, with IncomeSubscriber applying each
 * response.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.IncomeContract;
import com.sj4399.mcpetool.app.view.IncomeCallback;
import com.sj4399.mcpetool.data.ApiProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomePresenter
        extends ListPagePresenter<IncomeCallback>
        implements IncomeContract {

    public IncomePresenter(IncomeCallback view) {
        super(view);
    }

    /**
     * The request runs on the io scheduler, the result is delivered on the main thread, and
     * failures go to the inherited errorAction.
     */
    @Override
    protected void loadPage(int page) {
        ApiProvider.getExchangeApi().getIncomeList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IncomeSubscriber(this, page), errorAction);
    }

}
