// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which the app reaches by
// reflection through sdk.analytics.impl.AnalyticsWrapper: it records each call instead of sending it.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /**
     * Every call made, as "method:arguments", oldest first.
     */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void onResume(Context context) {
        CALLS.add("onResume:" + context.getClass().getName());
    }

    public static void onPause(Context context) {
        CALLS.add("onPause:" + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        CALLS.add("onEvent:" + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        CALLS.add("onEvent:" + eventId + "," + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        CALLS.add("onEvent:" + eventId + "," + map);
    }

    public static void onKillProcess(Context context) {
        CALLS.add("onKillProcess");
    }
}
