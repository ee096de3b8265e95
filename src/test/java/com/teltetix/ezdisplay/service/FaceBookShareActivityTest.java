package com.teltetix.ezdisplay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.falcon.Falcon;
import com.teltetix.iezvu.d.services.CloudStage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudStandIn;

/**
 * Sharing a video link to the social network: after the feed dialog reports the post, the share is
 * reported, with the user's id and the device, to the share host (the cloud stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class FaceBookShareActivityTest {
	/** where the SDK's Graph API calls (https, on its own host) go while a test runs */
	private static volatile String graphStandIn;
	private static boolean routed;

	@Rule
	public final CloudStage cloud = new CloudStage();
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * The SDK's Graph API host is fixed and https only: its calls are taken to the stand-in on this
	 * machine; any other https address is refused.
	 */
	private static synchronized void routeGraphApi() {
		if (routed) {
			return;
		}
		routed = true;
		URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
			@Override
			public URLStreamHandler createURLStreamHandler(String protocol) {
				if (!"https".equals(protocol)) {
					return null;
				}
				return new URLStreamHandler() {
					@Override
					protected URLConnection openConnection(URL url) throws IOException {
						String base = graphStandIn;
						if (base == null || !url.getHost().startsWith("graph.")) {
							throw new IOException("no network in tests: " + url.getHost());
						}
						return new GraphConnection(url, new URL(base + url.getFile()));
					}
				};
			}
		});
	}

	/**
	 * A connection to the stand-in that behaves as the phone's does: a GET with chunked streaming
	 * set is read without a body (the JVM's own connection would insist on writing one).
	 */
	private static class GraphConnection extends HttpURLConnection {
		private final URL target;
		private HttpURLConnection real;

		GraphConnection(URL url, URL target) {
			super(url);
			this.target = target;
		}

		private HttpURLConnection real() throws IOException {
			if (real == null) {
				real = (HttpURLConnection) target.openConnection();
				real.setRequestMethod(getRequestMethod());
				real.setDoOutput(getDoOutput());
				for (Map.Entry<String, List<String>> header : getRequestProperties().entrySet()) {
					for (String value : header.getValue()) {
						real.addRequestProperty(header.getKey(), value);
					}
				}
				connected = true;
			}
			return real;
		}

		@Override
		public void connect() throws IOException {
			real().connect();
		}

		@Override
		public void disconnect() {
			if (real != null) {
				real.disconnect();
			}
		}

		@Override
		public boolean usingProxy() {
			return false;
		}

		@Override
		public OutputStream getOutputStream() throws IOException {
			return real().getOutputStream();
		}

		@Override
		public InputStream getInputStream() throws IOException {
			return real().getInputStream();
		}

		@Override
		public InputStream getErrorStream() {
			return real == null ? null : real.getErrorStream();
		}

		@Override
		public int getResponseCode() throws IOException {
			return real().getResponseCode();
		}

		@Override
		public String getHeaderField(String name) {
			return real == null ? null : real.getHeaderField(name);
		}

		@Override
		public String getHeaderField(int n) {
			return real == null ? null : real.getHeaderField(n);
		}

		@Override
		public String getHeaderFieldKey(int n) {
			return real == null ? null : real.getHeaderFieldKey(n);
		}
	}

	@Before
	public void setUp() throws Exception {
		routeGraphApi();
		graphStandIn = cloud.cloud.getBaseUrl();
	}

	@After
	public void tearDown() {
		graphStandIn = null;
		Session.setActiveSession(null);
	}

	private static Intent shareOf(String webUrl, String title) throws Exception {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("deviceid", "0a1b2c3d4e5f");
		Bundle arguments = new Bundle();
		arguments.putParcelable("com.teltetix.remote.MediaPlayerWindow.device_info", new PigeonDeviceInfo(
				new Falcon.ProjectorInfo("Living Room", InetAddress.getByName("127.0.0.1"), "EZCast", parameters)));
		Bundle item = new Bundle();
		item.putString("com.teltetix.remote.webUrl", webUrl);
		item.putString("com.teltetix.MediaPlayerWindow.title", title);
		arguments.putParcelable("com.teltetix.iezvu.urldivertinfoclass.web_video_bundle_item_key", item);
		return new Intent(RuntimeEnvironment.getApplication(), FaceBookShareActivity.class)
				.putExtra("com.teltetix.ezdisplay.service.FaceBookShareActivity.videourl", webUrl)
				.putExtra("com.teltetix.ezdisplay.service.FaceBookShareActivity.arguments", arguments);
	}

	private void signIn(String token) {
		AccessToken accessToken = AccessToken.createFromExistingAccessToken(token, new Date(System.currentTimeMillis() + 3600000),
				new Date(), AccessTokenSource.TEST_USER, Arrays.asList("publish_actions"));
		Session.openActiveSessionWithAccessToken(app, accessToken, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The web view of the feed dialog now showing. */
	private static WebView feedDialogPage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		return findWebView(dialog.getWindow().getDecorView());
	}

	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void postedShareIsReportedWithTheUserAndTheDevice() throws Exception {
		cloud.cloud.signIn("token-fb", "100200300");
		signIn("token-fb");
		FaceBookShareActivity share = Robolectric.buildActivity(FaceBookShareActivity.class,
				shareOf("http://127.0.0.1:9/watch?v=7", "Clip")).setup().get();

		WebView page = feedDialogPage();
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("link=http%3A%2F%2F127.0.0.1%3A9%2Fwatch%3Fv%3D7"));
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "fbconnect://success?post_id=100200300_1");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(share.isFinishing());

		assertNotNull(cloud.cloud.nextRequest("/v2.2/me", 20000));
		CloudStandIn.Request reported = cloud.cloud.nextRequest("/cloud/api/link/fb/share", 20000);
		assertNotNull(reported);
		assertEquals("100200300", CloudStandIn.queryParameter(reported.body, "uid"));
		assertEquals(app.getPackageName(), CloudStandIn.queryParameter(reported.body, "app"));
		assertEquals("0a1b2c3d4e5f", CloudStandIn.queryParameter(reported.body, "dongle"));
		assertNull(CloudStandIn.queryParameter(reported.body, "type"));
		assertEquals("http://127.0.0.1:9/watch?v=7", CloudStandIn.queryParameter(reported.body, "link"));
		assertEquals("Clip", CloudStandIn.queryParameter(reported.body, "title"));
	}

	@Test
	public void aCancelledOrUnpostedShareIsNotReported() throws Exception {
		cloud.cloud.signIn("token-fb", "100200300");
		signIn("token-fb");
		FaceBookShareActivity share = Robolectric.buildActivity(FaceBookShareActivity.class,
				shareOf("http://127.0.0.1:9/watch?v=8", "Other")).setup().get();
		WebView page = feedDialogPage();
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "fbconnect://cancel");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(share.isFinishing());

		// a success without a post id only counts in the analytics
		share = Robolectric.buildActivity(FaceBookShareActivity.class,
				shareOf("http://127.0.0.1:9/watch?v=8", "Other")).setup().get();
		page = feedDialogPage();
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "fbconnect://success");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(share.isFinishing());
		assertNull(cloud.cloud.nextRequest("/cloud/api/link/fb/share", 1000));
	}
}
