/*
 * Static shortcuts to the application context's resources, so callers need no Context of their
 * own. Color and drawable lookups pass the app theme on API levels where Resources accepts one,
 * and use the older overloads otherwise.
 */
package com.sj4399.mcpetool.app.analytics;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.sj4399.mcpetool.McpeApplication;

public final class ResourceUtils {

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        // getColor(int, Theme) exists from API 23 (M) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources().getColor(resId, McpeApplication.getAppContext().getTheme());
        } else {
            return getResources().getColor(resId);
        }
    }

    public static Drawable getDrawable(int resId) {
        // getDrawable(int, Theme) exists from API 21 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(resId, McpeApplication.getAppContext().getTheme());
        } else {
            return getResources().getDrawable(resId);
        }
    }

    private static Resources getResources() {
        return McpeApplication.getAppContext().getResources();
    }

    public final static int getDrawableId(String name) {
        return getResourceId(name, "drawable");
    }

    /**
     * getIdentifier returns 0 when this package has no resource with that name and type; e.g.
     * getDrawableId("icon") looks up drawable/icon.
     */
    private final static int getResourceId(String name, String resourceType) {
        final String packageName = McpeApplication.getAppContext().getPackageName();
        final Resources resources = ResourceUtils.getResources();
        return resources != null ?
                resources.getIdentifier(name, resourceType, packageName) :
                resources.getIdentifier(name, resourceType, packageName);
    }
}
