package cn.m4399.operate.core;

import org.json.JSONObject;

import cn.m4399.common.Logger;
import cn.m4399.common.net.HttpRequest;
import cn.m4399.operate.OperateListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The login service's settings for this app, fetched from CONFIG_URL with the client id: the
 * OAuth page's URL format (taking client id, redirect URI, response type and action, in that
 * order) and whether login through the game box is allowed. The answer is a JSON object
 * {"oauth_url": "...", "box_login": true|false}, either at the top level or under "result".
 */
public class LoginConfig {
    public static final String CONFIG_URL = "http://web.portal.example/oauth/config";

    private String oauthUrlFormat;
    private boolean boxLoginEnabled;

    public interface Callback {
        void onFinished(boolean success);
    }

    /**
     * Succeeds only when the answer carries an OAuth URL format; the callback runs on the main
     * thread.
     */
    public void load(final Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", OperateListener.getInstance().getAppInfo().getClientId());
        new HttpRequest(CONFIG_URL, "GET", params, new HttpRequest.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject config = result.optJSONObject("result");
                if (config == null) config = result;
                String format = config.optString("oauth_url", "");
                if (format.length() == 0) {
                    Logger.verbose("login config without oauth_url");
                    callback.onFinished(false);
                    return;
                }
                oauthUrlFormat = format;
                boxLoginEnabled = config.optBoolean("box_login", false);
                callback.onFinished(true);
            }

            @Override
            public void onFailure() {
                callback.onFinished(false);
            }
        });
    }

    public String getOauthUrlFormat() {
        return oauthUrlFormat;
    }

    public boolean isBoxLoginEnabled() {
        return boxLoginEnabled;
    }
}
