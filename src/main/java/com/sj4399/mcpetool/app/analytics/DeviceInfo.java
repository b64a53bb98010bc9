/*
 * Produces one device identifier per installation and keeps it in a private preferences file. The
 * first time the singleton is built, a telephony device ID (or ANDROID_ID, or a random UUID) is
 * joined with the Wi-Fi MAC address, hashed and saved under device_id, and later runs read the
 * saved value back. The ID lives in a static field, so getDeviceId returns the same string for the
 * life of the process.
 */
package com.sj4399.mcpetool.app.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sj4399.comm.library.utils.HashUtils;
import com.sj4399.mcpetool.McpeApplication;

import java.util.UUID;

@SuppressLint("NewApi")
public class DeviceInfo {
    protected static String deviceId;

    /**
     * The holder class is loaded only on the first getInstance call, so the constructor runs once,
     * lazily, under JVM class-initialisation locking.
     */
    private static class InstanceHolder {
        private static final DeviceInfo INSTANCE = new DeviceInfo();
    }

    public static DeviceInfo getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DeviceInfo() {
        if (deviceId == null) {
            synchronized (DeviceInfo.class) {
                if (deviceId == null) {
                    SharedPreferences sp = McpeApplication.getAppContext().getSharedPreferences("pref_device.xml", Context.MODE_PRIVATE);
                    String did = sp.getString("device_id", null);
                    if (did != null) {
                        deviceId = did;
                    } else {
                        deviceId = generateDeviceId(McpeApplication.getAppContext());
                        // commit writes synchronously, so the ID is on disk before the constructor
                        // returns.
                        sp.edit().putString("device_id", deviceId).commit();
                    }
                }
            }
        }
    }

    private String generateDeviceId(Context context) {
        String val = "";
        try {
            val = getTelephonyDeviceId(context);
        } catch (Exception e) {
            // Any failure while reading telephony data, such as a missing permission, falls back
            // to a random UUID, which then differs on each fresh install.
            val = UUID.randomUUID().toString();
        }
        val += getMacAddress(context);

        val = HashUtils.hash(val);
        return val;
    }

    private String getTelephonyDeviceId(Context context) {
        String val = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            val = telephonyManager.getDeviceId();
            if (val == null) {
                val = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // 9774d56d682e549c 是部分设备共用的无效 ANDROID_ID
                if (val == null || "9774d56d682e549c".equals(val)) {
                    val = UUID.randomUUID().toString();
                }
            }
        }
        return val;
    }

    public String getMacAddress(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        return TextUtils.isEmpty(wifiInfo.getMacAddress()) ? "" : wifiInfo.getMacAddress();
    }

    public String getDeviceId() {
        return deviceId;
    }

}
