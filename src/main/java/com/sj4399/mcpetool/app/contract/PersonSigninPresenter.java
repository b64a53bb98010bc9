package com.sj4399.mcpetool.app.contract;

import android.content.Context;

/**
 * Daily sign-in, its state and rules, the coin tasks and the reminder switch.
 */
public interface PersonSigninPresenter {

    void signIn(String md5data);

    void loadSigninState();

    void loadExchangeItems();

    void loadNotifySetting(Context context);

    void saveNotifySetting(Context context, boolean isOn);
}
