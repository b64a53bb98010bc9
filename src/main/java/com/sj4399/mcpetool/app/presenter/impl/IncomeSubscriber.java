/*
 * Applies one income-list response to the view, with separate handling for code 20023, success
 * (10000) and any other code. Unlike the games list, an empty first page stops after the error
 * message and never reaches setData.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.view.IncomeCallback;
import com.sj4399.mcpetool.data.source.entities.IncomeListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

class IncomeSubscriber
        extends ListPagePresenter<IncomeCallback>.PageSubscriber<ResponseEntity<IncomeListEntity>> {
    final IncomePresenter presenter;
    final int page;

    IncomeSubscriber(IncomePresenter presenter, int page) {
        presenter.super();
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    protected void onPageLoaded(ResponseEntity<IncomeListEntity> response) {
        // 20023: the login is no longer valid, so log out and tell the view
        if (response.getCode() == 20023) {
            LoginServiceProvider.getInstance().logout();
            presenter.view.showMessageAndFinish(response.getMessage());
        } else if (response.getCode() == 10000) {

            IncomeListEntity data = response.getData();

            // Content is shown first, so the empty message or the rows that follow replace
            // whatever loading state was visible.
            presenter.view.showContent();
            if (page == 0 && data.getList().isEmpty()) {
                presenter.view.showError(ResourceUtils.getString(R.string.error_empty));
            } else {
                if (data.isHasNext()) {
                    presenter.view.hideLoading2();
                } else {
                    presenter.view.dismissProgress();
                }

                // Page 0 replaces the rows, and later pages append to them.
                if (page == 0) {
                    presenter.view.setData(data.getList());
                } else {
                    presenter.view.appendData(data.getList());
                }
            }
        } else {
            presenter.view.showError(response.getMessage());
        }
    }
}
