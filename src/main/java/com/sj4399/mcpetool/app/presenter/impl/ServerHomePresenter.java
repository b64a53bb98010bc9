/*
 * Loads one page of the server home feed and turns it into a flat list of display items for a
 * RecommendItemsCallback view. Page 0 puts a banner built from the carousel first and replaces the
 * view's data. Later pages carry only list entries and are appended. Code 10000 is success. Other
 * codes show the server message, and a thrown error shows the network-error state.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.VideoHomePresenter;
import com.sj4399.mcpetool.app.view.RecommendItemsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ServerBannerEntity;
import com.sj4399.mcpetool.data.source.entities.ServerHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ServerHomePresenter extends ListPagePresenter<RecommendItemsCallback> implements VideoHomePresenter {

    public ServerHomePresenter(RecommendItemsCallback voiewView) {
        super(voiewView);
    }

    @Override
    protected void loadPage(final int page) {
        // Loading is shown on every page request, including pages that will be appended.
        view.showLoading();
        ApiProvider.getServerApi().getServerHome(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<ServerHomeEntity>>() {
                    @Override
                    public void onPageLoaded(ResponseEntity<ServerHomeEntity> serverHomeEntityResponse) {
                        if (serverHomeEntityResponse.getCode() == 10000) {
                            ServerHomeEntity serverHomeEntity = serverHomeEntityResponse.getData();
                            // A page counts as empty only when both the carousel and the list are
                            // null or empty. For example, a carousel with 3 entries and a null
                            // list still renders.
                            if ((serverHomeEntity.getCarousel() == null || serverHomeEntity.getCarousel().isEmpty())
                                    && (serverHomeEntity.getList() == null || serverHomeEntity.getList().isEmpty())) {
                                view.showError("没有找到相关内容");
                            } else {
                                view.showContent();
                                // Page 0 always takes the showConfirm branch, even when more pages
                                // exist. For later pages, showConfirm runs when hasNext is false
                                // and hideLoading2 runs when it is true.
                                if (!serverHomeEntity.isHasNext() || page == 0) {
                                    view.showConfirm();
                                } else {
                                    if (serverHomeEntity.isHasNext()) {
                                        view.hideLoading2();
                                    } else {
                                        view.dismissProgress();
                                    }
                                }
                                List<DisplayItem> displayItems = new ArrayList<>();
                                // The banner wraps the whole carousel as a single item at index 0
                                // of the first page. It is added even when the carousel is null or
                                // empty, as long as the list has entries.
                                if (page == 0) {
                                    ServerBannerEntity bannerEntity = new ServerBannerEntity();
                                    bannerEntity.setCarousel(serverHomeEntity.getCarousel());
                                    displayItems.add(bannerEntity);
                                }
                                // The list can still be null here when only the carousel had
                                // content, so it is checked before adding.
                                if (serverHomeEntity.getList() != null) {
                                    displayItems.addAll(serverHomeEntity.getList());
                                }

                                // Page 0 resets the view's contents. Any other page extends what
                                // earlier pages loaded.
                                if (page == 0) {
                                    view.setData(displayItems);
                                } else {
                                    view.appendData(displayItems);
                                }
                            }
                        } else {
                            view.showError(serverHomeEntityResponse.getMessage());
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
