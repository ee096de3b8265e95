/*
 * Shows a settings screen for the preferred device, do-not-disturb, auto-allow, this device's host
 * name and the app version, and keeps those values in one private SharedPreferences file. The
 * activity takes a host name and connected SSID from its launching intent and hands the screen to
 * a static preference fragment, whose change listeners write into that file through the activity's
 * fields. Static getters and savers on the activity read and write the same file and keys from any
 * Context, so other code sees each change once a listener's commit returns.
 */
package com.teltetix.iezvu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.teltetix.iezvu.helper.HostRequestManager;
import com.delta.qumicast.R;

public class EzCastPreferenceActivity extends Activity {

	/**
	 * Both are overwritten in onCreate by the intent extras, which are null when an extra is
	 * absent.
	 */
	private String hostName = "";
	private String connectedSsid = "";
	/**
	 * Opened under the same name as SHARE_PREFERENCE_KEY_PREFERENCE_KEY, so the fragment's
	 * listeners and the static accessors use one file.
	 */
	private SharedPreferences preferences = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hostName = getIntent().getStringExtra("hostname");
		connectedSsid = getIntent().getStringExtra("connected_ssid");
		// The fragment is attached before preferences is assigned. Its listeners only read
		// activity.preferences when a value changes, which happens after onCreate has returned.
		getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment2()).commit();

		preferences = getSharedPreferences("ezcast pro preference", MODE_PRIVATE);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The listeners share the activity's hostName, connectedSsid and preferences fields. Static,
	 * as the fragment manager requires of a fragment it may recreate.
	 */
	public static class SettingsFragment2 extends PreferenceFragment {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The cast lets the anonymous listeners below reach the activity's private fields, so
			// this fragment only works when hosted by EzCastPreferenceActivity.
			final EzCastPreferenceActivity activity = (EzCastPreferenceActivity) getActivity();
			addPreferencesFromResource(R.layout.layout_preference);

			final CheckBoxPreference saveCurrentDevice = (CheckBoxPreference) getPreferenceScreen().findPreference("checkbox_prefer_device");
			// The checkbox state comes from the stored prefer-device name, so unchecking clears
			// that name together with the SSID and related-SSID keys.
			String preferDeviceName = getPreferDeviceName(getActivity());
			if (!preferDeviceName.isEmpty()) {
				saveCurrentDevice.setChecked(true);
			}
			saveCurrentDevice.setTitle(getActivity().getString(R.string.title_prefer_device) + ":" + preferDeviceName);
			// Returning true from the listener lets the checkbox keep its new checked state.
			saveCurrentDevice.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {

					SharedPreferences.Editor editor = activity.preferences.edit();
					if ((Boolean) newValue) {
						// An empty host name is replaced by a placeholder and written back to the
						// activity field, so later toggles in the same session use it too.
						if (activity.hostName.equals("")) {
							activity.hostName = "Offline device";
						}

						// Checking stores the host name under the prefer-device SSID key and the
						// connected SSID under the related key. For example, host "Room A" on
						// network "Office" stores "Room A" and "Office".
						editor.putString(SHARE_PREFERENCE_KEY_PREFER_DEVICE_SSID, activity.hostName);
						editor.putString(SHARE_PREFERENCE_KEY_RELATED_SSID, activity.connectedSsid);

						saveCurrentDevice.setTitle(getActivity().getString(R.string.title_prefer_device) + ":" + activity.hostName);
					} else {
						editor.putString(SHARE_PREFERENCE_KEY_PREFER_DEVICE_SSID, "");
						editor.putString(SHARE_PREFERENCE_KEY_PREFER_DEVICE_NAME, "");
						editor.putString(SHARE_PREFERENCE_KEY_RELATED_SSID, "");

						saveCurrentDevice.setTitle(getActivity().getString(R.string.title_prefer_device) + ":");
					}

					// commit writes synchronously, so the static getters return the new values as
					// soon as this call finishes.
					editor.commit();

					return true;
				}
			});

			CheckBoxPreference checkBoxDoNotDisturb = (CheckBoxPreference) getPreferenceScreen().findPreference("checkbox_do_not_disturb");
			checkBoxDoNotDisturb.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {

					SharedPreferences.Editor editor = activity.preferences.edit();
					// newValue is the checkbox's new Boolean. isDoNotDisturb reads it back and
					// returns false until it is first written.
					editor.putBoolean(SHARE_PREFERENCE_KEY_DO_NOT_DISTURB, (Boolean) newValue);
					editor.commit();

					return true;
				}
			});

			CheckBoxPreference checkBoxAutoAllow = (CheckBoxPreference) getPreferenceScreen().findPreference("checkbox_auto_allow");
			checkBoxAutoAllow.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {

					SharedPreferences.Editor editor = activity.preferences.edit();
					editor.putBoolean(SHARE_PREFERENCE_KEY_AUTO_ALLOW, (Boolean) newValue);
					editor.commit();

					return true;
				}
			});

			// The title shows the stored host name, or the device model until one is saved. The
			// edit box is pre-filled with the model rather than with the stored name.
			EditTextPreference hostNamePref = (EditTextPreference) getPreferenceScreen().findPreference("preference_host_name");
			hostNamePref.setTitle(getHostName(activity));
			hostNamePref.setText(android.os.Build.MODEL);

			hostNamePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {

					String hostname = newValue.toString();
					// The name is stored before sendSetDeviceDescription is called. The request is
					// skipped when getInstance returns null.
					saveHostName(hostname, activity);

					HostRequestManager requestManager = HostRequestManager.getInstance();
					if(requestManager != null) {
						requestManager.sendSetDeviceDescription();
					}


					// The title is set by hand because it is not bound to the preference's text.
					preference.setTitle(hostname);
					return true;
				}
			});

			Preference pref = getPreferenceScreen().findPreference("preference_version_name");
			String versionName = "";
			// If the package lookup throws, versionName stays empty and the title shows only the
			// description text.
			try {
				PackageManager manager = getActivity().getPackageManager();
				PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                 versionName = info.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			pref.setTitle(getActivity().getResources().getString(R.string.description_version_name)+versionName);


			Preference preference_version_device_name = getPreferenceScreen().findPreference("preference_version_device_name");
			// Shows the host name from the intent as it stood when the fragment was created.
			preference_version_device_name.setTitle(getResources().getString(R.string.description_current_device)+":"+activity.hostName);

		}
	}

	/**
	 * Preference file name and the keys stored in it.
	 */
	private static final String SHARE_PREFERENCE_KEY_PREFERENCE_KEY = "ezcast pro preference";
	private static final String SHARE_PREFERENCE_KEY_PREFER_DEVICE_SSID = "share preference key, prefer device ssid";
	private static final String SHARE_PREFERENCE_KEY_PREFER_DEVICE_NAME = "share preference key, prefer device name";
	private static final String SHARE_PREFERENCE_KEY_RELATED_SSID = "share preference key,ssid related to prefer device";

	private static final String SHARE_PREFERENCE_KEY_DO_NOT_DISTURB = "share preference key, do not disturb";
	private static final String SHARE_PREFERENCE_KEY_AUTO_ALLOW = "share preference key, auto allow";

	private static final String SHARE_PREFERENCE_KEY_HOST_NAME = "share preference key, host name";

	/**
	 * Each getter opens the shared file by name on the given Context and falls back to an empty
	 * string or false when a key was never written. A missing value and one cleared by the
	 * checkbox therefore read the same.
	 */
	public static String getRelatedSsid(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_KEY_PREFERENCE_KEY, MODE_PRIVATE);
		return preferences.getString(SHARE_PREFERENCE_KEY_RELATED_SSID, "");
	}

	public static String getPreferDeviceSsid(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_KEY_PREFERENCE_KEY, MODE_PRIVATE);
		return preferences.getString(SHARE_PREFERENCE_KEY_PREFER_DEVICE_SSID, "");
	}
	
	public static String getPreferDeviceName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_KEY_PREFERENCE_KEY, MODE_PRIVATE);
		return preferences.getString(SHARE_PREFERENCE_KEY_PREFER_DEVICE_NAME, "");
	}

	public static boolean isDoNotDisturb(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_KEY_PREFERENCE_KEY, MODE_PRIVATE);
		return preferences.getBoolean(SHARE_PREFERENCE_KEY_DO_NOT_DISTURB, false);
	}

	public static boolean isAutoAllow(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_KEY_PREFERENCE_KEY, MODE_PRIVATE);
		return preferences.getBoolean(SHARE_PREFERENCE_KEY_AUTO_ALLOW, false);
	}

	/**
	 * Writes all three prefer-device keys in one commit. A null context makes the call do nothing.
	 */
	public static void savePreferDevice(String preferSsid, String preferDeviceName, String connectedSsid, Context context) {
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_KEY_PREFERENCE_KEY, MODE_PRIVATE);

			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(SHARE_PREFERENCE_KEY_PREFER_DEVICE_SSID, preferSsid);
			editor.putString(SHARE_PREFERENCE_KEY_PREFER_DEVICE_NAME, preferDeviceName);
			editor.putString(SHARE_PREFERENCE_KEY_RELATED_SSID, connectedSsid);
			editor.commit();
		}
	}

	public static String getHostName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_KEY_PREFERENCE_KEY, MODE_PRIVATE);
		// Falls back to the device model, so a name is returned even before one is saved.
		return preferences.getString(SHARE_PREFERENCE_KEY_HOST_NAME, android.os.Build.MODEL);
	}

	/**
	 * A null context makes the call do nothing. Otherwise the name is committed synchronously.
	 */
	public static void saveHostName(String hostName, Context context) {
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_KEY_PREFERENCE_KEY, MODE_PRIVATE);

			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(SHARE_PREFERENCE_KEY_HOST_NAME, hostName);
			editor.commit();
		}
	}
}
