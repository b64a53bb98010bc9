/*
 * Drives an offer-wall SDK through reflection: the constructor looks the SDK class up by name and
 * fetches its singleton through a static getInstance call. Each method then finds a public method
 * by name and parameter types and invokes it on that singleton, passing the stored activity first.
 * If the class lookup yields null, sdk stays null and every call does nothing.
 */
package com.sj4399.mcpetool.sdk.offer;

import android.app.Activity;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ReflectUtils;

import java.lang.reflect.Method;

/**
 * 积分墙sdk的wrapper类
 */
public class OfferSdkWrapper implements OfferSdk {

    private final String tag = "OfferWrapper";
    private Activity activity;

    private Object sdk;

    public OfferSdkWrapper(Activity activity) {
        this.activity = activity;
        Class c = ReflectUtils.forName("com.sj4399.libs.adsdk.IntergateSDK");
        if (c != null) {
            sdk = ReflectUtils.invokeStatic(c, "getInstance");
        }
    }

    @Override
    public void init() {
        if (sdk != null) {
            Class c = sdk.getClass();
            // Lookup and invocation failures, including exceptions thrown inside the SDK, are
            // logged and swallowed, so callers never see them.
            try {
                Method m = c.getMethod("init", Activity.class);
                m.invoke(sdk, activity);
            } catch (Exception e) {
                LogUtils.logError(tag, "init", e);
            }
        }
    }

    @Override
    public void initDianleSDKAtSplash() {
        if (sdk != null) {
            Class c = sdk.getClass();
            try {
                Method m = c.getMethod("initDianleSDKAtSplash", Activity.class);
                m.invoke(sdk, activity);
            } catch (Exception e) {
                LogUtils.logError(tag, "iniddian", e);
            }
        }
    }

    @Override
    public void setUserId(String userId) {
        if (sdk != null) {
            Class c = sdk.getClass();
            try {
                Method m = c.getMethod("setUserId", Activity.class, String.class);
                m.invoke(sdk, activity, userId);
            } catch (Exception e) {
                LogUtils.logError(tag, "setuser", e);
            }
        }
    }

    /**
     * Here the parameter named activity is the placement string; this.activity is the Activity
     * handed to the SDK first.
     */
    @Override
    public void showOffers(String activity) {
        if (sdk != null) {
            Class c = sdk.getClass();
            try {
                Method m = c.getMethod("showOffers", Activity.class, String.class);
                m.invoke(sdk, this.activity, activity);
            } catch (Exception e) {
                LogUtils.logError(tag, "init", e);
            }
        }
    }
}
