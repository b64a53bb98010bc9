/*
 * Passes the prebuilt script home list to the view, showing content and dismissing progress first.
 * A null list is ignored.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.view.RecommendItemsCallback;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

class JsHomeSubscriber
        extends ListPagePresenter<RecommendItemsCallback>.PageSubscriber<List<DisplayItem>> {
    final JsHomePresenter presenter;

    JsHomeSubscriber(JsHomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void onPageLoaded(List<DisplayItem> response) {

        if (response != null) {
            presenter.view.showContent();
            presenter.view.dismissProgress();

            presenter.view.setData(response);
        }

    }


}
