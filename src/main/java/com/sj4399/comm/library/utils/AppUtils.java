package com.sj4399.comm.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * This app's version from the package manager.
 */
public class AppUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * The version code, which the update check sends to the server.
     */
    public static int getVersion(Context context) {
        return getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }
}
