/*
 * Loads the video home feed page by page for a RecommendItemsCallback view, with requests on an IO
 * thread and results on the Android main thread. Page 0 starts with a VideoHeaderEntity built from
 * the response's carousel, category and hot-video parts, followed by the newest videos. Later
 * pages carry only newest videos and are appended. A code other than 10000 shows the server
 * message, and thrown errors go to errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.VideoHomePresenter;
import com.sj4399.mcpetool.app.view.RecommendItemsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.VideoHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.VideoHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoHomePresenterImpl extends ListPagePresenter<RecommendItemsCallback> implements VideoHomePresenter {

    public VideoHomePresenterImpl(RecommendItemsCallback view) {
        super(view);
    }

    @Override
    protected void loadPage(final int pageNumber) {

        ApiProvider.getVideoApi().getVideoHome(pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<VideoHomeEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<VideoHomeEntity> videoHomeEntityResponseEntity) {
                        if (videoHomeEntityResponseEntity.getCode() == 10000) {
                            VideoHomeEntity entitiy = videoHomeEntityResponseEntity.getData();

                            if (entitiy.isHasNext()) {

                                //还有下一页
                                VideoHomePresenterImpl.this.view.hideLoading2();
                            } else {
                                // This reaches the presenter's view field, the same one used
                                // unqualified further down. Here the loading state is set before
                                // the item list is built.
                                VideoHomePresenterImpl.this.view.dismissProgress();
                            }
                            List<DisplayItem> displayItems = new ArrayList<>();
                            // Example: page 0 with 10 newest videos gives 11 items with the header
                            // first, while page 1 with 10 gives 10.
                            if (pageNumber == 0) {
                                //首次数据
                                VideoHeaderEntity header = new VideoHeaderEntity();
                                header.setCarousel(entitiy.getCarousel());
                                header.setCategory(entitiy.getCategory());
                                header.setHotVideo(entitiy.getHotVideo());
                                displayItems.add(header);
                            }
                            displayItems.addAll(entitiy.getNewest());
                            // Page 0 replaces the list, so reloading it rebuilds the header along
                            // with the videos.
                            if (pageNumber == 0) {
                                ((RecommendItemsCallback) view).setData(displayItems);
                            } else {
                                ((RecommendItemsCallback) view).appendData(displayItems);
                            }
                        } else {
                            view.showError(videoHomeEntityResponseEntity.getMessage());
                        }
                    }
                }, errorAction);
    }

}
