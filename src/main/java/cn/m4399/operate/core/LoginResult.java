package cn.m4399.operate.core;

import android.content.Intent;

import cn.m4399.common.net.NetUtils;

/**
 * The outcome of a login: codes 0 (web login), 1 (web registration) and 2 (game-box login)
 * succeed and carry an OAuth code; 257, 258 and 259 are failures, 260 a cancel.
 */
public class LoginResult {
    private final int code;
    private final String message;
    private String authCode;

    public LoginResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAuthCode() {
        return authCode;
    }

    /**
     * Takes the OAuth code from a redirect URL's "code" parameter. Returns whether one was found.
     */
    public boolean parseUrl(String url) {
        authCode = NetUtils.getQueryParam(url, "code");
        return authCode != null && authCode.length() > 0;
    }

    /**
     * Takes the OAuth code from the game box's answer (extra "code"). Returns whether one was
     * found.
     */
    public boolean parseIntent(Intent data) {
        authCode = data == null ? null : data.getStringExtra("code");
        return authCode != null && authCode.length() > 0;
    }
}
