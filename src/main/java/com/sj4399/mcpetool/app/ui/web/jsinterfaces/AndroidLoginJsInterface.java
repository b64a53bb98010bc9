/*
 * Lets web pages under the name mcpeInterfaces start the login flow for the host activity, read
 * the current user as one delimited string, and read the device id.
 */
package com.sj4399.mcpetool.app.ui.web.jsinterfaces;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.sj4399.mcpetool.app.analytics.DeviceInfo;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.account.LoginServiceProvider;

/**
 * @desc 所有web页面登录状态的 JS interface, 供其他地方调用
 */
public class AndroidLoginJsInterface {

    public static final String INTERFACE_NAME = "mcpeInterfaces";
    private Activity activity;
    /** 分隔符 */
    private static final char SPILT = '|';

    public AndroidLoginJsInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void callLogin() {
        LoginServiceProvider.getInstance().login(activity);
    }

    @JavascriptInterface
    public String getUserInfo() {
        // The fields are joined with '|' in the order user id, user name, auth, auth expiry, for
        // example "12|abc|x|y"; when there is no user, an empty string is returned.
        StringBuffer sb = new StringBuffer();
        UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
        if (userInfo != null) {
            sb.append(userInfo.getUserId())
                    .append(SPILT)
                    .append(userInfo.getUserName())
                    .append(SPILT)
                    .append(userInfo.getAuth())
                    .append(SPILT)
                    .append(userInfo.getAuthExpire());
        }
        return sb.toString();
    }

    /**
     * 获取设备id
     */
    @JavascriptInterface
    public String getDeviceId() {
        return DeviceInfo.getInstance().getDeviceId();
    }

}
