package com.teltetix.ezdisplay.helper;

/**
 * Told by HomeWatcher when the home key or the recent-apps key closes the system dialogs.
 */
public interface HomeKeyListener {
	void onHomePressed();

	void onRecentAppsPressed();
}
