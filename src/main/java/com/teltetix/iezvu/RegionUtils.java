package com.teltetix.iezvu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.delta.qumicast.R;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.settings.AppConfig;
import com.teltetix.util.AppUtils2;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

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

	// ---- device checks

	/**
	 * A device of the old firmware, which announces no service list.
	 */
	public static boolean isLegacyDevice(DeviceInfo device) {
		return device.getParameter("ezcast.service.android") == null
				&& device.getParameter("ezcast.service.android." + Locale.getDefault().getCountry()) == null;
	}

	/**
	 * The device takes remote control, and this build of the app offers it.
	 */
	public static boolean supportsRemoteControl(DeviceInfo device) {
		return device != null && device.supportsRemoteControl() && AppConfig.isRemoteControlEnabled();
	}

	/**
	 * A device of another product family than this app's: it announces a family, and not this
	 * app's.
	 */
	public static boolean isBlockedDevice(DeviceInfo device) {
		String family = device.getParameter("family");
		return family != null && !family.equals(AppConfig.getDeviceFamily());
	}

	/**
	 * The phone is in a region without Google's services (China).
	 */
	public static boolean isRegionRestricted() {
		return Locale.getDefault().getCountry().equalsIgnoreCase("CN");
	}

	/**
	 * The SSID of the Wi-Fi network the phone is on, without quotes, or "" when none.
	 */
	public static String getCurrentSsid(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
		if (info == null || info.getSSID() == null || info.getSSID().equals(WifiManager.UNKNOWN_SSID)) {
			return "";
		}
		return info.getSSID().replaceAll("^\"|\"$", "");
	}

	// ---- preferences: one value under a key of a preferences file; file "" is the app's default
	// preferences, where the web view and the device list keep theirs

	private static SharedPreferences preferences(Context context, String file) {
		return file.isEmpty() ? PreferenceManager.getDefaultSharedPreferences(context)
				: context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static String getPreference(Context context, String key, String file) {
		return preferences(context, file).getString(key, "");
	}

	public static void setPreference(Context context, String value, String key, String file) {
		preferences(context, file).edit().putString(key, value).commit();
	}

	public static int getIntPreference(Context context, String key, int defaultValue, String file) {
		return preferences(context, file).getInt(key, defaultValue);
	}

	public static void saveInt(Context context, int value, String key, String file) {
		preferences(context, file).edit().putInt(key, value).commit();
	}

	public static long getLongPreference(Context context, String key, String file) {
		return preferences(context, file).getLong(key, 0);
	}

	/**
	 * Adds one to the count kept under key in the preferences file of the device tag.
	 */
	public static void incrementUsageCount(Context context, String key, String file) {
		saveInt(context, getIntPreference(context, key, 0, file) + 1, key, file);
	}

	// ---- versions and region

	/**
	 * True when version is a higher dotted number than current; an empty or unreadable version
	 * is never newer.
	 */
	public static boolean isNewerVersion(String version, String current) {
		if (version == null || version.isEmpty()) {
			return false;
		}
		String[] a = version.split("\\.");
		String[] b = current == null ? new String[0] : current.split("\\.");
		try {
			for (int i = 0; i < Math.max(a.length, b.length); i++) {
				int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
				int y = i < b.length && !b[i].trim().isEmpty() ? Integer.parseInt(b[i].trim()) : 0;
				if (x != y) {
					return x > y;
				}
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return false;
	}

	/**
	 * The country of the SIM, or of the mobile network, upper case; null when the phone has
	 * neither.
	 */
	public static String getRegionCode(Context context) {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephony != null) {
			String country = telephony.getSimCountryIso();
			if (country == null || country.isEmpty()) {
				country = telephony.getNetworkCountryIso();
			}
			if (country != null && !country.isEmpty()) {
				return country.toUpperCase(Locale.US);
			}
		}
		return null;
	}

	/**
	 * A device this app may use in its region: one not of another product family.
	 */
	public static boolean isRegionAllowed(DeviceInfo device) {
		return device != null && !isBlockedDevice(device);
	}

	/**
	 * The phone is on the device's own access point: the device is the first host of its
	 * network, where its access point puts itself.
	 */
	public static boolean isDirectMode(DeviceInfo device) {
		InetAddress address = device == null ? null : device.getIpAddress();
		if (!(address instanceof Inet4Address) || address.isLoopbackAddress()) {
			return false;
		}
		byte[] bytes = address.getAddress();
		return bytes[3] == 1;
	}

	/**
	 * The address a host name or code stands for, or 0.0.0.0 when it resolves to none.
	 */
	public static InetAddress resolveAddress(String name) {
		try {
			return InetAddress.getByName(name);
		} catch (UnknownHostException e) {
			try {
				return InetAddress.getByAddress(new byte[4]);
			} catch (UnknownHostException never) {
				throw new IllegalStateException(never);
			}
		}
	}

	// ---- urls

	/**
	 * The url with a slash at its end, as the device web roots are joined with relative paths.
	 */
	public static String normalizeUrl(String url) {
		if (url == null || url.isEmpty() || url.endsWith("/")) {
			return url;
		}
		return url + "/";
	}

	/**
	 * The parameters every cloud page url ends with.
	 */
	public static String getExtraParams(Context context) {
		return "&app=" + context.getPackageName();
	}

	/**
	 * The url a link names, with its escapes undone.
	 */
	public static String resolveUrl(String url) {
		return url == null ? null : Uri.decode(url).trim();
	}

	/**
	 * Opens the image at the url, which the device at server serves; the caller closes it.
	 */
	public static InputStream openImageStream(URL url, String server) throws IOException {
		URLConnection connection = url.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		return connection.getInputStream();
	}

	/**
	 * Shows the image on the current device's screen and closes the stream.
	 */
	public static void showImageOnDevice(InputStream image) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			AppUtils2.copyStream(image, bytes);
			AppManager.getInstance().getPlayer().startDisplayStream(new ByteArrayInputStream(bytes.toByteArray()), bytes.size());
		} finally {
			image.close();
		}
	}

	public static List<ApplicationInfo> getInstalledApplications(PackageManager packageManager) {
		return packageManager.getInstalledApplications(0);
	}

	/**
	 * A device of this app's product family.
	 */
	public static boolean isSupportedDevice(DeviceInfo device) {
		return !isBlockedDevice(device);
	}

	// ---- ciphers

	/**
	 * XORs the data with the key, repeated.
	 */
	public static byte[] applyKey(byte[] key, byte[] data) {
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = (byte) (data[i] ^ key[i % key.length]);
		}
		return out;
	}

	/**
	 * The JSON text XORed with the key, in Base64; null when the text cannot be encoded.
	 */
	public static String applyKey(JSONObject json, String key) {
		try {
			return Base64.encodeToString(applyKey(key.getBytes("UTF-8"), json.toString().getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * The text enciphered with the key (its first 16 bytes, zero-filled) and a zero IV, in Base64;
	 * null on failure.
	 */
	public static String encrypt(String text, String key, String transformation) {
		try {
			Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes(key), "AES"), new IvParameterSpec(new byte[16]));
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The text of Base64 data enciphered by encrypt with the same key; null on failure.
	 */
	public static String decrypt(String data, String key, String transformation) {
		try {
			Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes(key), "AES"), new IvParameterSpec(new byte[16]));
			return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] keyBytes(String key) throws UnsupportedEncodingException {
		byte[] bytes = new byte[16];
		byte[] given = key.getBytes("UTF-8");
		System.arraycopy(given, 0, bytes, 0, Math.min(given.length, bytes.length));
		return bytes;
	}
}
