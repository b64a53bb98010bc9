/*
 * Process-wide access point to the analytics interface: getInstance returns one shared provider,
 * init creates the reflective wrapper, and getAnalytics hands that wrapper out.
 */
package com.sj4399.mcpetool.sdk;

import com.sj4399.mcpetool.sdk.analytics.AnalyticsSdk;
import com.sj4399.mcpetool.sdk.analytics.impl.AnalyticsWrapper;

public final class AnalyticsProvider {

    private AnalyticsSdk analytics;

    public static AnalyticsProvider getInstance() {
        return Holder.INSTANCE;
    }

    public void init() {
        analytics = new AnalyticsWrapper();
    }

    /**
     * Fails fast with a RuntimeException until init has run at least once; each later init
     * replaces the wrapper.
     */
    public AnalyticsSdk getAnalytics() {
        if (analytics == null) {
            throw new RuntimeException("Please invoke init() method first!");
        }
        return analytics;
    }

    public static class Holder {

        public static final AnalyticsProvider INSTANCE = new AnalyticsProvider();
    }
}
