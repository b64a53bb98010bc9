/*
 * Loads pages of JS resources from getJsList into a JsListResultCallback view. ListPagePresenter
 * drives loadPage with a page index. The request runs on an IO thread, the response is handled on
 * the main thread, and failures go to the inherited errorAction. Code 20023 logs out before
 * finishing the screen, 10000 passes the whole JsListEntity to the view, and any other code shows
 * the server message.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.view.JsListResultCallback;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteJsPresenter extends BaseListPresenter<JsListResultCallback> {

    public FavoriteJsPresenter(JsListResultCallback view) {
        super(view);
    }

    @Override
    protected void loadPage(final int pageIndex) {
        ApiProvider.getResourceListApi().getJsList(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<JsListEntity>>() {
                    @Override
                    public void onPageLoaded(ResponseEntity<JsListEntity> jsListEntityResponseEntity) {
                        // 20023: the login is no longer valid
                        if (jsListEntityResponseEntity.getCode() == 20023) {
                            LoginServiceProvider.getInstance().logout();
                            view.showMessageAndFinish(jsListEntityResponseEntity.getMessage());
                        } else if (jsListEntityResponseEntity.getCode() == 10000) {
                            JsListEntity data = jsListEntityResponseEntity.getData();
                            // An empty first page only triggers an extra dismissProgress. It is
                            // not reported as empty and still reaches appendData below.
                            if (pageIndex == 0 && data.getList().isEmpty()) {
                                view.dismissProgress();
                            }
                            // hasNext picks hideLoading2, otherwise dismissProgress. For an empty
                            // page 0 with hasNext false, dismissProgress therefore runs twice.
                            if (data.isHasNext()) {
                                view.hideLoading2();
                            } else {
                                view.dismissProgress();
                            }
                            // The whole entity, not just its list, is passed on: page 0 to
                            // appendData, later pages to setData.
                            if (pageIndex == 0) {
                                view.appendData(data);
                            } else {
                                view.setData(data);
                            }
                        } else {
                            view.showError(jsListEntityResponseEntity.getMessage());
                        }
                    }
                }, errorAction);
    }
}
