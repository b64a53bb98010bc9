/*
 * Holds the single Context that ScriptManager uses to open its preferences; it is null until
 * setContext is called.
 */
package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

import android.content.Context;

public class Utils {

    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
