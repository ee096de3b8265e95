/*
 * Provides helpers for a stand-by image shown on a display. A content URI can be resolved to a
 * gallery image item, and a resource id can be read from fragment arguments. The image opens as a
 * stream from a file path saved in preferences, with a raw resource as the fallback. That stream
 * then goes either to a pooled device on a background thread or to the app's shared player.
 */
package com.teltetix.ezdisplay.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.actions.gallery3d.data.DataManager;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaObject;
import com.actions.gallery3d.data.Path;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.AppManager;
import com.teltetix.pool.Device;
import com.teltetix.pool.ObjectPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StandByImageHelper {
	public static MediaItem findGalleryImage(DataManager dm, Uri contentUri) {
		if (dm == null) return null;
		Path item = dm.findPathByUri(contentUri, "image/*");
		if (item == null) return null;
		MediaObject media = dm.getMediaObject(item);
		if (media == null) return null;
		if (media instanceof MediaItem) {
			return (MediaItem) media;
		}
		return null;
	}
	/**
	 * A Bundle without this key yields defaultStandByImageResID; arguments itself must be
	 * non-null.
	 */
	public static int getStandByImageResId(Bundle arguments, int defaultStandByImageResID) {
		return arguments.getInt("com.teltetix.remote.WifiDisplayFragment.standByImageResID", defaultStandByImageResID);
	}
	/**
	 * A file path stored under key in the named private preferences wins. If none is stored, or
	 * opening it throws (for example because the file is gone), the error is logged and the raw
	 * resource is opened instead. The caller owns the returned stream and must close it.
	 */
	public static InputStream openStandByImage(Context context, int defaultStandByImageResID, final String prefsName, final String key) {
		final SharedPreferences sharedpreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		try {
			String filePath = sharedpreferences.getString(key, null);
			if (filePath != null) {
				return new FileInputStream(new File(filePath));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Resources r = context.getResources();
		return r.openRawResource(defaultStandByImageResID);
	}

	/**
	 * Does nothing when encodedSSID is null. Otherwise a new thread waits up to timeout for a
	 * device from the named pool and sends the stream to it as JPEG. If no device is acquired,
	 * nothing is sent. The stream is read later on that thread, so the caller must not close it
	 * first.
	 */
	public static void pushStreamAsync(final InputStream stream, final String poolName, final String encodedSSID, final int timeout) {
		if (encodedSSID != null) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					Device device = ObjectPool.acquire(poolName, encodedSSID, timeout);
					if (device != null) {
						try {
							device.sendJpegImage(stream);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							// Releasing in finally returns the device to the pool even when
							// sending throws, so one failed send does not keep it checked out.
							ObjectPool.release(device);
						}
					}
				}
			}).start();
		}
	}

	public static void sendStreamToDevice(InputStream stream, DeviceInfo deviceInfo, Context context) {
		AppManager.getInstance().getPlayer().startDisplayStream(stream, 0L);
	}
}
