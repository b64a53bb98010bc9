/*
 * Reads the MCPE_CHANNEL entry from the app's manifest meta-data through the application context
 * and returns it as a string, or null when the package lookup fails.
 */
package com.sj4399.mcpetool.app.analytics;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sj4399.mcpetool.McpeApplication;

public class ChannelUtils {

    public static String getChannel() {
        String channel = null;
        try {
            PackageManager packageManager = McpeApplication.getAppContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(McpeApplication.getAppContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            // String.valueOf turns a missing entry's null into the text "null", so callers get
            // that text rather than null.
            channel = String.valueOf(applicationInfo.metaData.get("MCPE_CHANNEL"));

        } catch (PackageManager.NameNotFoundException e) {
            // channel stays null when the package cannot be resolved
        }
        return channel;
    }
}
