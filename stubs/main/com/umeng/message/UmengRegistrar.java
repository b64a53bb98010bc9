// Stand-in for Umeng push registration (com.umeng.message.UmengRegistrar), reached by reflection
// through sdk.push.PushWrapper: it answers a fixed device token.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return "standin-device-token";
    }
}
