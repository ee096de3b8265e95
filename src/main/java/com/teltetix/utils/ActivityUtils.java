package com.teltetix.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Up navigation for activities without an action bar helper.
 */
public class ActivityUtils {

	/**
	 * Goes to the activity's manifest parent when it names one, otherwise closes it.
	 */
	public static void navigateUp(Activity activity) {
		Intent up = activity.getParentActivityIntent();
		if (up != null) {
			activity.navigateUpTo(up);
		} else {
			activity.finish();
		}
	}
}
