/*
 * Process-wide singleton that reports screen views through the GoogleAnalytics tracker for a fixed
 * tracking ID.
 */
package com.lanrobex.a;

import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;

import java.util.HashMap;

public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private AnalyticsTracker(Context context) {
    }

    /**
     * Creates the shared instance on first use. Only the first call's context reaches the
     * constructor, and later calls return the same object.
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    public void trackEvent(Context context, String event, HashMap<String,String> parameters) {
    }

    public void trackScreen(Context context, String screenName) {
        GoogleAnalytics.getInstance(context).getTracker("UA-XXXXXXXX-X").sendView(screenName);
    }
}
