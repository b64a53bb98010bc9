/*
 * Loads notices from forums "12" and "19" at the same time, merges them into one list sorted by
 * ForumIdComparator and pages through them with a cursor kept in lastTopicId. After each
 * successful page, loadSections fetches message statistics and passes the comment total to the
 * view. Every public action first waits for SessionChecker.ensureSession and sends its request
 * only when that reports a session. Requests run on the io scheduler, results are delivered on the
 * Android main thread, and errors go to the inherited errorAction. clearUnreadCount sends its two
 * clear requests one after the other.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import android.content.Context;

import com.sj4399.mcpetool.app.analytics.ForumIdComparator;
import com.sj4399.mcpetool.app.contract.McBBSNoticePresenter;
import com.sj4399.mcpetool.app.view.ForumPostListView;
import com.sj4399.mcpetool.core.emoji.SessionChecker;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.forum.ApiResponse;
import com.sj4399.mcpetool.data.source.entities.forum.MessageStats;
import com.sj4399.mcpetool.data.source.entities.forum.NoticeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Loads the notices of forums "12" and "19" together, merged into one list.
 */
public class ForumTopicListPresenterImpl extends ListPagePresenter<ForumPostListView> implements McBBSNoticePresenter {

    private Context context;
    /**
     * Paging cursor sent to both notice requests; "0" means start from the newest. After each
     * non-empty page it holds the last sorted notice's nid minus one.
     */
    private String lastTopicId = "0";
    /**
     * Threshold for deciding whether more pages may follow; it is not sent to the server.
     */
    private int pageSize = 20;

    public ForumTopicListPresenterImpl(Context context, ForumPostListView view) {
        super(view);
        this.context = context;
    }


