/*
 * Publishes a new forum topic with images in two chained steps. After a session check, it builds a
 * multipart body from the thread fields and image paths on an IO thread. The finished body is then
 * sent in a second request. If building the body fails, the outer error callback reports an
 * image-parsing error. The inner subscription passes success with the result, or failure with the
 * server message, to the view, and reports a connection error if the request fails.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.contract.TopicPostPresenter;
import com.sj4399.mcpetool.app.view.TopicDetailView;
import com.sj4399.mcpetool.core.emoji.SessionChecker;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.api.repository.ForumParams;
import com.sj4399.mcpetool.data.source.entities.forum.ApiResponse;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.List;

import okhttp3.MultipartBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TopicPublishPresenter implements TopicPostPresenter {
    TopicDetailView view;

    public TopicPublishPresenter(TopicDetailView view) {
        this.view = view;
    }

    @Override
    public void uploadAndPublish(final String forumId, final String groupId, final String title, final String content, final List<String> imagePaths) {
        view.showLoading();
        SessionChecker.getInstance().ensureSession(McpeApplication.getAppContext())
                .flatMap(new Func1<Boolean, Observable<MultipartBody>>() {
                    @Override
                    public Observable<MultipartBody> call(Boolean logged) {
                        // The thread parameters carry the logged-in user's id, or "0" when none is
                        // available.
                        return logged ?
                                ForumParams.uploadImages(ForumParams.postThreadParams(getUserIdOrDefault(), forumId, groupId, title, content), imagePaths) : null;
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MultipartBody>() {


                    @Override
                    public void call(MultipartBody t) {
                        // Publishing starts only from this main-thread callback once the body
                        // exists, as a separate subscription with its own error callback.
                        ApiProvider.getForumApi().publishTopic(t)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ApiResponse<TopicDetailSub>>() {
                                    @Override
                                    public void call(ApiResponse<TopicDetailSub> response) {
                                        // showRefresh runs before the code is checked, for both
                                        // outcomes; only code 100 passes the result to the view.
                                        view.showRefresh();
                                        if (response.getCode() == 100) {
                                            TopicDetailSub detailSub = response.getResult();
                                            view.showTopicDetail(true, detailSub, response.getMsg());
                                        } else {
                                            view.showTopicDetail(false, null, response.getMsg());
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        view.showError("连接服务器异常");
                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showError("解析图片失败");
                    }
                });
    }

    private String getUserIdOrDefault() {
        // Falls back to "0" when either the application instance or the user info is missing.
        if(McpeApplication.getInstance() != null && LoginServiceProvider.getInstance().getUserInfo() != null) {
            return LoginServiceProvider.getInstance().getUserInfo().getUserId();
        } else {
            return "0";
        }
    }
}
