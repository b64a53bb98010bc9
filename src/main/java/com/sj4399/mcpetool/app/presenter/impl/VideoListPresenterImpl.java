/*
 * Loads paged video lists for one category and keyword, both read as inherited
 * ResourceCategoryPresenter fields. Requests run on an IO thread and results are handled on the
 * Android main thread. Page 0 replaces the view's data with the whole VideoListEntity, and later
 * pages append it. A code other than 10000 shows the server message, and errors go to errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.VideoCategoryListPresenter;
import com.sj4399.mcpetool.app.view.VideoListCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoListPresenterImpl extends ResourceCategoryPresenter<VideoListCallback> implements
                                                                                                    VideoCategoryListPresenter {

    public VideoListPresenterImpl(VideoListCallback view, String category) {
        // category is handed to ResourceCategoryPresenter, and loadPage reads category and keyword
        // as inherited fields.
        super(view, category);

    }

    @Override
    protected void loadPage(final int pageNumber) {
        ApiProvider.getVideoApi().getVideoList(category, keyword, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<VideoListEntity>>() {
                    @Override
                    protected void onPageLoaded(ResponseEntity<VideoListEntity> videoListEntityResponseEntity) {
                        if (videoListEntityResponseEntity.getCode() == 10000) {

                            VideoListEntity list = videoListEntityResponseEntity.getData();
                            // An empty first page shows the no-content error, but handling still
                            // continues, setting the loading state and passing the empty list to
                            // setData.
                            if (pageNumber == 0 && list.getList().isEmpty()) {
                                view.showError("没有内容");
                            }

                            // hasNext chooses between hideLoading2 and dismissProgress, and this
                            // happens before the data is set.
                            if (list.isHasNext()) {

                                //还有下一页
                                view.hideLoading2();
                            } else {
                                view.dismissProgress();
                            }

                            if (pageNumber == 0) {

                                // Here the view receives the VideoListEntity itself, rather than a
                                // list of DisplayItems built from it.
                                VideoListPresenterImpl.this.view.setData(list);
                            } else {

                                ((VideoListCallback) view).appendData(list);
                            }

                        } else {

                            view.showError(videoListEntityResponseEntity.getMessage());
                        }
                    }
                }, errorAction);
    }
}
