package com.teltetix.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads a url into the app's files folder named by dirName, then stores the file's path in
 * the preferences file prefsName under prefsKey. A url downloaded in this process counts as
 * downloaded until the process ends.
 */
public class DownloadTask extends AsyncTask<Void, Void, File> {
	private static final String TAG = DownloadTask.class.getSimpleName();
	private static final Set<String> downloaded = Collections.synchronizedSet(new HashSet<String>());

	private final Context context;
	private final String dirName;
	private final String prefsName;
	private final String prefsKey;
	private final URL url;
	private int timeout = 30000;

	public DownloadTask(Context context, String dirName, String prefsName, String prefsKey, URL url) {
		this.context = context.getApplicationContext();
		this.dirName = dirName;
		this.prefsName = prefsName;
		this.prefsKey = prefsKey;
		this.url = url;
	}

	public static boolean isDownloaded(URL url) {
		return downloaded.contains(url.toString());
	}

	/** Connect and read timeout, in milliseconds. */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	@Override
	protected File doInBackground(Void... params) {
		File dir = new File(context.getFilesDir(), dirName);
		String name = new File(url.getPath()).getName();
		File file = new File(dir, name.length() > 0 ? name : "download");
		HttpURLConnection connection = null;
		try {
			dir.mkdirs();
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				AppUtils2.copyStream(in, out);
			} finally {
				out.close();
				in.close();
			}
			return file;
		} catch (IOException e) {
			Logger.error(TAG, "download of " + url + " failed: " + e);
			file.delete();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (file != null) {
			downloaded.add(url.toString());
			context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
					.putString(prefsKey, file.getAbsolutePath()).apply();
		}
	}
}
