package cn.m4399.common.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user names that signed in on this device before, kept comma-separated in the SDK's
 * preferences; the login page offers them.
 */
public class LoginHistory {
    private static final String PREFS = "m4399loginsdk_history";
    private static final String KEY_USERNAMES = "usernames";

    private final SharedPreferences prefs;

    public LoginHistory(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * "a,b" for two names, "" when there are none.
     */
    public String getUsernames() {
        return prefs.getString(KEY_USERNAMES, "");
    }
}
