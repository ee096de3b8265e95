// Stand-in for Google Analytics' Tracker (not served on Maven Central): there is no analytics
// service to send to, so every hit is dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker(String trackingId) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
