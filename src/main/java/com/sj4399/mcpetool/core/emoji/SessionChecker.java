package com.sj4399.mcpetool.core.emoji;

import android.content.Context;

import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.api.cookie.CookiePersistence;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;

import rx.Observable;
import rx.functions.Func1;

/**
 * Makes sure the forum has a session (its cookies) for the signed-in user before a forum call.
 */
public class SessionChecker {

    private static SessionChecker instance;

    public static synchronized SessionChecker getInstance() {
        if (instance == null) {
            instance = new SessionChecker();
        }
        return instance;
    }

    /**
     * Emits false when nobody is signed in, true when the forum cookies are there or have been
     * fetched with the user's auth (fapi/user-refreshCookie).
     */
    public Observable<Boolean> ensureSession(Context context) {
        UserInfoEntitiy user = LoginServiceProvider.getInstance().getUserInfo();
        if (user == null) {
            return Observable.just(false);
        }
        if (!new CookiePersistence(context).getAllCookies().isEmpty()) {
            return Observable.just(true);
        }
        return ApiProvider.getForumApi().getForumText(user.getUserId(), user.getAuth())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return true;
                    }
                });
    }
}
