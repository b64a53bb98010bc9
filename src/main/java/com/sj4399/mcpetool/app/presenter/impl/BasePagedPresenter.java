/*
 * Drives page-by-page loading for a fragment view. refresh restarts at page 0 and loadNextPage
 * advances the shared pageIndex, while subclasses fetch each page in loadPage. Results come back
 * through a PageSubscriber and failures through throwableAction, and both share the loading flag
 * and pageIndex with the outer class.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.view.FragmentView;

import rx.functions.Action1;

public abstract class BasePagedPresenter {
    private static final String TAG = BasePagedPresenter.class.getSimpleName();
    protected FragmentView view;

    protected boolean loading = false;
    protected int pageIndex = 0;

    public BasePagedPresenter(FragmentView view) {
        this.view = view;
    }

    public void refresh() {
        // The loading view appears only before the first page has arrived, because PageSubscriber
        // sets loading to true and nothing here sets it back.
        if (!loading) {
            view.showLoading();
        }
        pageIndex = 0;
        loadPage(pageIndex);
    }


    protected abstract void loadPage(int pageIndex);

    public void loadNextPage() {
        pageIndex += 1;
        loadPage(pageIndex);
    }

    protected abstract class PageSubscriber<M> implements Action1<M> {

        @Override
        public void call(M pageType) {
            loading = true;
            view.showContent();
            onPageLoaded(pageType);
        }

        protected abstract void onPageLoaded(M response);
    }

    protected Action1 throwableAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            handleError(throwable);
        }

        public void handleError(Throwable throwable) {
            LogUtils.logError(TAG, "throwableAction:" + throwable.getMessage(), throwable);

            // A failure on page 0 leaves nothing to show, so it reports a network error. A later
            // page steps the index back instead: a failure at 2 leaves 1, so the next loadNextPage
            // asks for page 2 again.
            if (pageIndex == 0) {
                view.showNetworkError();
            } else {
                pageIndex -= 1;
            }
        }
    };
}
