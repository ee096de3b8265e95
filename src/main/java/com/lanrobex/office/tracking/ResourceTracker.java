package com.lanrobex.office.tracking;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the lifecycle events of a graphics object until they are flushed to the log.
 */
public class ResourceTracker {

	private static final String TAG = "ResourceTracker";

	private final List<String> events = new ArrayList<String>();

	public static ResourceTracker acquire() {
		return new ResourceTracker();
	}

	public synchronized void log(String event) {
		events.add(event);
	}

	public synchronized void flush() {
		for (String event : events) {
			Log.d(TAG, event);
		}
		events.clear();
	}

	public void dispose() {
		flush();
	}
}
