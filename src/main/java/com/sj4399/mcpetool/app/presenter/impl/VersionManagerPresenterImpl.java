/*
 * Loads pages of game versions from a McGameApi repository on an IO thread and hands each result
 * to the view on the Android main thread. Every page, whatever its number, replaces the view's
 * data through setData, and errors go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.VersionManagerPresenter;
import com.sj4399.mcpetool.app.view.GameListCallback;
import com.sj4399.mcpetool.data.api.McGameApi;
import com.sj4399.mcpetool.data.source.entities.McGameListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VersionManagerPresenterImpl extends ListPagePresenter<GameListCallback> implements
        VersionManagerPresenter {

    public VersionManagerPresenterImpl(GameListCallback view) {
        super(view);
    }

    /**
     * The declared type is data.api.McGameApi, and the instance is the same-named class in
     * data.api.repository, which is why it is written with its full name. It is created once, when
     * the presenter is constructed.
     */
    McGameApi gameRepository = new com.sj4399.mcpetool.data.api.repository.McGameApi();


    @Override
    protected void loadPage(final int pageNumber) {
        LogUtils.debug("VersionManagerPresenter","currentpage="+pageNumber);
        gameRepository.listMcGames(pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<McGameListEntity>>() {
                    @Override
                    public void call(ResponseEntity<McGameListEntity> responseEntity) {
                        handleResponse(responseEntity);
                    }

                    private void handleResponse(ResponseEntity<McGameListEntity> responseEntity) {
                        // The response code is not checked. showContent runs first, and the data
                        // is then passed to setData as it came.
                        view.showContent();
                        ((GameListCallback) view).setData(responseEntity.getData());
                        LogUtils.debug("VersionManagerPresenter", responseEntity.toString());
                    }
                }, errorAction);
    }
}
