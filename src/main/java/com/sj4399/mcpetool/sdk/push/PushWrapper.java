/*
 * Forwards push-service calls to a push library found by class name, so the app has no
 * compile-time dependency on it. The constructor stores the agent singleton; enable and onAppStart
 * invoke no-argument methods on it and print any reflection failure.
 */
package com.sj4399.mcpetool.sdk.push;

import android.content.Context;
import android.util.Log;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ReflectUtils;

import java.lang.reflect.Method;

public class PushWrapper implements PushService {

    /**
     * Static, so every wrapper shares one agent and each successful construction replaces it.
     */
    private static Object pushAgent;
    private Context context;

    public PushWrapper(Context context) {
        this.context = context;
        Class c = ReflectUtils.forName("com.umeng.message.PushAgent");
        if (c != null) {
            pushAgent = ReflectUtils.invokeStatic(c, "getInstance", new Class[]{Context.class}, new Object[]{context});
            LogUtils.log("UmengPushWrapper", "UMENG MESSAGE = " + pushAgent.getClass());
        }
    }

    @Override
    public String getRegistrationId() {
        // Resolves a second class on every call and returns null when that lookup gives null;
        // otherwise it returns the string form of the static call's result.
        Class clazz = ReflectUtils.forName("com.umeng.message.UmengRegistrar");
        return clazz == null ? null : ReflectUtils.invokeStatic(clazz, "getRegistrationId", new Class[]{Context.class}, new Object[]{context}).toString();
    }

    @Override
    public void enable() {
        if (pushAgent == null) {
            Log.d("UmengPushWrapper", "--enable-- is null");
            return;
        }
        Class c = pushAgent.getClass();
        try {
            Method m = c.getMethod("enable");
            m.invoke(pushAgent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAppStart() {
        if (pushAgent != null) {
            Class c = pushAgent.getClass();
            try {
                Method m = c.getMethod("onAppStart");
                m.invoke(pushAgent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
