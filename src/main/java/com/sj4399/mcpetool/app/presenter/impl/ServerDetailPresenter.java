/*
 * Fetches one server's detail by id on an IO thread and hands it to a ValueView on the Android
 * main thread. The view moves from loading to content, or to the network-error state.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.view.ValueView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.ServerEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads one server's detail into a ValueView. Only code 10000 counts as success.
 */
public class ServerDetailPresenter extends GenericPresenter<ServerEntity> {

    public ServerDetailPresenter(ValueView<ServerEntity> detailView) {
        super(detailView);
    }

    @Override
    public void loadDetail(String serverId) {
        // Loading is shown before the request starts, and each of the three outcomes below
        // replaces it: content on success, the network-error state otherwise.
        view.showLoading();
        ApiProvider.getServerApi().getServerDetail(serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ServerEntity>>() {
                    @Override
                    public void call(ResponseEntity<ServerEntity> serverEntityResponse) {
                        // Any code other than 10000 shows the same network-error state as a thrown
                        // error, so the view cannot tell a rejected response from a failed
                        // request.
                        if (serverEntityResponse.getCode() == 10000) {
                            // The value is handed to the view before the content state is switched
                            // on.
                            view.showValue(serverEntityResponse.getData());
                            view.showContent();
                        } else {
                            view.showNetworkError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showNetworkError();
                    }
                });

    }
}
