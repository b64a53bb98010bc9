/*
 * Loads the forum home list a page at a time and hands each response to a ForumHomeSubscriber
 * bound to this presenter.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.ForumHomeContract;
import com.sj4399.mcpetool.app.view.DisplayItemsPageCallback;
import com.sj4399.mcpetool.data.ApiProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForumHomePresenter extends ListPagePresenter<DisplayItemsPageCallback> implements ForumHomeContract {


    public ForumHomePresenter(DisplayItemsPageCallback view) {
        super(view);

    }


    /**
     * The request runs on the io scheduler and its result is delivered on the main thread.
     * Failures go to errorAction, which is inherited from ListPagePresenter.
     */
    @Override
    protected void loadPage(int page) {
        ApiProvider.getForumHomeApi().getForumHome(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumHomeSubscriber(this, page), errorAction);

    }

}
