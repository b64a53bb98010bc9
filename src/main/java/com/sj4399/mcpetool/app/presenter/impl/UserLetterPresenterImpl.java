/*
 * Manages a private-letter conversation with the user identified by userId, combining server sync
 * with a local DBFlow store. loadLetters fetches the server's letters one page at a time, stamps
 * each with the logged-in user's id as fromId, saves it, and calls itself again until hasNext is
 * false, then calls refresh. loadPage reads the stored letters back 20 at a time, newest first,
 * and inserts date rows between letters that are far apart in time. sendLetter posts a single
 * letter and records its sync state, while loadUserInfo, followUser and unfollowUser deal with the
 * relation to that user. pageIndex is the server page cursor, and every path that ends a sync
 * resets it to 0.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.contract.UserLetterPresenter;
import com.sj4399.mcpetool.app.view.LetterDetailView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.FansEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserLetterDateEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity_Table;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserLetterPresenterImpl extends ListPagePresenter<LetterDetailView> implements UserLetterPresenter {

    private final String TAG = "UserLetterPresenterImplLog";
    private final int PAGE_SIZE = 5;
    /**
     * Id of the user on the other side: the letter list is fetched for it, outgoing letters are
     * addressed to it, and loadPage matches it against the userId column.
     */
    private String userId;
    /**
     * Server page cursor used by loadLetters, separate from the inherited page used by loadPage.
     * It advances one step for each page that has hasNext and goes back to 0 when syncing stops or
     * fails.
     */
    private int pageIndex = 0;

    public UserLetterPresenterImpl(LetterDetailView view, String userId) {
        super(view);
        this.userId = userId;
    }

    @Override
    public void loadLetters() {
        // Fetches one server page at pageIndex. The response handler calls this method again for
        // the next page, so each page is requested only after the previous one has been saved.
        ApiProvider.getResourceDetailApi().getLetterList(userId, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<UserLetterDetailListEntity>>() {
                    @Override
                    public void call(ResponseEntity<UserLetterDetailListEntity> responseEntity) {
                        handleResponse(responseEntity);
                    }

                    private void handleResponse(ResponseEntity<UserLetterDetailListEntity> responseEntity) {
                        if (responseEntity.getCode() == 20023) {
                            LoginServiceProvider.getInstance().logout();
                            view.showMessageAndFinish(responseEntity.getMessage());
                        } else if (responseEntity.getCode() == 10000) {
                            List<UserLetterDetailEntity> list = responseEntity.getData().getList();

                            //存入数据库
                            UserInfoEntitiy userinfo = LoginServiceProvider.getInstance().getUserInfo();
                            // Each letter is stamped with the logged-in user's id before saving.
                            // loadPage filters fromId on that same id, so letters stored under
                            // different accounts stay apart.
                            for (UserLetterDetailEntity entity : list) {
                                entity.setFromId(userinfo.getUserId());
                                entity.save();
                            }

                            //获取下一页并显示
                            if (responseEntity.getData().getHasNext()) {

                                // Example: pages 0 and 1 have hasNext true and page 2 has false.
                                // The cursor goes 0, 1, 2, then back to 0, and the list is
                                // refreshed from the store once.
                                pageIndex++;
                                loadLetters();

                            } else {
                                pageIndex = 0;
                                refresh();
                            }
                        } else {
                            // Any other code stops syncing and resets the cursor without
                            // refreshing the list.
                            pageIndex = 0;
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // On a thrown error, pageIndex and the inherited page both go to 0 before
                        // refresh, so the list is rebuilt from the letters already stored.
                        pageIndex = 0;
                        page = 0;
                        refresh();
                        LogUtils.error(TAG, throwable.getMessage());
                    }
                });
    }

    @Override
    public void sendLetter(final UserLetterDetailEntity entity) {

        // The letter goes as a multipart form with the recipient userId and the content text.
        // MultipartBody.FORM sets the content type to multipart/form-data.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("content", entity.getContent());
        builder.setType(MultipartBody.FORM);

        ApiProvider.getResourceDetailApi().sendLetter(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<Object>>() {
                    @Override
                    public void call(ResponseEntity<Object> objectResponseEntity) {
                        handleResponse(objectResponseEntity);
                    }

                    private void handleResponse(ResponseEntity<Object> responseEntity) {
                        // On code 10000 the entity gets sync state 1, is updated in the store, and
                        // is passed to showLetterDetail. Any other code leaves both the entity and
                        // the view unchanged.
                        if (responseEntity.getCode() == 10000) {
                            //发送成功
                            entity.setSyncState(1);
                            entity.update();
                            view.showLetterDetail(entity);
                        }
                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // A thrown error gives the entity sync state 2, updates it in the store, and
                    // passes it to appendLetterDetail instead of showLetterDetail.
                    private void handleError(Throwable throwable) {

                        //发送失败
                        entity.setSyncState(2);
                        entity.update();
                        view.appendLetterDetail(entity);
                    }
                });
    }

    @Override
    public void loadUserInfo(String userId) {
        // Asks the server about the relation to the given user. On code 10000, the FansEntity
        // status is passed to showWarning.
        ApiProvider.getResourceDetailApi().checkRelation(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<FansEntity>>() {
                    @Override
                    public void call(ResponseEntity<FansEntity> fansEntityResponseEntity) {
                        handleResponse(fansEntityResponseEntity);
                    }

                    private void handleResponse(ResponseEntity<FansEntity> fansEntityResponseEntity) {
                        if (fansEntityResponseEntity.getCode() == 10000) {
                            FansEntity entity = fansEntityResponseEntity.getData();
                            view.showWarning(entity.getStatus());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {

                    }
                });
    }

    @Override
    protected void loadPage(int pageNumber) {

        // Reads straight from the local store, synchronously on the calling thread, selecting the
        // letters between userId and the logged-in user.
        UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
        // Rows are ordered newest first by sendTime, with 20 per page. Page n skips n*20 rows, so
        // page 2 returns rows 41 to 60.
        List<UserLetterDetailEntity> nones =
                SQLite.select()
                        .from(UserLetterDetailEntity.class)
                        .where(UserLetterDetailEntity_Table.userId.eq(userId))
                        .and(UserLetterDetailEntity_Table.fromId.eq(userInfo.getUserId()))
                        .orderBy(UserLetterDetailEntity_Table.sendTime, false)
                        .limit(20)
                        .offset(pageNumber * 20)
                        .queryList();

        // An empty first page shows the no-content error.
        if (pageNumber == 0 && nones.isEmpty()) {
            view.showError("没有内容");
        }
        // A full page of 20 means more rows may follow, and an empty later page marks the end.
        // Example: 45 stored rows give pages of 20, 20 and 5. Page 2, with 5 rows, triggers
        // neither call, and page 3 returns 0 rows and calls dismissProgress.
        if (nones.size() == 20) {
            //还有下一页
            view.hideLoading2();
        } else if (pageNumber != 0 && nones.isEmpty()) {

            view.dismissProgress();
        }
        // Page 0 replaces the list and also reloads the relation through loadUserInfo. The raw
        // List cast drops the element type before the list is passed to setData and appendData.
        if (pageNumber == 0) {
            view.setData((List) buildDisplayList(nones));
            loadUserInfo(userId);
        } else {
            view.appendData((List) buildDisplayList(nones));
        }
        view.showContent();
    }

    private List<DisplayItem>  buildDisplayList(final List<UserLetterDetailEntity> nones) {

        List<DisplayItem> result = new ArrayList<>();
        // times holds the previous letter's send time. The empty initial value marks that no
        // letter has been seen yet, so the first letter is added with no date row before it.
        String times = "";
        for (DisplayItem item : nones) {

            final UserLetterDetailEntity entity = (UserLetterDetailEntity) item;

            if (times.isEmpty()) {
                times = entity.getSendTime();
                result.add(item);
            } else {
                // Both send times are parsed with the pattern yyyy-MM-dd HH:mm:ss, so every stored
                // sendTime must have that form.
                Date d = DateUtils.parse(times, "yyyy-MM-dd HH:mm:ss");
                Date nd = DateUtils.parse(entity.getSendTime(), "yyyy-MM-dd HH:mm:ss");
                long l = DateUtils.getInterval(d.getTime(), nd.getTime());
                if (l > 5) {
                    //与上一条间隔超过5时，插入时间条目
                    UserLetterDateEntity dateEntity = new UserLetterDateEntity();
                    // The date row carries times, the previous letter's send time, and goes
                    // between that letter and the current one.
                    dateEntity.setSendTime(times);
                    result.add(dateEntity);
                }
                times = entity.getSendTime();
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void followUser(String fromId, String toId) {
        // The API receives toId first and fromId second. Code 10001 shows a toast, 10000 refreshes
        // the list, 20021 sets the view's page index to 1, and errors go to errorAction.
        ApiProvider.getResourceDetailApi().follow(toId, fromId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<Object>>() {
                    @Override
                    public void call(ResponseEntity<Object> responseEntity) {
                        handleResponse(responseEntity);
                    }

                    private void handleResponse(ResponseEntity<Object> responseEntity) {
                        if (responseEntity.getCode() == 10001) {
                            ToastUtils.show(McpeApplication.getAppContext(), "对方未使用助手，暂时无法关注。");
                        } else if (responseEntity.getCode() == 10000) {
                            refresh();
                        } else if (responseEntity.getCode() == 20021) {
                            view.setPageIndex(1);
                        }
                    }
                }, errorAction);
    }

    @Override
    public void unfollowUser(String fromId, String toId) {
        // Only toId is sent. Codes are handled as in followUser, except that 10000 sets the page
        // index to 0 instead of refreshing.
        ApiProvider.getResourceDetailApi().unfollow(toId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<Object>>() {
                    @Override
                    public void call(ResponseEntity<Object> objectResponseEntity) {
                        handleResponse(objectResponseEntity);
                    }

                    private void handleResponse(ResponseEntity<Object> objectResponseEntity) {
                        if (objectResponseEntity.getCode() == 10001) {
                            ToastUtils.show(McpeApplication.getAppContext(), "对方未使用助手，暂时无法关注。");
                        } else if (objectResponseEntity.getCode() == 10000) {
                            view.setPageIndex(0);
                        } else if (objectResponseEntity.getCode() == 20021) {
                            view.setPageIndex(1);
                        }
                    }
                }, errorAction);
    }
}
