// Stand-in for the Dropbox SDK 1.x AuthActivity, the sign-in page of the storage service: it asks
// the storage server named by the system property dropbox.api.url (the loopback cloud stand-in)
// for an access token for the app's key, keeps it for the session, and closes.
package com.dropbox.client2.android;

import android.app.Activity;
import android.os.Bundle;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.session.AccessTokenPair;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class AuthActivity extends Activity {
	static final String EXTRA_CONSUMER_KEY = "CONSUMER_KEY";
	/** the token of the last sign-in that succeeded, until the session takes it */
	static volatile AccessTokenPair result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String key = getIntent().getStringExtra(EXTRA_CONSUMER_KEY);
		new Thread(new Runnable() {
			@Override
			public void run() {
				signIn(key);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}
		}, "dropbox sign-in").start();
	}

	private static void signIn(String key) {
		String server = System.getProperty(DropboxAPI.API_URL_PROPERTY);
		if (server == null || key == null) return;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(server + "/1/oauth/access_token?oauth_consumer_key="
					+ URLEncoder.encode(key, "UTF-8")).openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int n;
				while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
				JSONObject token = new JSONObject(new String(out.toByteArray(), "UTF-8"));
				result = new AccessTokenPair(token.getString("oauth_token"), token.getString("oauth_token_secret"));
			}
			connection.disconnect();
		} catch (Exception e) {
			// the server can't be reached or answered nonsense: the sign-in did not succeed
		}
	}
}
