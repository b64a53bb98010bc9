/*
 * Forwards analytics calls by reflection to the Umeng MobclickAgent class, so the app runs whether
 * or not that library is on the classpath. The single instance is created lazily by getInstance,
 * and its constructor tries once to load the class. Each instance method checks for a loaded
 * class, looks up the matching static method by name and parameter types at call time, and invokes
 * it with a null receiver. Failures are printed or logged, never thrown to the caller. The static
 * click helpers each send one fixed event id through the two-argument onEvent.
 */
package com.sj4399.mcpetool.mcpesdk.utils;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Map;

public class McLauncherStatUtil {

    public static final String CLASS_UMENG_ANALYTICS = "com.umeng.analytics.MobclickAgent";
    public static final String ON_PAUSE = "onPause";
    public static final String ON_RESUME = "onResume";

    /**
     * Shared instance, filled on the first getInstance call and reused after that.
     */
    public static McLauncherStatUtil sInstance = null;
    private static final String TAG = "McLauncherStatUtil";

    /**
     * Stays null when the analytics class could not be loaded, and every instance method then does
     * nothing.
     */
    private Class analyticsClazz = null;

    private McLauncherStatUtil() {
        try {
            analyticsClazz = Class.forName(CLASS_UMENG_ANALYTICS);
        } catch (ClassNotFoundException e) {
            // Only a missing class is caught here, so a build without the analytics library still
            // gets a usable instance.
            analyticsClazz = null;
        }
    }

    /**
     * Lazy creation: the first call builds the instance and loads the class, and later calls
     * return the same object.
     */
    public static McLauncherStatUtil getInstance() {
        if (sInstance == null) {
            sInstance = new McLauncherStatUtil();
        }
        return sInstance;
    }

    /**
     * Resolves onEvent(Context, String) and calls it statically; a missing overload or an
     * exception inside the call is only printed.
     */
    public void onEvent(Context context, String id) {
        if (analyticsClazz != null) {
            try {
                Method method = getEventMethod(Context.class, String.class);
                method.invoke(null, context, id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onPause(Context context) {
        if (analyticsClazz != null) {
            try {
                // The name and parameter types must match a public static method exactly, or
                // getMethod throws and the call is skipped.
                Method method = analyticsClazz.getMethod(ON_PAUSE, Context.class);
                method.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onResume(Context context) {
        if (analyticsClazz != null) {
            try {
                Method method = analyticsClazz.getMethod(ON_RESUME, Context.class);
                method.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void onEvent(Context context, String id, String label) {
        if (analyticsClazz != null) {
            try {
                Method method = getEventMethod(Context.class, String.class, String.class);
                method.invoke(null, context, id, label);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEvent(Context context, String id, Map<String, String> params) {
        if (analyticsClazz != null) {
            try {
                Method method = getEventMethod(Context.class, String.class, Map.class);
                method.invoke(null, context, id, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void onEventValue(Context context, String id, Map<String, String> params, int value) {
        if (analyticsClazz != null) {
            try {
                // Integer.TYPE matches a primitive int parameter; the boxed value passed to invoke
                // is unboxed by reflection.
                Method method = analyticsClazz.getMethod("onEventValue", Context.class, String.class, Map.class, Integer.TYPE);
                method.invoke(null, context, id, params, value);
            } catch (Exception e) {
                Log.e(TAG, "onEventValue=IllegalAccessException=" + e.getMessage(), e);
            }

        }
    }


    public void onKillProcess(Context c) {
        if (analyticsClazz != null) {
            try {
                // Goes through the private helper, which looks up a single-Context-parameter
                // method by name.
                Method method = this.getMethod("onKillProcess");
                method.invoke((Object) null, c);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private Method getMethod(String methodName) throws NoSuchMethodException {
        return analyticsClazz.getMethod(methodName, new Class[]{Context.class});
    }

    /**
     * The overload is chosen by the exact parameter classes, e.g. (Context, String, Map) selects
     * the three-argument onEvent; callers check analyticsClazz first because this dereferences it.
     */
    public Method getEventMethod(Class<?>... classes) throws NoSuchMethodException {
        return analyticsClazz.getMethod("onEvent", classes);
    }


    /**
     * Fixed-id click events; each one goes through the singleton, so the first use also loads the
     * analytics class.
     */
    public static void clickFloatMapOpen(Context c) {
        McLauncherStatUtil.getInstance().onEvent(c, "开启小地图");
    }

    public static void clickFloatMapClose(Context c) {
        McLauncherStatUtil.getInstance().onEvent(c, "关闭小地图");
    }

    public static void clickFloatDeadWithoutFall(Context c) {
        McLauncherStatUtil.getInstance().onEvent(c, "死亡不掉落");
    }

    public static void clickFloatFastRun(Context c) {
        McLauncherStatUtil.getInstance().onEvent(c, "疾跑");
    }

    public static void clickFloatFly(Context c) {
        McLauncherStatUtil.getInstance().onEvent(c, "飞行");
    }

    public static void clickFloatShowBlood(Context c) {
        McLauncherStatUtil.getInstance().onEvent(c, "生物显血");
    }
}
