/*
 * Lists one category's JS submissions page by page through a map upload repository and hands each
 * page to a refreshable list view. The category is fixed at construction. The base list presenter
 * decides which page to load and calls loadPage. Each response is logged, then checked for the
 * success code, an empty first page and whether more pages follow, before the data is set or
 * appended.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.PagedListContract;
import com.sj4399.mcpetool.app.view.JsListRefreshCallback;
import com.sj4399.mcpetool.data.api.MapService;
import com.sj4399.mcpetool.data.api.repository.MapUploadRepository;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsSubmissionListPresenter extends ListPagePresenter<JsListRefreshCallback> implements PagedListContract {
    /**
     * Defaults to empty but is always replaced by the constructor argument before any load.
     */
    private String category = "";
    /**
     * A new repository instance is created per presenter; it is typed as MapService and supplies
     * getJsList.
     */
    MapService repository = new MapUploadRepository();

    public JsSubmissionListPresenter(JsListRefreshCallback view, String category) {
        super(view);
        this.category = category;
    }

    @Override
    protected void loadPage(final int page) {
        // Logs the requested page number under a fixed tag before the request starts.
        LogUtils.log("JsPluginSubmissionListPresenterImpl", "currentpage=" + page);
        repository.getJsList(category, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PageSubscriber<ResponseEntity<JsListEntity>>() {
            @Override
            protected void onPageLoaded(ResponseEntity<JsListEntity> responseEntity) {
                // Only code 10000 counts as success; other codes show the response message instead
                // of touching the list.
                if (responseEntity.getCode() == 10000) {
                    JsListEntity entity = responseEntity.getData();
                    LogUtils.log("JsPluginSubmissionListPresenterImpl", "" + entity);
                    // For an empty first page, the view gets the never-submitted message and then
                    // still receives the empty entity through setData.
                    if (page == 0 && entity.getList().isEmpty()) {
                        view.showError(ResourceUtils.getString(R.string.never_submission_list));
                    }
                    // hasNext true calls hideLoading2; false calls dismissProgress.
                    if (entity.isHasNext()) {
                        view.hideLoading2();
                    } else {
                        view.dismissProgress();
                    }

                    // page is the final parameter captured by the callback, so a first-page
                    // response always replaces the list, even if loadNextPage ran meanwhile.
                    if (page == 0) {
                        view.setData(entity);
                    } else {
                        view.appendData(entity);
                    }
                } else {
                    view.showError(responseEntity.getMessage());
                }
            }
        }, errorAction);
    }
}
