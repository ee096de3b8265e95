// Stand-in for the Google Analytics for Android (v2) Tracker (see GoogleAnalytics): it keeps the
// screens and events it was told of; nothing leaves the device.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {

	private final List<String> screens = new ArrayList<String>();
	private final List<String> events = new ArrayList<String>();

	public synchronized void sendView(String screenName) {
		screens.add(screenName);
	}

	public synchronized void sendEvent(String category, String action, String label, Long value) {
		events.add(category + "/" + action + "/" + label + "/" + value);
	}
}
