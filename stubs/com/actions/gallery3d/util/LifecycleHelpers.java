// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): tracks the host activity's start and stop for the pages.
package com.actions.gallery3d.util;

import android.app.Activity;

public class LifecycleHelpers {

	public static class LifecycleHelper {
		private final Activity activity;
		private boolean created;
		private boolean started;

		public LifecycleHelper(Activity activity) {
			this.activity = activity;
		}

		public void onCreate() {
			created = true;
		}

		public void onStart() {
			started = true;
		}

		public void onStop() {
			started = false;
		}

		public boolean isStarted() {
			return created && started;
		}
	}
}
