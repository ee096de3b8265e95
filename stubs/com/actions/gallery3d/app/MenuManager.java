// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): keeps the host's options menu in step with the page shown.
package com.actions.gallery3d.app;

import android.app.Activity;

public class MenuManager {
	private final Activity activity;
	private boolean paused = true;

	public MenuManager(Activity activity) {
		this.activity = activity;
	}

	public void resume() {
		paused = false;
		activity.invalidateOptionsMenu();
	}

	public void pause() {
		paused = true;
	}

	public boolean isPaused() {
		return paused;
	}
}
