// Stand-in for the Google Analytics for Android (v2) library, shipped obfuscated and not served
// by any registry: the members that com.lanrobex.a.AnalyticsTracker calls. It keeps the tracker
// per tracking id and the screens it was told of; nothing leaves the device.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class t {

	private static t instance;

	private final HashMap<String, t> trackers = new HashMap<String, t>();
	private final List<String> screens = new ArrayList<String>();

	/** getInstance(Context) */
	public static synchronized t a(Context context) {
		if (instance == null) {
			instance = new t();
		}
		return instance;
	}

	/** getTracker(String trackingId) */
	public synchronized t a(String trackingId) {
		t tracker = trackers.get(trackingId);
		if (tracker == null) {
			tracker = new t();
			trackers.put(trackingId, tracker);
		}
		return tracker;
	}

	/** sendView(String screenName) */
	public synchronized void d(String screenName) {
		screens.add(screenName);
	}
}
