package com.teltetix.iezvu;

import android.content.Context;
import android.content.pm.PackageManager;

import com.delta.qumicast.R;

public class RegionUtils {

	/**
	 * The app's version name, or "" when the package cannot be read.
	 */
	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The version as a label shows it, e.g. "Version 1.0".
	 */
	public static String getVersionName(Context context) {
		return context.getString(R.string.description_version_name) + getAppVersion(context);
	}
}
