/*
 * Loads pages of either a user's fans or the users they follow, and lets the view follow a user.
 * The type string fixed at construction picks the endpoint for every page. Both the page requests
 * and the follow call run on an IO thread and report back on the main thread. Responses share one
 * code scheme: 20023 shows the message, finishes the screen and logs out; 10000 is success;
 * anything else is shown as an error. Network failures go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.FansAttentionContract;
import com.sj4399.mcpetool.app.view.ForumBoardCallback;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.FeedListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FansListPresenter extends ListPagePresenter<ForumBoardCallback> implements FansAttentionContract {

    private String type; // 关注或粉丝

    /**
     * The user whose list is loaded; it is passed unchanged to each page request.
     */
    private String userId;

    public FansListPresenter(ForumBoardCallback view, String type, String userId) {
        super(view);
        this.type = type;
        this.userId = userId;
    }

    @Override
    protected void loadPage(final int page) {
        Observable<ResponseEntity<FeedListEntity>> responseEntityObservable;
        // Only the exact string "0" selects the fans list, and any other value selects the follow
        // list. A null type throws a NullPointerException here.
        if (type.equals("0")) {
            responseEntityObservable = ApiProvider.getResourceDetailApi().getFansList(userId, page);
        } else {
            responseEntityObservable = ApiProvider.getResourceDetailApi().getFollowList(userId, page);
        }
        responseEntityObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<FeedListEntity>>() {
                    @Override
                    public void call(ResponseEntity<FeedListEntity> fansListEntity) {
                        onLoaded(fansListEntity);
                    }

                    // In this callback the message is shown and the screen finished before the
                    // logout call.
                    public void onLoaded(ResponseEntity<FeedListEntity> fansListEntity) {
                        // 20023: the login is no longer valid
                        if (fansListEntity.getCode() == 20023) {
                            view.showMessageAndFinish(fansListEntity.getMessage());
                            LoginServiceProvider.getInstance().logout();
                        } else if (fansListEntity.getCode() == 10000) {
                            final FeedListEntity data = fansListEntity.getData();
                            view.showContent();
                            // A null or empty list on any page, not just the first, shows a fixed
                            // message through showError instead of data.
                            if (data.getList() != null && data.getList().size() != 0) {
                                if (data.getHasNext()) {
                                    LogUtils.debug("notice_log", "has_next");
                                    view.hideLoading2();
                                } else {
                                    view.dismissProgress();
                                }
                                // Page 0 is appended and later pages are set.
                                if (page == 0) {
                                    view.appendData(data.getList());
                                } else {
                                    view.setData(data.getList());
                                }
                            } else {
                                view.showError("没有内容~");
                            }

                        } else {
                            view.showError(fansListEntity.getMessage());
                        }

                    }
                }, errorAction);
    }

    @Override
    public void follow(final String authorId, String userId) {
        // userId goes first and authorId second in the API call. The final authorId is captured
        // for the success callback.
        ApiProvider.getResourceDetailApi().follow(userId, authorId).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEntity<Object>>() {
            @Override
            public void call(ResponseEntity<Object> objectResponseEntity) {
                onLoaded(objectResponseEntity);
            }

            public void onLoaded(ResponseEntity<Object> objectResponseEntity) {
                // Here logout runs before showMessageAndFinish. On success the authorId is passed
                // to showWarning, and any other code is ignored.
                if (objectResponseEntity.getCode() == 20023) {
                    LoginServiceProvider.getInstance().logout();
                    view.showMessageAndFinish(objectResponseEntity.getMessage());
                } else if (objectResponseEntity.getCode() == 10000) {
                    view.showWarning(authorId);
                }
            }
        }, errorAction);
    }
}
