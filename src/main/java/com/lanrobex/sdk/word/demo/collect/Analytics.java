/*
 * Forwards screen and event tracking to the AnalyticsTracker instance obtained for the given
 * context, packing an event's action, label and value into a string map.
 */
package com.lanrobex.sdk.word.demo.collect;

import android.content.Context;

import com.lanrobex.a.AnalyticsTracker;

import java.util.HashMap;

public class Analytics {

    public static void trackScreen(Context context, String screenName) {
        AnalyticsTracker.getInstance(context).trackScreen(context, screenName);
    }

    public static void trackEvent(Context context, final String category, final String action, final String label,
            final Long value) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        // A null value is stored as the string "null".
        m.put("value", "" + value);
        AnalyticsTracker.getInstance(context).trackEvent(context, category, m);
    }
}
