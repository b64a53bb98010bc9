/*
 * Loads the recommended games list page by page through ListPagePresenter, with
 * GamesRecommendSubscriber handling each response.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.view.GamesRecommendCallback;
import com.sj4399.mcpetool.data.ApiProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GamesRecommendPresenter
        extends ListPagePresenter<GamesRecommendCallback>
        implements CommentContract {


    public GamesRecommendPresenter(GamesRecommendCallback view) {
        super(view);
    }

    /**
     * The page number is passed to both the request and the subscriber, so the subscriber can
     * choose between replacing and appending the data.
     */
    @Override
    protected void loadPage(int page) {
        ApiProvider.getGamesRecommendApi().getGamesRecommend(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GamesRecommendSubscriber(this, page), errorAction);
    }

}
