/*
 * Loads the newest-JS listing page by page from the JS home endpoint and feeds the list inside it
 * to the view. Paging, the first loading state and failure handling come from the base list
 * presenter. Its refresh and loadNextPage set the page and call loadPage, and its PageSubscriber
 * shows content before onPageLoaded runs.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.view.JsNormalCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.JsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsNewestPresenter extends ListPagePresenter<JsNormalCallback> implements CommentContract {


    public JsNewestPresenter(JsNormalCallback view) {
        super(view);
    }

    @Override
    protected void loadPage(int page) {
        ApiProvider.getJsApi().getJsHome(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PageSubscriber<ResponseEntity<JsHomeEntity>>() {
            @Override
            protected void onPageLoaded(ResponseEntity<JsHomeEntity> responseEntity) {
                // Code 10000 is the only success case; otherwise the response message is shown as
                // the error.
                if (responseEntity.getCode() == 10000) {
                    JsHomeEntity entity = responseEntity.getData();
                    // Only the newest-JS list of the home entity is checked and passed on; nothing
                    // else in it is used here.
                    if (page == 0 && entity.getNewJsList().isEmpty()) {
                        view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                    }
                    // hasNext picks the view call: hideLoading2 when the server reports more
                    // pages, dismissProgress when this page is the last.
                    if (entity.isHasNext()) {
                        view.hideLoading2();
                    } else {
                        view.dismissProgress();
                    }
                    // Page 0 replaces the list and later pages append; after refresh and two
                    // loadNextPage calls, the view gets setData for page 0 and appendData for
                    // pages 1 and 2.
                    if (page == 0) {
                        view.setData(entity.getNewJsList());
                    } else {
                        view.appendData(entity.getNewJsList());
                    }
                } else {
                    view.showError(responseEntity.getMessage());
                }
            }
        }, errorAction);
    }
}
