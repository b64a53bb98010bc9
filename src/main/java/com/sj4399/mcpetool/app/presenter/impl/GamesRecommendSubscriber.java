/*
 * Applies one recommended-games response to the view. It sets the loading state from hasNext,
 * replaces the data on page 0 and appends it on later pages. The whole list entity is passed on,
 * not just its list.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.view.GamesRecommendCallback;
import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

class GamesRecommendSubscriber
        extends ListPagePresenter<GamesRecommendCallback>.PageSubscriber<ResponseEntity<GamesRecommendListEntity>> {
    final GamesRecommendPresenter presenter;
    final int page;

    GamesRecommendSubscriber(GamesRecommendPresenter presenter, int page) {
        presenter.super();
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onPageLoaded(ResponseEntity<GamesRecommendListEntity> response) {
        if (response.getCode() == 10000) {
            GamesRecommendListEntity data = response.getData();
            // An empty first page shows the empty message but is still passed to setData below.
            if (page == 0 && data.getList().isEmpty()) {
                presenter.view.showError(ResourceUtils.getString(R.string.filemanager_empty));
            }

            // A further page hides only the secondary loading indicator. The last page dismisses
            // the progress display.
            if (data.isHasNext()) {
                presenter.view.hideLoading2();
            } else {
                presenter.view.dismissProgress();
            }

            if (page == 0) {
                presenter.view.setData(data);
            } else {
                presenter.view.appendData(data);
            }
        } else {
            presenter.view.showError(response.getMessage());
        }
    }

}
