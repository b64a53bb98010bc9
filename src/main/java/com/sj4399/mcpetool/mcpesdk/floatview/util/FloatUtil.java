package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class FloatUtil {

    public static final int FLAG_NONE = 0;
    /** The game has entered a map. */
    public static final int FLAG_IN_MAP = 2;

    private static int enterMapFlag = FLAG_NONE;

    public static int getEnterMapFlag() {
        return enterMapFlag;
    }

    public static void setEnterMapFlag(int flag) {
        enterMapFlag = flag;
    }

    /**
     * The drawable of that name in the context's package, or null when there is none.
     */
    public static Drawable getDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
