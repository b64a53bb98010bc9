package cn.m4399.operate.core;

import android.content.Context;

import cn.m4399.common.Logger;
import cn.m4399.common.data.LoginHistory;
import cn.m4399.common.net.HttpRequest;
import cn.m4399.operate.OperateListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * What the SDK screens share: the application context, the host's result callback and cancel
 * listener, the login configuration, the login history and the error reporter. init must run
 * before any SDK screen opens.
 */
public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    private Context context;
    private OperateListener.Callback callback;
    private OperateListener.Listener loginListener;
    private LoginConfig loginConfig;
    private LoginHistory loginHistory;
    private final ErrorReporter errorReporter = new ErrorReporter();

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context, OperateListener.Callback callback, OperateListener.Listener loginListener) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.loginListener = loginListener;
        this.loginConfig = new LoginConfig();
        this.loginHistory = new LoginHistory(this.context);
    }

    public Context getContext() {
        return context;
    }

    public OperateListener.Callback getCallback() {
        return callback;
    }

    public OperateListener.Listener getLoginListener() {
        return loginListener;
    }

    public LoginConfig getLoginConfig() {
        return loginConfig;
    }

    public LoginHistory getLoginHistory() {
        return loginHistory;
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    /**
     * Sends an SDK error report (a map of fields, plus the client id) to REPORT_URL; the answer is
     * only logged.
     */
    public static class ErrorReporter {
        public static final String REPORT_URL = "http://stat.api.example/sdk/error";

        public void report(Map<String, String> fields) {
            Map<String, String> params = new HashMap<>(fields);
            OperateListener operate = OperateListener.getInstance();
            if (operate.getAppInfo() != null) {
                params.put("client_id", operate.getAppInfo().getClientId());
            }
            new HttpRequest(REPORT_URL, "POST", params, new HttpRequest.Callback() {
                @Override
                public void onSuccess(JSONObject result) {
                    Logger.verbose("error reported");
                }

                @Override
                public void onFailure() {
                    Logger.verbose("error report failed");
                }
            });
        }
    }
}
