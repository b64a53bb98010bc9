/*
 * Forwards analytics calls to an analytics class resolved by name at construction, so the app has
 * no compile-time dependency on that library. Each method passes its own name, a parameter-type
 * array and an argument array of the same order to ReflectUtils.invokeStatic.
 */
package com.sj4399.mcpetool.sdk.analytics.impl;

import android.content.Context;

import com.sj4399.comm.library.utils.ReflectUtils;
import com.sj4399.mcpetool.sdk.analytics.AnalyticsSdk;

import java.util.Map;

public class AnalyticsWrapper implements AnalyticsSdk {

    /**
     * Resolved once in the constructor and reused by every forwarding call below.
     */
    private Class analyticsClass;

    public AnalyticsWrapper() {
        analyticsClass = ReflectUtils.forName("com.umeng.analytics.MobclickAgent");
    }

    @Override
    public void onResume(Context context) {
        ReflectUtils.invokeStatic(analyticsClass, "onResume", new Class[]{Context.class}, new Object[]{context});
    }

    @Override
    public void onPause(Context context) {
        ReflectUtils.invokeStatic(analyticsClass, "onPause", new Class[]{Context.class}, new Object[]{context});
    }

    @Override
    public void onEvent(Context context, String eventId) {
        ReflectUtils.invokeStatic(analyticsClass, "onEvent", new Class[]{Context.class, String.class}, new Object[]{context,
                eventId});
    }

    @Override
    public void onEvent(Context context, String eventId, String label) {
        // The type array here differs from the other onEvent forwards only in its third entry,
        // String here versus Map below, and must stay aligned with the argument array.
        ReflectUtils.invokeStatic(analyticsClass, "onEvent", new Class[]{Context.class, String.class, String.class}, new
                Object[]{context, eventId, label});
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, String> map) {
        ReflectUtils.invokeStatic(analyticsClass, "onEvent", new Class[]{Context.class, String.class, Map.class}, new
                Object[]{context, eventId, map});
    }

    @Override
    public void onKillProcess(Context context) {
        ReflectUtils.invokeStatic(analyticsClass, "onKillProcess", new Class[]{Context.class}, new Object[]{context});
    }
}
