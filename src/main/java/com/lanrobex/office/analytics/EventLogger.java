package com.lanrobex.office.analytics;

import android.util.Log;

/**
 * Times the named events of a document session and logs how long each took.
 */
public class EventLogger {

	private static final String TAG = "EventLogger";

	private static EventLogger instance;

	private String event;
	private long start;

	public static synchronized EventLogger getInstance() {
		if (instance == null) {
			instance = new EventLogger();
		}
		return instance;
	}

	public synchronized void startEvent(String name) {
		event = name;
		start = System.currentTimeMillis();
	}

	public synchronized void endEvent() {
		if (event != null) {
			Log.d(TAG, event + " took " + (System.currentTimeMillis() - start) + " ms");
			event = null;
		}
	}

	public synchronized void release() {
		event = null;
		if (instance == this) {
			instance = null;
		}
	}
}
