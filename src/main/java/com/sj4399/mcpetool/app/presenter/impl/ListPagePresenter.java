/*
 * Shared base for paged list presenters. It keeps a page counter and a flag set after the first
 * successful response. Subclasses implement loadPage and subscribe with a PageSubscriber plus
 * errorAction, so every success marks the list loaded and shows content before the subclass
 * handles the data.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.ui.contract.DataView;

import rx.functions.Action1;

public abstract class ListPagePresenter<T extends DataView> {
    /**
     * Counts from 0; refresh resets it, and loadNextPage raises it before requesting.
     */
    protected int page = 0;
    protected T view;
    protected boolean hasLoaded = false;
    protected Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            LogUtils.logError("ListPagePresenter", "throwableAction:" + throwable.getMessage(), throwable);
            // A failed first page shows a network error; a failed later page steps the counter
            // back, so if page 2 fails it returns to 1 and the next loadNextPage asks for 2 again.
            if (page == 0) {
                view.showNetworkError();
            } else {
                page--;
                view.showToast("");
            }
        }
    };

    public ListPagePresenter(T view) {
        this.view = view;
    }

    public void refresh() {
        // The loading state is shown only until some page has succeeded; later refreshes keep the
        // current content visible.
        if (!hasLoaded) {
            view.showLoading();
        }
        this.page = 0;
        loadPage(page);
    }

    public void loadNextPage() {
        // The counter is raised before the request, so errorAction must undo it on failure.
        page++;
        loadPage(page);
    }

    /**
     * 获取指定页数的数据
     */
    protected abstract void loadPage(int page);

    /**
     * 对数据返回做一些通用的处理
     */
    protected abstract class PageSubscriber<M> implements Action1<M> {

        @Override
        public void call(M data) {
            // Set before showContent, so any later refresh skips showLoading.
            hasLoaded = true;
            view.showContent();
            onPageLoaded(data);
        }

        /**
         * 在{@link #call}之后调用，可以认为数据均加载完成
         */
        protected abstract void onPageLoaded(M data);
    }
}
