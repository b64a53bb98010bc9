/*
 * Changes the user's nickname and avatar through the forum API, first making sure a session
 * exists. Each change calls showLoading, then chains ensureSession, the forum request and, for
 * nicknames, a user-info reload. Every outcome ends with showRefresh. A false session result or a
 * rejected forum reply ends the chain early with an empty observable, so the final subscriber is
 * never called.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.contract.PersonModifyPresenter;
import com.sj4399.mcpetool.app.view.ActivityView;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.core.emoji.SessionChecker;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;
import com.sj4399.mcpetool.data.source.entities.forum.ApiResponse;
import com.sj4399.mcpetool.event.AccountEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserProfilePresenter implements PersonModifyPresenter {
    private static final String TAG = UserProfilePresenter.class.getSimpleName();
    /**
     * The host screen that provides the activity for session checks and toasts and shows the
     * loading state.
     */
    protected ActivityView view;

    public UserProfilePresenter(ActivityView view) {
        this.view = view;
    }

    /**
     * 修改用户昵称
     */
    @Override
    public void changeNickname(final String nickname) {
        // showLoading is paired with showRefresh on each path below: no session, forum rejection,
        // final result or error.
        view.showLoading();
        SessionChecker.getInstance().ensureSession(view.getHostActivity())
                .flatMap(new Func1<Boolean, Observable<ApiResponse<Object>>>() {
                    @Override
                    public Observable<ApiResponse<Object>> call(Boolean aBoolean) {
                        // When the session check returns false, the empty observable ends the
                        // chain here and only showRefresh runs.
                        Observable<ApiResponse<Object>> ret = Observable.empty();
                        if (aBoolean) {
                            ret = ApiProvider.getForumApi().modifyNickname(nickname).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            view.showRefresh();
                        }
                        return ret;
                    }
                }).flatMap(new Func1<ApiResponse<Object>, Observable<BaseResponseEntity>>() {
            @Override
            public Observable<BaseResponseEntity> call(ApiResponse<Object> objectApiResponse) {
                Observable<BaseResponseEntity> ret = Observable.empty();
                // The forum API signals success with code 100, unlike the 10000 used by the
                // user-info reply below. On 100 the user info is reloaded and its reply becomes
                // the final result.
                if (objectApiResponse.getCode() == 100) {
                    ret = LoginServiceProvider.getInstance().loadUserInfo()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                } else {
                    // On a forum rejection the forum message is shown here, and the empty
                    // observable keeps the final subscriber from running.
                    view.showRefresh();
                    ToastUtils.show(view.getHostActivity(), objectApiResponse.getMsg());
                }
                return ret;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponseEntity>() {
                    @Override
                    public void call(BaseResponseEntity baseResponseEntity) {
                        view.showRefresh();
                        // Code 10000 from the user-info reload counts as success and triggers a
                        // refresh of the stored user info. Any other code shows the server
                        // message.
                        if (baseResponseEntity.getCode() == 10000) {
                            ToastUtils.show(view.getHostActivity(), "修改昵称成功");
                            //刷新用户信息
                            LoginServiceProvider.getInstance().refreshUserInfo();
                        } else {
                            ToastUtils.show(view.getHostActivity(), baseResponseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error at any step in the chain ends the loading state and shows a
                        // network error.
                        view.showRefresh();
                        view.showNetworkError();
                    }
                });
    }

    @Override
    public void changeAvatar(final String path) {
        view.showLoading();
        SessionChecker.getInstance().ensureSession(view.getHostActivity())
                .flatMap(new Func1<Boolean, Observable<ApiResponse<Object>>>() {
                    @Override
                    public Observable<ApiResponse<Object>> call(Boolean aBoolean) {
                        // No session means an empty result, so only showRefresh runs and no upload
                        // is attempted.
                        Observable<ApiResponse<Object>> ret = Observable.empty();
                        if (aBoolean) {
                            // The forum reply is handled directly, without the user-info reload
                            // that changeNickname does.
                            ret = ApiProvider.getForumApi().modifyAvatar(path).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            view.showRefresh();
                        }
                        return ret;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Object>>() {
                    @Override
                    public void call(ApiResponse<Object> objectApiResponse) {
                        view.showRefresh();
                        if (objectApiResponse.getCode() == 100) {
                            ToastUtils.show(view.getHostActivity(), "修改头像成功");
                            // Only code 100 refreshes the timestamp and posts the AccountEvent
                            // event. Other codes just show the server message.
                            TimeFormatUtils.refreshTimestamp();
                            EventBus.getInstance().post(new AccountEvent(200));
                        } else {
                            ToastUtils.show(view.getHostActivity(), objectApiResponse.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure in the session check or the upload ends the loading state
                        // and shows the network error.
                        view.showRefresh();
                        view.showNetworkError();
                    }
                });
    }

}
