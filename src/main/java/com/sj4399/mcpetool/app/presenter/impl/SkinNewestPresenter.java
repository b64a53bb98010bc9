/*
 * Pages through the newest skins by requesting the skin home endpoint with the page index and
 * reading only its newest-skin list. The list goes to a SkinsCallback view: page 0 replaces its
 * data and later pages append. hasNext picks between hiding the load-more indicator and dismissing
 * progress. Non-10000 codes show the response message, and failures go to errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.VideoHomePresenter;
import com.sj4399.mcpetool.app.view.SkinsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.SkinHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SkinNewestPresenter extends ListPagePresenter<SkinsCallback> implements VideoHomePresenter {

    public SkinNewestPresenter(SkinsCallback voiewView) {
        super(voiewView);
    }

    @Override
    protected void loadPage(final int page) {
        // Unlike SkinHomePresenter, this passes the page index through, so the same endpoint
        // serves successive pages here.
        ApiProvider.getConfigApi().getSkinHome(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<SkinHomeEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<SkinHomeEntity> skinHomeEntityResponse) {
                        if (skinHomeEntityResponse.getCode() == 10000) {
                            SkinHomeEntity skinHomeEntity = skinHomeEntityResponse.getData();
                            // An empty first page shows the empty-folder string, then still
                            // continues to setData.
                            if (page == 0 && skinHomeEntity.getNewestSkinList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }
                            if (skinHomeEntity.isHasNext()) {
                                view.hideLoading2();
                            } else {
                                view.dismissProgress();
                            }
                            if (page == 0) {
                                // Only the newest-skin list is read. The carousel and hot skins in
                                // the same response are not used here.
                                view.setData(skinHomeEntity.getNewestSkinList());
                            } else {
                                view.appendData(skinHomeEntity.getNewestSkinList());
                            }
                        } else {
                            view.showError(skinHomeEntityResponse.getMessage());
                        }
                    }
                }, errorAction);
    }
}
