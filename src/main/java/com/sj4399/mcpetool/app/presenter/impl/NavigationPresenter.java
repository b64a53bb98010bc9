/*
 * Drives the navigation drawer view: load() first shows either the signed-in user or an empty
 * profile, then starts the menu, show-state and offer-channel requests. Each request runs on the
 * io scheduler and is delivered on the Android main thread, so every view call happens on the UI
 * thread. The requests do not depend on each other and may finish in any order. The offer request
 * is the only one that writes shared state, a NavigationPrefs flag, and it does so only on
 * failure.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import android.app.Activity;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.contract.BasePresenter;
import com.sj4399.mcpetool.app.view.UserProfileView;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.NavMenuListEntity;
import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.entities.ShowableEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.prefs.NavigationPrefs;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the navigation drawer. It sets the login state and runs three independent
 * requests. All three subscriptions go into one composite so destroy() can cancel them together.
 */
public class NavigationPresenter implements BasePresenter {
    /**
     * Holds every request subscription started by loadNavigationData so destroy() can cancel them
     * in one call; calling load() again adds more subscriptions rather than replacing the earlier
     * ones.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set once in the constructor; every callback below calls it after delivery on the main
     * thread.
     */
    private UserProfileView view;

    public NavigationPresenter(UserProfileView view) {
        this.view = view;
    }

    @Override
    public void load() {
        final UserInfoEntitiy user = LoginServiceProvider.getInstance().getUserInfo();
        // A user object with a null or empty id is treated as logged out, so the drawer shows the
        // empty profile instead of a half-filled one.
        if (user == null || StringUtils.isEmpty(user.getId())) {
            clearUserInfo();
        } else {
            refreshUserInfo();
        }
        // The navigation requests start whether or not a user is logged in.
        loadNavigationData();
    }

    /**
     * Subscribes to three requests and adds each one to subscriptions as it is created; the menu
     * request passes 0 to getNavMenuList.
     */
    private void loadNavigationData() {
        // Navigation menu
        subscriptions.add(ApiProvider.getNavMenuApi()
                .getNavMenuList(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseEntity<NavMenuListEntity>>() {
                            @Override
                            public void call(ResponseEntity<NavMenuListEntity> responseEntity) {
                                LogUtils.d("NavigationPresenter", "responseEntity=" + responseEntity);
                                // The menu is shown only when the response code is 10000 and data
                                // is present; any other response leaves the current menu untouched
                                // and is only logged.
                                if (responseEntity.getCode() == 10000 && responseEntity.getData() != null) {
                                    view.showNavMenu(responseEntity.getData());
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed menu request is logged and nothing else, so the drawer
                                // keeps whatever menu it already had.
                                LogUtils.d("NavigationPresenter", "throwable=" + throwable);
                            }
                        }
                ));

        subscriptions.add(ApiProvider.getGamesRecommendApi()
                .getShowState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ShowableEntity>() {
                            @Override
                            public void call(ShowableEntity responseEntity) {
                                // setLoading(true) needs both code 10000 and an isShow value of
                                // exactly "1". A 10000 response with any other isShow value, any
                                // other code, or a failed request all end in setLoading(false).
                                if (responseEntity.getCode() == 10000 && responseEntity.getIsShow().equals("1")) {
                                    view.setLoading(true);
                                } else {
                                    view.setLoading(false);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.setLoading(false);
                                LogUtils.d("NavigationPresenter", "throwable=" + throwable, throwable);
                            }
                        }
                ));

        // Offer Wall
        subscriptions.add(ApiProvider.getProfileApi().getOfferChannels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<ResponseEntity<OfferChannelListEntity>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // On failure the offer entry is hidden and the stored offer-wall
                                // flag is reset to false; the success path in onNext never writes
                                // that flag.
                                view.showOffers(false, null);
                                NavigationPrefs.setOfferwallShown(McpeApplication
                                        .getAppContext(), false);
                            }

                            @Override
                            public void onNext(ResponseEntity<OfferChannelListEntity>
                                                       responseEntity) {
                                // Offers are shown only when the code is 10000 and the data, its
                                // channel list and at least one channel are all present; for
                                // example, a 10000 response with an empty channel list still hides
                                // the entry.
                                if (responseEntity.getCode() == 10000 && responseEntity.getData
                                        () != null && responseEntity
                                        .getData().getChannels()
                                        != null && !responseEntity.getData()
                                        .getChannels().isEmpty()) {
                                    view.showOffers(true, responseEntity
                                            .getData().getChannels());
                                } else {
                                    view.showOffers(false, null);
                                }
                            }
                        }
                ));
    }

    @Override
    public void login(Activity activity) {
        // Delegates entirely to LoginServiceProvider; no profile refresh follows here.
        LoginServiceProvider.getInstance().login(activity);
    }

    @Override
    public void refreshUserInfo() {
        UserInfoEntitiy user = LoginServiceProvider.getInstance().getUserInfo();
        // Passes whatever the provider holds, which can be null when this is called directly
        // without the check that load() does.
        view.showUserInfo(user);
    }

    @Override
    public void clearUserInfo() {
        // The cast fixes which showUserInfo overload the null argument binds to.
        view.showUserInfo((UserInfoEntitiy) null);
    }

    @Override
    public boolean isLoggedIn() {
        UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
        // Only checks for a user object, so a user with an empty id counts as logged in here,
        // while load treats it as logged out.
        return userInfo != null;
    }

    @Override
    public void destroy() {
        // In RxJava 1 an unsubscribed CompositeSubscription cancels anything added to it later. A
        // load started after destroy() is therefore dropped at once.

        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
