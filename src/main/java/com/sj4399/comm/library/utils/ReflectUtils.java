package com.sj4399.comm.library.utils;

import java.lang.reflect.Method;

/**
 * Reflection for optional SDKs. Each call returns null instead of throwing when the class or
 * method is absent or the call fails, so a missing SDK makes its wrapper do nothing.
 */
public class ReflectUtils {
    private static final String TAG = "ReflectUtils";

    public static Class forName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogUtils.debug(TAG, "class not found: " + className);
            return null;
        }
    }

    public static Object invokeStatic(Class clazz, String methodName) {
        return invokeStatic(clazz, methodName, new Class[0], new Object[0]);
    }

    public static Object invokeStatic(Class clazz, String methodName, Class[] parameterTypes, Object[] args) {
        if (clazz == null) return null;
        try {
            Method method = clazz.getMethod(methodName, parameterTypes);
            return method.invoke(null, args);
        } catch (Exception e) {
            LogUtils.error(TAG, "invoke " + clazz.getName() + "." + methodName + " failed", e);
            return null;
        }
    }
}
