package cn.m4399.operate;

import cn.m4399.operate.core.LoginResult;

/**
 * Holds the host app's AppInfo, and names the two callbacks the SDK reports through: Callback
 * for a finished login or registration (success or failure), Listener for a cancelled one.
 */
public class OperateListener {
    private static final OperateListener INSTANCE = new OperateListener();

    private AppInfo appInfo;

    public static OperateListener getInstance() {
        return INSTANCE;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public interface Callback {
        void onResult(LoginResult result);
    }

    public interface Listener {
        void onLoginFinished(LoginResult result);
    }
}