    @Override
    protected void loadPage(final int pageNum) {
        // Page 0 is a refresh, so the cursor is reset. Without this, pulling to refresh would keep
        // loading from where the last page ended.
        if (pageNum == 0) {
            lastTopicId = "0";
        }
        SessionChecker.getInstance().ensureSession(context)
                .flatMap(new Func1<Boolean, Observable<ApiResponse<Map<String, NoticeEntity>>>>() {
                    @Override
                    public Observable<ApiResponse<Map<String, NoticeEntity>>> call(Boolean hasSession) {
                        if (hasSession) {
                            // Both forums are queried with the same cursor, and zip emits only
                            // once both responses have arrived.
                            return Observable.zip(ApiProvider.getForumApi().getForumNotices("12", lastTopicId),
                                    ApiProvider.getForumApi().getForumNotices("19", lastTopicId),
                                    new Func2<ApiResponse<Map<String, NoticeEntity>>, ApiResponse<Map<String, NoticeEntity>>, ApiResponse<Map<String, NoticeEntity>>>() {
                                        @Override
                                        public ApiResponse<Map<String, NoticeEntity>> call(ApiResponse<Map<String, NoticeEntity>> mapApiResponse, ApiResponse<Map<String, NoticeEntity>> mapApiResponse2) {
                                            Map<String, NoticeEntity> run = mapApiResponse.getResult();
                                            Map<String, NoticeEntity> heat = mapApiResponse2.getResult();
                                            // The maps are merged into a new HashMap. Forum "19"
                                            // entries are put last, so if a key appears in both
                                            // maps, the "19" notice wins.
                                            Map<String, NoticeEntity> total = new HashMap<String, NoticeEntity>();
                                            total.putAll(run);
                                            total.putAll(heat);
                                            // The merged map goes back into the first response, so
                                            // that response's code is the one checked below.
                                            mapApiResponse.setResult(total);
                                            return mapApiResponse;
                                        }
                                    });
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, NoticeEntity>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, NoticeEntity>> response) {
                        // Only code 100 is handled; any other code leaves the view unchanged.
                        if (response.getCode() == 100) {
                            Map<String, NoticeEntity> mapData = response.getResult();
                            List<NoticeEntity> realList = new ArrayList<NoticeEntity>();
                            // HashMap values have no defined order, so the list is sorted before
                            // paging decisions and the cursor use it.
                            for (NoticeEntity entity : mapData.values()) {
                                realList.add(entity);
                            }
                            Collections.sort(realList, new ForumIdComparator());
                            // An empty result is an error only on the first page. An empty later
                            // page falls into the else branch: 0 < 20 shows the end state, nothing
                            // is appended and the cursor stays the same.
                            if (pageNum == 0 && realList.size() == 0) {
                                view.showError("没有内容~");
                            } else {
                                // A merged page smaller than 20 is taken as the last one. For
                                // example, 15 notices calls showConfirm, while 20 or more calls
                                // hideLoading2.
                                if (realList.size() < pageSize) {
                                    view.showConfirm();
                                } else {
                                    view.hideLoading2();
                                }
                                if (pageNum == 0) {
                                    view.setData(realList);
                                } else {
                                    view.appendData(realList);
                                }
                                if (realList.size() != 0) {
                                    // The next cursor comes from the last item after sorting. For
                                    // example, a last nid of "1050" makes the next request use
                                    // "1049".
                                    long start = Long.parseLong(realList.get(realList.size() - 1).getNid());
                                    lastTopicId = String.valueOf(start - 1);
                                }
                                view.showContent();
                                // Unread counters are refreshed after every successful page, not
                                // only the first.
                                loadSections();
                            }
                        }
                    }
                }, errorAction);
    }

    @Override
    public void loadSections() {
        // Fetches message statistics and, on code 100, passes the comment total to view.loadPage.
        SessionChecker.getInstance()
                .ensureSession(context)
                .flatMap(new Func1<Boolean, Observable<ApiResponse<MessageStats>>>() {
                    @Override
                    public Observable<ApiResponse<MessageStats>> call(Boolean hasSession) {
                        if (hasSession) {
                            return ApiProvider.getForumApi().getMessageStats();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<MessageStats>>() {
                    @Override
                    public void call(ApiResponse<MessageStats> response) {
                        if (response.getCode() == 100) {
                            view.loadPage(response.getResult().getCommentTotal());
                        }
                    }
                }, errorAction);
    }


    /**
     * Sends content through sendReply once the session check passes; the success handler does
     * nothing.
     */
    @Override
    public void markRead(final String content) {
        // The notice is marked read with "0" as the first argument, for any id given.
        SessionChecker.getInstance()
                .ensureSession(context)
                .flatMap(new Func1<Boolean, Observable<ApiResponse<Object>>>() {
                    @Override
                    public Observable<ApiResponse<Object>> call(Boolean hasSession) {
                        if (hasSession) {
                            return ApiProvider.getForumApi().sendReply("0", content);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Object>>() {
                    @Override
                    public void call(ApiResponse<Object> objectApiResponse) {
                        onReplied(objectApiResponse);
                    }

                    private void onReplied(ApiResponse<Object> objectApiResponse) {

                    }
                }, errorAction);

    }

    @Override
    public void clearUnreadCount() {
        // The two clear requests are chained: clearUnread("bbs_cmt") is sent only after
        // clearUnread("12") has returned a non-null response. The first response's code is not
        // checked.
        SessionChecker.getInstance()
                .ensureSession(context)
                .flatMap(new Func1<Boolean, Observable<ApiResponse<Object>>>() {
                    @Override
                    public Observable<ApiResponse<Object>> call(Boolean hasSession) {
                        if (hasSession) {
                            return ApiProvider.getForumApi().clearUnread("12");
                        }
                        return null;
                    }
                })
                .flatMap(new Func1<ApiResponse<Object>, Observable<ApiResponse<Object>>>() {
                    @Override
                    public Observable<ApiResponse<Object>> call(ApiResponse<Object> response) {
                        if (response != null) {
                            return ApiProvider.getForumApi().clearUnread("bbs_cmt");
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Object>>() {
                    @Override
                    public void call(ApiResponse<Object> response) {
                        onCleared(response);
                    }

                    // The final response is ignored; only failures reach errorAction.
                    private void onCleared(ApiResponse<Object> response) {

                    }
                }, errorAction);
    }

    /**
     * Calls followTopic with the given topicId; the result is not used.
     */
    @Override
    public void deleteNotices(final String topicId) {
        // The delete request is sent only when ensureSession reports a session.

        SessionChecker.getInstance()
                .ensureSession(context)
                .flatMap(new Func1<Boolean, Observable<ApiResponse<Object>>>() {
                    @Override
                    public Observable<ApiResponse<Object>> call(Boolean logged) {
                        if (logged) {
                            return ApiProvider.getForumApi().followTopic(topicId);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Object>>() {
                    @Override
                    public void call(ApiResponse<Object> objectApiResponse) {
                        onFollowed(objectApiResponse);
                    }

                    private void onFollowed(ApiResponse<Object> objectApiResponse) {

                    }
                }, errorAction);
    }
}
