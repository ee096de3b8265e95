package com.teltetix.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * The window look of the media browsers.
 */
public class WindowUtils {

	/**
	 * Keeps the screen on while the activity shows and, when fullScreen is set, hides the status
	 * bar.
	 */
	public static void applyWindowStyle(Activity activity, boolean fullScreen) {
		Window window = activity.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (fullScreen) {
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
