/*
 * Presents a paged list of requests, with actions to follow back and to handle a single request.
 * loadPage fetches a page on an IO thread and applies it on the main thread. It follows the same
 * code scheme as the other list presenters: 20023 logs out and finishes, 10000 fills the list, and
 * anything else shows the server message. handleRequest deletes a message and, on success, calls
 * the inherited refresh. That ties it to the paging state kept by ListPagePresenter. The follow
 * action handles its own errors by logging only, while the list and handleRequest report failures
 * through errorAction.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.FansRequestListContract;
import com.sj4399.mcpetool.app.view.ForumCallback;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.LetterListEntity;
import com.sj4399.mcpetool.data.source.entities.McMessagePageEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FansRequestListPresenter extends ListPagePresenter<ForumCallback> implements FansRequestListContract {

    public String userId;

    public FansRequestListPresenter(ForumCallback view, String userId) {
        super(view);
        this.userId = userId;
    }

    @Override
    protected void loadPage(final int pageIndex) {
        // The request list is fetched by page index alone.
        ApiProvider.getResourceDetailApi().getRequestList(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<LetterListEntity>>() {
                    @Override
                    public void call(ResponseEntity<LetterListEntity> letterListEntity) {
                        onListLoaded(letterListEntity);
                    }

                    public void onListLoaded(ResponseEntity<LetterListEntity> letterListEntity) {
                        // 20023: the login is no longer valid
                        if (letterListEntity.getCode() == 20023) {
                            // Logout runs before the screen is finished, so the session is already
                            // cleared when the message appears.
                            LoginServiceProvider.getInstance().logout();
                            view.showMessageAndFinish(letterListEntity.getMessage());
                        } else if (letterListEntity.getCode() == 10000) {
                            final LetterListEntity data = letterListEntity.getData();
                            view.showContent();
                            // A null or empty list on any page shows a fixed message through
                            // showError rather than an empty list.
                            if (data.getList() != null && data.getList().size() != 0) {
                                if (data.getHasNext()) {
                                    LogUtils.debug("notice_log", "has_next");
                                    view.hideLoading2();
                                } else {
                                    view.dismissProgress();
                                }
                                // Here page 0 goes to setData and later pages to appendData, the
                                // reverse of the fans and exchange presenters.
                                if (pageIndex == 0) {
                                    view.setData(data.getList());
                                } else {
                                    view.appendData(data.getList());
                                }
                            } else {
                                view.showError("没有内容~");
                            }

                        } else {
                            view.showError(letterListEntity.getMessage());
                        }

                    }
                }, new Action1<Throwable>() {
                    // Load failures are logged and passed on to errorAction.
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.error("FansRequestListPresenterImpl", throwable.getMessage());
                        errorAction.call(throwable);
                    }
                });
    }

    @Override
    public void follow(String authorId, String userId) {
        // The API receives userId and the fixed value "0".
        ApiProvider.getResourceDetailApi().follow(userId, "0").
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEntity<Object>>() {
            @Override
            public void call(ResponseEntity<Object> objectResponseEntity) {
                onFollowed(objectResponseEntity);
            }

            public void onFollowed(ResponseEntity<Object> objectResponseEntity) {
                // Codes other than 20023 and 10000 are dropped silently. A success only calls
                // showEmpty.
                if (objectResponseEntity.getCode() == 20023) {
                    LoginServiceProvider.getInstance().logout();
                    view.showMessageAndFinish(objectResponseEntity.getMessage());
                } else if (objectResponseEntity.getCode() == 10000) {
                    view.showEmpty();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Follow failures are only logged. errorAction is not called, so the view is not
                // told.
                LogUtils.error("FansRequestListPresenterImpl", throwable.getMessage());
            }
        });
    }

    @Override
    public void handleRequest(String userId) {
        // The fixed type value "3" and the given userId are sent to deleteMessages. The response
        // goes through a PageSubscriber and errorAction, just as a page load does.
        ApiProvider.getUserCenterApi().deleteMessages("3", userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ResponseEntity<McMessagePageEntity>>() {
                    // Any code other than 10000 leaves the list as it is and shows nothing.
                    @Override
                    protected void onPageLoaded(ResponseEntity<McMessagePageEntity> response) {
                        // reload the list once the request has been handled
                        if (response.getCode() == 10000) {
                            refresh();
                        }
                    }
                }, errorAction);
    }
}
