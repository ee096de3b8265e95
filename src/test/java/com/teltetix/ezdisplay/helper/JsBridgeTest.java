package com.teltetix.ezdisplay.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The page scripts report to the local AndroidAsync server: "?action=callback" carries a found
 * video to the listener, "?action=playlist" a playlist; a playlist report without data is refused
 * and reaches no listener. Other requests fetch a page for the script (kept for the time it asks)
 * and hand back a redirect's target.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
	private final List<String> heard = new ArrayList<String>();
	private JsBridge bridge;

	@Before
	public void setUp() {
		bridge = JsBridge.create(RuntimeEnvironment.getApplication(), 0, "/service");
		bridge.setListener(new JsBridge.JsBridgeListener() {
			public void onVideoFound(String json) {
				heard.add("video " + json);
			}

			public void onPlaylistFound(String json) {
				heard.add("playlist " + json);
			}
		});
		bridge.start();
	}

	@After
	public void tearDown() {
		bridge.stop();
		assertEquals("", bridge.getServerUrl());
	}

	@Test
	public void videoAndPlaylistReportsReachTheListener() throws Exception {
		String base = bridge.getServerUrl();
		assertTrue(base, base.startsWith("http://127.0.0.1:") && base.endsWith("/service"));
		assertEquals(200, request(base + "?action=callback&src=" + URLEncoder.encode("http://a.example/a.mp4?x=1", "UTF-8")
				+ "&title=A&source_type=mp4", null));
		assertEquals(200, request(base + "?action=playlist", "data=" + URLEncoder.encode("{\"playlist\":[]}", "UTF-8")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, heard.size());
		JSONObject video = new JSONObject(heard.get(0).substring("video ".length()));
		assertEquals("http://a.example/a.mp4?x=1", video.getString("src"));
		assertEquals("A", video.getString("title"));
		assertEquals("mp4", video.getString("source_type"));
		assertTrue(video.isNull("image"));
		assertEquals("playlist {\"playlist\":[]}", heard.get(1));
	}

	@Test
	public void aPlaylistWithoutDataIsRefused() throws Exception {
		assertEquals(400, request(bridge.getServerUrl() + "?action=playlist", null));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(heard.toString(), heard.isEmpty());
	}

	@Test
	public void aPageFetchThroughTheServerIsCachedAndARedirectHandedBack() throws Exception {
		final int[] hits = new int[1];
		HttpServer origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		origin.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				if (exchange.getRequestURI().getPath().equals("/moved")) {
					exchange.getResponseHeaders().set("Location", "http://127.0.0.1/elsewhere.mp4");
					exchange.sendResponseHeaders(302, -1);
				} else {
					byte[] body = ("hit " + (++hits[0])).getBytes("UTF-8");
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				}
				exchange.close();
			}
		});
		origin.start();
		try {
			String page = "http://127.0.0.1:" + origin.getAddress().getPort() + "/page.json";
			String fetch = bridge.getServerUrl() + "?url=" + URLEncoder.encode(page, "UTF-8") + "&am_cached_expired=60";
			assertEquals("hit 1", read(fetch));
			assertEquals("the second fetch is answered from the cache", "hit 1", read(fetch));

			HttpURLConnection head = (HttpURLConnection) new URL(bridge.getServerUrl() + "/head?am_redirect=false&url="
					+ URLEncoder.encode("http://127.0.0.1:" + origin.getAddress().getPort() + "/moved", "UTF-8")).openConnection();
			head.setConnectTimeout(5000);
			head.setReadTimeout(5000);
			assertEquals(200, head.getResponseCode());
			assertEquals("http://127.0.0.1/elsewhere.mp4", head.getHeaderField("Location"));
			head.disconnect();
		} finally {
			origin.stop(0);
		}
	}

	@Test
	public void aWildcardAddressIsNeitherFetchedNorAskedForItsRedirect() throws Exception {
		HttpServer origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		origin.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				boolean head = exchange.getRequestMethod().equals("HEAD");
				exchange.getResponseHeaders().set("Location", "http://127.0.0.1/elsewhere.mp4");
				exchange.sendResponseHeaders(head ? 302 : 200, head ? -1 : 1);
				exchange.getResponseBody().write('x');
				exchange.close();
			}
		});
		origin.start();
		try {
			String page = URLEncoder.encode("http://0.0.0.0:" + origin.getAddress().getPort() + "/page", "UTF-8");
			assertEquals(400, request(bridge.getServerUrl() + "?url=" + page, null));
			assertEquals(400, request(bridge.getServerUrl() + "/head?am_redirect=false&url=" + page, null));
		} finally {
			origin.stop(0);
		}
	}

	@Test
	public void aFetchKeepsTheEscapesOfItsQuery() throws Exception {
		HttpServer origin = queryEcho();
		try {
			String page = "http://127.0.0.1:" + origin.getAddress().getPort() + "/search?q=rock%26roll&n=1";
			assertEquals("q=rock%26roll&n=1", read(bridge.getServerUrl() + "?url=" + URLEncoder.encode(page, "UTF-8")));
		} finally {
			origin.stop(0);
		}
	}

	@Test
	public void aPlainTextPostIsAnswered() throws Exception {
		HttpServer origin = queryEcho();
		try {
			String page = "http://127.0.0.1:" + origin.getAddress().getPort() + "/page?id=7";
			HttpURLConnection post = (HttpURLConnection) new URL(bridge.getServerUrl() + "?url=" + URLEncoder.encode(page, "UTF-8")).openConnection();
			post.setReadTimeout(5000);
			post.setDoOutput(true);
			post.setRequestProperty("Content-Type", "text/plain");
			post.getOutputStream().write("hello".getBytes("UTF-8"));
			assertEquals(200, post.getResponseCode());
			post.disconnect();
		} finally {
			origin.stop(0);
		}
	}

	private static HttpServer queryEcho() throws IOException {
		HttpServer origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		origin.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = exchange.getRequestURI().getRawQuery().getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		origin.start();
		return origin;
	}

	private static String read(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = connection.getInputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		connection.disconnect();
		return out.toString("UTF-8");
	}

	private static int request(String url, String form) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		if (form != null) {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
		}
		int code = connection.getResponseCode();
		connection.disconnect();
		return code;
	}
}
