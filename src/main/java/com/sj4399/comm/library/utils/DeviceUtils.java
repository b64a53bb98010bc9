package com.sj4399.comm.library.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * An id for this device: the platform's ANDROID_ID, which stays the same for this app on this
 * device until a factory reset.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
