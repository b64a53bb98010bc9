/*
 * Returns a new reflective push wrapper for the given context on each call.
 */
package com.sj4399.mcpetool.sdk.push;

import android.content.Context;

public class PushFactory {

    public static PushService create(Context context) {
        return new PushWrapper(context);
    }
}
