package com.teltetix.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * File, stream and window helpers shared by the viewers and the cloud senders.
 */
public class AppUtils2 {
	private static final String TAG = AppUtils2.class.getSimpleName();

	/**
	 * The text after the last dot of the name, or "" when it has none.
	 */
	public static String getExtension(String name) {
		if (name == null) {
			return "";
		}
		int slash = name.lastIndexOf('/');
		int dot = name.lastIndexOf('.');
		return dot > slash ? name.substring(dot + 1) : "";
	}

	/**
	 * The file path behind a file or media content uri, or null when it has none.
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
					if (index >= 0) {
						return cursor.getString(index);
					}
				}
			} catch (RuntimeException e) {
				Logger.error(TAG, "no path for " + uri + ": " + e);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	/**
	 * Copies the input to its end into the output; neither stream is closed.
	 */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
	}

	/**
	 * Formats a time in milliseconds with a format taking hours, minutes, minutes of the hour,
	 * seconds and seconds of the minute as its five arguments.
	 */
	public static String formatDuration(String format, long timeMs) {
		long secs = timeMs / 1000;
		return String.format(format, secs / 3600, secs / 60, (secs / 60) % 60, secs, secs % 60);
	}

	public static String join(List<String> parts, String separator) {
		StringBuilder builder = new StringBuilder();
		for (String part : parts) {
			if (builder.length() > 0) {
				builder.append(separator);
			}
			builder.append(part);
		}
		return builder.toString();
	}

	/**
	 * Posts the JSON text to the url on a thread of its own; the answer is not read.
	 */
	public static void post(final String url, final String json) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type", "application/json");
					OutputStream out = connection.getOutputStream();
					out.write(json.getBytes("UTF-8"));
					out.close();
					Logger.verbose(TAG, "post " + url + ": " + connection.getResponseCode());
				} catch (IOException e) {
					Logger.error(TAG, "post " + url + " failed: " + e);
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}).start();
	}

	/**
	 * A device without hardware back and home keys shows a navigation bar.
	 */
	public static boolean hasNavigationBar() {
		return !(KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) && KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME));
	}

	public static int getNavigationBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * Closes every activity of the app's task.
	 */
	public static void exitApp(Activity activity) {
		activity.finishAffinity();
	}

	/**
	 * A cloud-storage set-up that is not configured leaves the screen that needs it.
	 */
	public static void handleConfigError(Activity activity) {
		activity.finish();
	}
}
