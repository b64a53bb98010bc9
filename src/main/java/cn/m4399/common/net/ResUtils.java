package cn.m4399.common.net;

import android.content.Context;

import cn.m4399.operate.core.SdkContext;

/**
 * Looks up the SDK's resources by name in the host app's package, so the SDK code needs no R
 * class. A missing name gives id 0.
 */
public class ResUtils {

    private static int getIdentifier(String name, String type) {
        Context context = SdkContext.getInstance().getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    public static String getString(String name) {
        return SdkContext.getInstance().getContext().getString(getStringId(name));
    }
}
