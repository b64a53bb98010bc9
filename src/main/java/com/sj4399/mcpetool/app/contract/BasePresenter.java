package com.sj4399.mcpetool.app.contract;

import android.app.Activity;

/**
 * The navigation drawer's user part: login state, login, user info and release.
 */
public interface BasePresenter {

    void load();

    void login(Activity activity);

    void refreshUserInfo();

    void clearUserInfo();

    boolean isLoggedIn();

    void destroy();
}
