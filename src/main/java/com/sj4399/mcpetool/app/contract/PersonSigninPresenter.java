package com.sj4399.mcpetool.app.contract;

import android.content.Context;

/**
 * Sign-in has three overloads; only the Context form takes an isAuto flag.
 */
public interface PersonSigninPresenter {
    void signin(Context context);
    void signin();
    void signin(Context context, boolean isAuto);
    void cancelSignin();

    void showSigninResult(String actionText);
}
