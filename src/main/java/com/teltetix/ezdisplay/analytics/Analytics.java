/*
 * Holds one shared analytics Tracker and sends event and screen-view hits through it, silently
 * dropping hits while no tracker is set.
 */
package com.teltetix.ezdisplay.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {
    private static Tracker tracker = null;

    public static synchronized void setTracker(Tracker t) {
        tracker = t;
    }

    public static synchronized Tracker getTracker() {
        return tracker;
    }

    public static void sendEvent(String category, String action, String label) {
        // Read once into a local, so the null check and the send use the same tracker even if
        // setTracker runs in between.
        Tracker tracker = Analytics.getTracker();
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        }
    }

    public static void sendScreenView(String screenName) {
        Tracker tracker = Analytics.getTracker();
        if (tracker != null) {
            // The screen name stays set on the tracker and goes out with later hits too.
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.AppViewBuilder().build());
        }
    }

}
