/*
 * Loads pages of skins from getSkinList into a SkinListResultCallback view. ListPagePresenter
 * drives loadPage with a page index. The request runs on an IO thread, the response is handled on
 * the main thread, and failures go to the inherited errorAction. Code 20023 logs out before
 * finishing the screen, 10000 passes the whole SkinListEntity to the view, and any other code
 * shows the server message.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.view.SkinListResultCallback;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteSkinPresenter extends BaseListPresenter<SkinListResultCallback> {

    public FavoriteSkinPresenter(SkinListResultCallback view) {
        super(view);

    }

    @Override
    protected void loadPage(final int pageIndex) {
        ApiProvider.getResourceListApi().getSkinList(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<SkinListEntity>>() {
                    @Override
                    public void onPageLoaded(ResponseEntity<SkinListEntity> skinListEntityResponseEntity) {
                        // 20023: the login is no longer valid
                        if (skinListEntityResponseEntity.getCode() == 20023) {
                            LoginServiceProvider.getInstance().logout();
                            view.showMessageAndFinish(skinListEntityResponseEntity.getMessage());
                        } else if (skinListEntityResponseEntity.getCode() == 10000) {
                            SkinListEntity data = skinListEntityResponseEntity.getData();
                            // An empty first page just gets an early dismissProgress. It is not
                            // shown as empty and still flows into appendData.
                            if (pageIndex == 0 && data.getList().isEmpty()) {
                                view.dismissProgress();
                            }
                            // hideLoading2 runs while more pages exist, otherwise dismissProgress.
                            // For example, an empty page 0 with hasNext false calls
                            // dismissProgress twice.
                            if (data.isHasNext()) {
                                view.hideLoading2();
                            } else {
                                view.dismissProgress();
                            }
                            // The full entity goes to appendData for page 0 and to setData for
                            // every later page.
                            if (pageIndex == 0) {
                                view.appendData(data);
                            } else {
                                view.setData(data);
                            }
                        } else {
                            view.showError(skinListEntityResponseEntity.getMessage());
                        }
                    }
                }, errorAction);
    }
}
