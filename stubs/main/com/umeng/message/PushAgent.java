// Stand-in for Umeng push (com.umeng.message.PushAgent), which the app reaches by reflection
// through sdk.push.PushWrapper: it records each call; no push arrives.
package com.umeng.message;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushAgent {

    /**
     * Every call made, oldest first.
     */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
        CALLS.add("enable");
    }

    public void onAppStart() {
        CALLS.add("onAppStart");
    }
}
