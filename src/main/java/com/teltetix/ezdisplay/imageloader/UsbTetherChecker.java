package com.teltetix.ezdisplay.imageloader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.teltetix.util.Logger;

import java.lang.reflect.Method;

/**
 * USB tethering, which a wired device reaches the phone through. The platform keeps its tethering
 * calls hidden, so they are reached by reflection; where they are missing or refused, tethering
 * counts as unsupported, and starting it opens the system's tethering settings.
 */
public class UsbTetherChecker {
	private static final String TAG = "UsbTetherChecker";
	private final Activity activity;
	private final ConnectivityManager connectivityManager;

	public UsbTetherChecker(Activity activity) {
		this.activity = activity;
		connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * @return whether the phone has a USB interface that can be tethered.
	 */
	public boolean isTetheringSupported() {
		String[] regexs = getUsbRegexs(connectivityManager);
		return regexs != null && regexs.length > 0;
	}

	/**
	 * Starts USB tethering, or, where the phone does not let the app do it, opens the tethering
	 * settings for the user to.
	 */
	public void startTethering() {
		tryTethering(true);
	}

	/**
	 * @param openSettings open the tethering settings when the app cannot start tethering itself.
	 * @return whether tethering was started.
	 */
	public boolean tryTethering(boolean openSettings) {
		try {
			Method method = connectivityManager.getClass().getMethod("setUsbTethering", boolean.class);
			Object result = method.invoke(connectivityManager, true);
			if (result instanceof Integer && (Integer) result == 0) {
				return true;
			}
		} catch (Exception e) {
			Logger.warn(TAG, "setUsbTethering: " + e);
		}
		if (openSettings) {
			openTetherSettings();
		}
		return false;
	}

	private void openTetherSettings() {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/**
	 * @return whether a USB interface of the phone is tethered now.
	 */
	public static boolean isUsbTethered(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		String[] regexs = getUsbRegexs(cm);
		String[] tethered = invokeStrings(cm, "getTetheredIfaces");
		if (regexs == null || tethered == null) return false;
		for (String iface : tethered) {
			for (String regex : regexs) {
				if (iface.matches(regex)) return true;
			}
		}
		return false;
	}

	private static String[] getUsbRegexs(ConnectivityManager cm) {
		return invokeStrings(cm, "getTetherableUsbRegexs");
	}

	private static String[] invokeStrings(ConnectivityManager cm, String name) {
		if (cm == null) return null;
		try {
			return (String[]) cm.getClass().getMethod(name).invoke(cm);
		} catch (Exception e) {
			Logger.warn(TAG, name + ": " + e);
			return null;
		}
	}
}
