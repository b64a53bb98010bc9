package com.sj4399.mcpetool.sdk.analytics;

import android.content.Context;

import java.util.Map;

/**
 * The analytics calls the app makes: page resume/pause, events (plain, with a label or with
 * attributes) and the end of the process.
 */
public interface AnalyticsSdk {

    void onResume(Context context);

    void onPause(Context context);

    void onEvent(Context context, String eventId);

    void onEvent(Context context, String eventId, String label);

    void onEvent(Context context, String eventId, Map<String, String> map);

    void onKillProcess(Context context);
}
