/*
 * Tells the channel server that this app instance is online or offline for a token, sending device
 * and push-registration details as query parameters. notifyOnline and notifyOffline differ only in
 * the path; both start a GET on a new thread and return at once. The reply is read but not
 * examined and every failure is swallowed, so callers never learn the outcome.
 */
package com.teltetix.iezvu.url.event.ezchannel;

import android.content.Context;

import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.cloudmessage.GcmUtility;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.util.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ChannelNotifier {
	public static enum NotificationResult {
		dbError(0),
		noTokenOrExpired(-1),
		notOnlineOrOff(-2),
		noAppUUID(-3),
		noAppOS(-4),
		unknown(1),;
		private int code = 1;
		private NotificationResult(int code) {
			this.code = code;
		}
	}

	public void notifyOnline(Context context, String token) {
		String url = ChannelNotifier.getServerUrl(context);
		sendNotification(context, url + "/ez/notification/app/online?", token);
	}

	public void notifyOffline(Context context, String token) {
		String url = ChannelNotifier.getServerUrl(context);
		sendNotification(context, url + "/ez/notification/app/offline?", token);
	}
	
	/**
	 * The default host applies outside debug mode; in debug mode the app version string decides,
	 * where exactly "debugVersion" selects the dev host and any other value the alpha host. The
	 * chosen host is then passed through WebUrlBuilder.getServiceHost.
	 */
	public static String getServerUrl(Context context) {
		String result = "https://channel.service.example";
		if (WebUrlBuilder.isDebugMode(context)) {
			String version = RegionUtils.getAppVersion(context);
			if (version.equals("debugVersion"))
				result = "https://dev-channel.service.example";
			else
				result = "https://alpha-channel.service.example";
		}
		return WebUrlBuilder.getServiceHost(context, result);
	}

	private void sendNotification(final Context context, final String url, final String token) {
		new Thread() {
			public void run() {
				ChannelNotifier.NotificationResult result = NotificationResult.unknown;
				HttpClient Client = new DefaultHttpClient();
		        try {
		        	// Both paths already end in "?", so the encoded parameters are appended
		        	// directly.
		        	HttpGet httppost = new HttpGet(url + buildParams(context, token));
		            HttpResponse response = Client.execute(httppost);
		            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		            StringBuilder builder = new StringBuilder();
		            for (String line = null; (line = reader.readLine()) != null;) {
		            	builder.append(line);
		            }
		            String responseString = builder.toString();
		        } catch (IllegalArgumentException e) {
				} catch (ClientProtocolException e) {
				} catch (IOException e) {
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * Builds the query string without a leading "?", encoded as UTF-8; app_locale is the default
	 * locale's country code, such as "US", and is empty when the locale has no country.
	 */
	private String buildParams(Context context, String token) {
		List<NameValuePair> params = new ArrayList<NameValuePair>(1);
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("app_uuid", AppUtils.getAppUuid(context)));
		params.add(new BasicNameValuePair("app_os_type", "android"));
		params.add(new BasicNameValuePair("app_mac_address", AppUtils.getMacAddress(context)));
		params.add(new BasicNameValuePair("notification_app_id", context.getPackageName()));
		params.add(new BasicNameValuePair("notification_token", GcmUtility.getRegistrationId(context)));
		params.add(new BasicNameValuePair("app_locale", Locale.getDefault().getCountry()));
		return URLEncodedUtils.format(params, "utf-8");
	}
}
