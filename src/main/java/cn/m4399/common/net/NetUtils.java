/*
 * Static network helpers: a connectivity check through the SDK's stored context, and a lookup of
 * one query parameter in a URL after decoding it.
 */
package cn.m4399.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.m4399.operate.core.SdkContext;

public class NetUtils {
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) SdkContext.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            connected = info != null && info.isConnectedOrConnecting();
        } catch (SecurityException e) {
            // Without the network-state permission the lookup throws SecurityException, and the
            // check reports false.
            return connected;
        }
        return connected;
    }

    public static String getQueryParam(String url, String key) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
            // The key is placed into a regex; for "x?a=1&b=2" and key "b" the first group is "2".
            // The URL is decoded first, so an encoded '&' inside a value ends that value early.
            Pattern p = Pattern.compile(key + "=([^&]*)(&|$)");
            Matcher m = p.matcher(url);
            if (m.find()) {
                return m.group(1);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
