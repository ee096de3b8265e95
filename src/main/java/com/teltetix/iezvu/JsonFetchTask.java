package com.teltetix.iezvu;

import android.os.AsyncTask;

import com.teltetix.util.AppUtils;
import com.teltetix.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the text at the url given to execute and hands it to the callback on the main thread;
 * a failed request or an answer other than 200 goes to onFailure.
 */
public class JsonFetchTask extends AsyncTask<String, Void, String> {
	private static final String TAG = JsonFetchTask.class.getSimpleName();

	public interface ConnectCallback {
		void onSuccess(String result);

		void onFailure();
	}

	private ConnectCallback callback;

	public void setCallback(ConnectCallback callback) {
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... urls) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return AppUtils.readStreamToString(connection.getInputStream());
		} catch (IOException e) {
			Logger.error(TAG, "fetch of " + urls[0] + " failed: " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (callback == null) {
			return;
		}
		if (result != null) {
			callback.onSuccess(result);
		} else {
			callback.onFailure();
		}
	}
}
