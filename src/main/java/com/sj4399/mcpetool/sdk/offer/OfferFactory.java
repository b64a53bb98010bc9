/*
 * Creates a fresh reflective offer wrapper bound to the given activity on every call.
 */
package com.sj4399.mcpetool.sdk.offer;

import android.app.Activity;

public class OfferFactory {

    public static OfferSdk create(Activity activity) {
        return new OfferSdkWrapper(activity);
    }

}
