/*
 * Colours the status bar. setColor does nothing below Android 5.0, and setStatusBarColor only
 * forwards to it.
 */
package com.sj4399.comm.library.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, set where the platform allows it (Android 5.0 and later).
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status bar ignores setStatusBarColor, and the colour is drawn only
            // while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flag changes must come
            // before the colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }
}
