package com.teltetix.ezdisplay.imageloader;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.teltetix.util.Logger;

import java.lang.reflect.Method;

/**
 * USB tethering through the hidden ConnectivityManager tether calls. When the calls are not
 * reachable, enable() opens the system tethering settings, whose result comes back to the activity
 * as request 735450.
 */
public class UsbTetherChecker {
	private static final String TAG = UsbTetherChecker.class.getSimpleName();
	public static final int REQUEST_TETHER_SETTINGS = 735450;

	private final Activity activity;
	private final ConnectivityManager connectivity;

	public UsbTetherChecker(Activity activity) {
		this.activity = activity;
		this.connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * True when the device names at least one USB interface that can be tethered.
	 */
	public boolean isSupported() {
		String[] regexs = getUsbRegexs(connectivity);
		return regexs != null && regexs.length > 0;
	}

	/**
	 * Opens the tethering settings so the user can switch USB tethering on.
	 */
	public void enable() {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
		try {
			activity.startActivityForResult(intent, REQUEST_TETHER_SETTINGS);
		} catch (RuntimeException e) {
			Logger.error(TAG, "no tether settings: " + e);
		}
	}

	/**
	 * Switches USB tethering on or off directly; true when the system accepted it.
	 */
	public boolean tryTethering(boolean enable) {
		try {
			Method method = connectivity.getClass().getMethod("setUsbTethering", boolean.class);
			Object result = method.invoke(connectivity, enable);
			return result instanceof Integer && (Integer) result == 0;
		} catch (Exception e) {
			Logger.verbose(TAG, "setUsbTethering not reachable: " + e);
			return false;
		}
	}

	/**
	 * True when one of the tethered interfaces is a USB one.
	 */
	public static boolean isUsbTethered(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		String[] regexs = getUsbRegexs(connectivity);
		if (regexs == null) {
			return false;
		}
		try {
			String[] tethered = (String[]) connectivity.getClass().getMethod("getTetheredIfaces").invoke(connectivity);
			if (tethered != null) {
				for (String iface : tethered) {
					for (String regex : regexs) {
						if (iface.matches(regex)) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.verbose(TAG, "getTetheredIfaces not reachable: " + e);
		}
		return false;
	}

	private static String[] getUsbRegexs(ConnectivityManager connectivity) {
		try {
			return (String[]) connectivity.getClass().getMethod("getTetherableUsbRegexs").invoke(connectivity);
		} catch (Exception e) {
			Logger.verbose(TAG, "getTetherableUsbRegexs not reachable: " + e);
			return null;
		}
	}
}
