/*
 * Loads dress-up portrait pages from the portrait API on an IO thread and handles each response on
 * the Android main thread. ListPagePresenter drives paging through loadPage. Page 0 replaces the
 * view's list and puts a ShopDecorationTitleEntity at its top, and later pages are appended. A
 * code other than 10000 shows the server message, and a thrown error is logged and passed to the
 * inherited errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.DressupPresenter;
import com.sj4399.mcpetool.app.view.HomeItemsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitListEntity;
import com.sj4399.mcpetool.data.source.entities.ShopDecorationTitleEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DressupPresenterImpl extends ListPagePresenter<HomeItemsCallback> implements DressupPresenter {

    public DressupPresenterImpl(HomeItemsCallback view) {
        super(view);
    }

    @Override
    protected void loadPage(final int pageNumber) {
        // subscribeOn moves the request off the main thread, and observeOn brings onPageLoaded and
        // the error action back to the main thread, where Android requires view calls to run.
        ApiProvider.getDressupPortraitApi().getPortraitList(pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<DressupPortraitListEntity>>() {
                    @Override
                    public void onPageLoaded(ResponseEntity<DressupPortraitListEntity> attentionMainEntityResponseEntity) {

                        if (attentionMainEntityResponseEntity.getCode() == 10000) {

                            DressupPortraitListEntity list = attentionMainEntityResponseEntity.getData();
                            // A null or empty avatar list ends handling here, before any
                            // loading-state or data call is made on the view.
                            if (list.getAvatars() == null || list.getAvatars().size() == 0) {
                                return;
                            }

                            List<DisplayItem> displayItems = new ArrayList<>();
                            // Only page 0 gets the title entity, so it appears once, at the top.
                            // For example, page 0 with 12 avatars yields 13 items, while page 1
                            // with 12 avatars yields 12.
                            if (pageNumber == 0) {
                                ShopDecorationTitleEntity decorationTitle = new ShopDecorationTitleEntity();
                                displayItems.add(decorationTitle);
                            }
                            displayItems.addAll(list.getAvatars());
                            // isHasNext picks the loading-state call the view gets: hideLoading2
                            // when more pages remain, dismissProgress on the last page.
                            if (list.isHasNext()) {

                                //还有下一页
                                LogUtils.debug("notice_log", "has_next");
                                view.hideLoading2();
                            } else {

                                view.dismissProgress();
                            }
                            // Page 0 replaces the list, so reloading it drops the old items; every
                            // other page is appended after what is already shown.
                            if (pageNumber == 0) {

                                ((HomeItemsCallback)view).setData(displayItems);
                            } else {

                                ((HomeItemsCallback)view).appendData(displayItems);
                            }
                        } else {

                            // Any code other than 10000 shows the server message and leaves the
                            // list unchanged.
                            view.showError(attentionMainEntityResponseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // A failure is logged and passed on to errorAction.
                    private void handleError(Throwable throwable) {
                        LogUtils.error("DressupPresenterImplLog", throwable.getMessage());
                        errorAction.call(throwable);
                    }
                });
    }
}
