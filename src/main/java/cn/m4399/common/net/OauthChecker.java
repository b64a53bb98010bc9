/*
 * Reports whether any installed app has an activity for the OAUTH action intent, resolved through
 * the package manager of the SDK's stored context.
 */
package cn.m4399.common.net;

import android.content.ComponentName;
import android.content.Intent;

import cn.m4399.operate.core.SdkContext;

public class OauthChecker {
    public static boolean isOauthAvailable() {
        Intent intent = new Intent("com.m4399.gamecenter.action.OAUTH");
        ComponentName cn = intent.resolveActivity(SdkContext.getInstance().getContext().getPackageManager());
        return cn != null;
    }
}
