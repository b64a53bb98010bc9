/*
 * Loads a forum's thread list page by page, filtered by forum id and tag id, and feeds each page
 * to a RecommendItemsCallback view. Each page request runs on an IO thread and is handled on the
 * main thread by a PageSubscriber, with failures going to errorAction. A handled page also posts
 * the tag's total thread count as a CaptionHolder on the event bus. Separately, loadTopicsAndTags
 * pairs a user-center tip request with a forum stats request and posts their summed count as one
 * MessageCountEvent.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.TopicFeedPresenter;
import com.sj4399.mcpetool.app.view.RecommendItemsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.TopicListHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.entities.forum.ApiResponse;
import com.sj4399.mcpetool.data.source.entities.forum.MessageStats;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.data.source.entities.forum.ThreadList;
import com.sj4399.mcpetool.data.source.entities.forum.ThreadPage;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.event.CaptionHolder;
import com.sj4399.mcpetool.event.MessageCountEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ForumTopicPresenter extends ListPagePresenter<RecommendItemsCallback>
        implements TopicFeedPresenter {
    private String forumId;
    private String tagId;

    public ForumTopicPresenter(RecommendItemsCallback view, String filterId, String tagId) {
        super(view);
        // The filterId argument is kept as the forum id sent with every page request.
        this.forumId = filterId;
        this.tagId = tagId;
    }

    @Override
    protected void loadPage(final int page) {

        // The page number travels as a string. The handler below branches on the page number the
        // server returns, not on the page argument.
        ApiProvider.getForumApi()
                .getTopicList(forumId, String.valueOf(page), tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ApiResponse<ThreadPage>>() {
                    @Override
                    protected void onPageLoaded(ApiResponse<ThreadPage> response) {
                        // Only code 100 is handled; any other code leaves the view unchanged, and
                        // no error state is shown.
                        if (response.getCode() == 100) {
                            List<DisplayItem> modelList = new ArrayList<>();
                            ThreadPage threadPage = response.getResult();
                            TagEntity tagEntity = threadPage.getTagInfo();
                            LogUtils.logInfo("tag", tagEntity.getNumThreadTotal());
                            EventBus.getInstance().post(new CaptionHolder().setCaption(tagEntity.getNumThreadTotal()));
                            ThreadList threadList = threadPage.getThreadList();

                            // The server-reported page number, not the requested one, decides
                            // whether the header entity is put first.
                            if (threadPage.getPage() == 1) {
                                //置顶帖只在第一页的时候显示
                                TopicListHeaderEntity topicListHeaderEntity = new TopicListHeaderEntity();
                                topicListHeaderEntity.setTopList(threadList.getTop());
                                modelList.add(topicListHeaderEntity);
                            }
                            modelList.addAll(threadList.getNormal());

                            // Reaching the last page, for example page 3 of totalPage 3, calls
                            // dismissProgress. Page 2 of 3 calls hideLoading2 instead.
                            if (threadPage.getPage() >= threadPage.getTotalPage()) {
                                view.dismissProgress();
                            } else {
                                view.hideLoading2();
                            }
                            // Page 1 replaces the whole list, so a reload drops earlier pages; any
                            // later page is appended after them.
                            if (threadPage.getPage() == 1) {
                                view.setData(modelList);
                            } else {
                                view.appendData(modelList);
                            }
                        }

                    }
                }, errorAction);

    }


    public void loadTopicsAndTags() {
        // zip emits once, after both requests have answered. An error from either one skips the
        // sum and goes to the error handler.
        Observable
                .zip(ApiProvider.getUserCenterApi().getMessageTip(),
                        ApiProvider.getForumApi().getMessageStats(),
                        new Func2<ResponseEntity<McMessageTipEntity>, ApiResponse<MessageStats>, Integer>() {
                            @Override
                            public Integer call(
                                    ResponseEntity<McMessageTipEntity> tipResponse,
                                    ApiResponse<MessageStats> statsResponse) {
                                return sumCounts(tipResponse, statsResponse);
                            }

                            public Integer sumCounts(
                                    ResponseEntity<McMessageTipEntity> tipResponse,
                                    ApiResponse<MessageStats> statsResponse) {
                                // Each count is used only when its own success code matches: 10000
                                // for the tip and 100 for the stats. Otherwise it adds 0, so a tip
                                // amount of 2 with a failed stats response still posts 2.
                                int tipCount = tipResponse.getCode() == 10000 ? tipResponse.getData().getAmount() : 0;
                                int statsCount = statsResponse.getCode() == 100 ? statsResponse.getResult().getCommentTotal() : 0;

                                return tipCount + statsCount;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        onCountLoaded(integer);
                    }

                    public void onCountLoaded(Integer integer) {
                        EventBus.getInstance().post(new MessageCountEvent().setCount("000", integer.intValue(), 0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onCountError(throwable);
                    }

                    // Errors are ignored, so no MessageCountEvent is posted for a failed request.
                    public void onCountError(Throwable throwable) {
                    }
                });
    }
}
