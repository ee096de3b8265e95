package com.teltetix.ezdisplay.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The page scripts report a found video and a playlist to the bridge on loopback; other paths
 * are refused and reach no listener.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

	@Test
	public void videoAndPlaylistReportsReachTheListener() throws Exception {
		final List<String> heard = new ArrayList<String>();
		JsBridge bridge = JsBridge.create(RuntimeEnvironment.getApplication(), 0, "/service");
		bridge.setListener(new JsBridge.JsBridgeListener() {
			public void onVideoFound(String json) {
				heard.add("video " + json);
			}

			public void onPlaylistFound(String json) {
				heard.add("playlist " + json);
			}
		});
		bridge.start();
		try {
			String base = bridge.getServerUrl();
			assertTrue(base, base.startsWith("http://127.0.0.1:") && base.endsWith("/service"));
			assertEquals(200, post(base + "/video", "{\"src\":\"a.mp4\"}"));
			assertEquals(200, post(base + "/playlist", "[1,2]"));
			assertEquals(404, post(base + "/other", "{}"));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(2, heard.size());
			assertEquals("video {\"src\":\"a.mp4\"}", heard.get(0));
			assertEquals("playlist [1,2]", heard.get(1));
		} finally {
			bridge.stop();
		}
		assertEquals("", bridge.getServerUrl());
	}

	private static int post(String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		OutputStream out = connection.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		int code = connection.getResponseCode();
		connection.disconnect();
		return code;
	}
}
