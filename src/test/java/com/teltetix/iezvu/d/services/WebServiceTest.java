package com.teltetix.iezvu.d.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.delta.qumicast.R;
import com.teltetix.ezdisplay.activity.WebViewerFragment;
import com.teltetix.ezdisplay.service.MediaPlayerWindow;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;
import com.teltetix.iezvu.url.event.ezchannel.EZChannelLogin;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLEncoder;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudStandIn;
import standin.device.StandInDevice;

/**
 * The web buttons: the browser opens the cloud's start page and casts what it shows when the
 * mirror action is on; the device's own pages open from the device's web root.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebServiceTest {
	private final ServiceStage stage = new ServiceStage();
	@Rule
	public final CloudStage cloud = new CloudStage();

	@Before
	public void setUp() throws Exception {
		stage.start();
	}

	@After
	public void tearDown() {
		stage.stop();
	}

	private static WebView webViewOf(EzCastActivity activity) {
		Fragment shown = activity.getFragmentManager().findFragmentById(R.id.ezcast_container);
		assertTrue("shown: " + shown, shown instanceof WebViewerFragment);
		return (WebView) shown.getView().findViewById(R.id.webView);
	}

	@Test
	public void theStartPageLoadsAndTheMirrorActionCastsIt() throws Exception {
		// the mirror was switched off the last time
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("web_mirrorstatus", false).commit();
		EzCastActivity activity = stage.open(ServiceType.SERVICE_WEB);
		WebView web = webViewOf(activity);
		String loaded = shadowOf(web).getLastLoadedUrl();
		assertTrue(loaded, loaded.startsWith(cloud.cloud.getBaseUrl() + "/webdefault.php?"));
		assertTrue(loaded, loaded.contains("&af=web"));
		assertNull("nothing cast yet", stage.awaitFrame(web.getRootView().findViewById(R.id.capture_view), 300));

		shadowOf(activity).clickMenuItem(R.id.toggle_mirror);
		assertNotNull("the page reaches the device", stage.awaitFrame(
				activity.findViewById(R.id.capture_view), 5000));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("web_mirrorstatus", false));
	}

	@Test
	public void theCloudPagesOpenFromTheCloud() throws Exception {
		Object[][] pages = {
				{ServiceType.SERVICE_CLOUD_VIDEO, "/webdefault.php?", "cloudvideo"},
				{ServiceType.SERVICE_TV, "/webdefault.php?", "tv"},
				{ServiceType.SERVICE_COMMENT, "/webdefault.php?", "comment"},
				{ServiceType.SERVICE_UPDATE, "/webdefault.php?", "update"},
				{ServiceType.SERVICE_RADIO, "/liveradio.php?", "radio"},
				{ServiceType.SERVICE_APPS, "/webdefault.php?", "apps"},
				{ServiceType.SERVICE_SHOPPING, "/webdefault.php?", "shopping"},
				{ServiceType.SERVICE_SOCIAL, "/social_page.php?", "social"},
				{ServiceType.SERVICE_HELP, "/webdefault.php?", "help"},
				{ServiceType.SERVICE_EZCHANNEL, "/webdefault.php?", "ezchannel"},
				{ServiceType.SERVICE_EZBOARD, "/webdefault.php?", "ezboard"},
		};
		for (Object[] page : pages) {
			EzCastActivity activity = stage.open((ServiceType) page[0]);
			String loaded = shadowOf(webViewOf(activity)).getLastLoadedUrl();
			assertTrue(page[0] + ": " + loaded, loaded.startsWith(cloud.cloud.getBaseUrl() + page[1]));
			assertEquals(page[0] + ": " + loaded, page[2], Uri.parse(loaded).getQueryParameter("af"));
			assertEquals(page[0] + ": " + loaded, "android", Uri.parse(loaded).getQueryParameter("os"));
			stage.controller.pause().stop().destroy();
			stage.controller = null;
		}
	}

	@Test
	public void onlyTheBoardPageEndsTheBoard() throws Exception {
		EzCastActivity activity = stage.open(ServiceType.SERVICE_WEB);
		WebView web = webViewOf(activity);
		assertNull(shadowOf(web).getJavascriptInterface("EZBoardProxy"));
		assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
		((WebViewerFragment) shadowOf(web).getJavascriptInterface("injectedObject")).endEZBoard("page");
		assertFalse("a page browsed to does not close the screen", activity.isFinishing());
		stage.controller.pause().stop().destroy();
		stage.controller = null;

		activity = stage.open(ServiceType.SERVICE_EZBOARD);
		((WebViewerFragment) shadowOf(webViewOf(activity)).getJavascriptInterface("EZBoardProxy")).endEZBoard("done");
		assertTrue("the board page ends the board", activity.isFinishing());
	}

	@Test
	public void theChannelPageSignInKeepsTheTokenAndTellsTheChannelHost() throws Exception {
		EzCastActivity activity = stage.open(ServiceType.SERVICE_EZCHANNEL);
		WebView web = webViewOf(activity);
		// the channel site sends the sign-in back to the redirect address the page was given
		String redirect = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("login_redirect_url");
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect + "?token=token-7"));
		assertEquals("token-7", EZChannelLogin.getToken(activity));
		CloudStandIn.Request online = cloud.cloud.nextRequest("/ez/notification/app/online", 20000);
		assertNotNull("the online notice", online);
		assertEquals("token-7", CloudStandIn.queryParameter(online.query, "token"));
	}

	@Test
	public void aFinishedPageIsSearchedForVideosAndAStreamFoundIsPlayed() throws Exception {
		EzCastActivity activity = stage.open(ServiceType.SERVICE_WEB);
		WebView web = webViewOf(activity);
		String page = shadowOf(web).getLastLoadedUrl();
		shadowOf(web).getWebViewClient().onPageFinished(web, page);
		assertNotNull("the video-finding script runs", shadowOf(web).getLastEvaluatedJavascript());

		String stream = cloud.cloud.getBaseUrl() + "/live.m3u8";
		assertEquals(200, get(Uri.parse(page).getQueryParameter("u") + "?action=callback&src="
				+ URLEncoder.encode(stream, "UTF-8") + "&title=Live&source_type=m3u8"));
		final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertTrue("the player is asked", ServiceStage.idleUntil(3000, new java.util.concurrent.Callable<Boolean>() {
			@Override
			public Boolean call() {
				return app.peekNextStartedService() != null;
			}
		}));
		app.getNextStartedService();
		assertEquals(stream, app.getNextStartedService().getBundleExtra("wei.mark.standout.data").getString("media_url"));
	}

	@Test
	public void theDevicePagesOpenFromTheDevice() throws Exception {
		Object[][] pages = {
				{ServiceType.SERVICE_AIR_SETUP, "websetting.html"},
				{ServiceType.SERVICE_AIR_VIEW, "cbv.html"},
				{ServiceType.SERVICE_AIR_DISK, "airdisk.html"},
				{ServiceType.SERVICE_AIR_CONTROL, "rs232_ctrl.html"},
				{ServiceType.SERVICE_ADVANCED, "main.html"},
		};
		for (Object[] page : pages) {
			EzCastActivity activity = stage.open((ServiceType) page[0]);
			assertEquals(page[0].toString(), stage.device.getWebRoot() + page[1],
					shadowOf(webViewOf(activity)).getLastLoadedUrl());
			stage.controller.pause().stop().destroy();
			stage.controller = null;
		}
	}

	@Test
	public void aVideoFoundOnThePageIsPlayedOnTheDevice() throws Exception {
		EzCastActivity activity = stage.open(ServiceType.SERVICE_WEB);
		// the page's script reports the video with ?action=callback to the bridge server named in the page address
		String bridge = Uri.parse(shadowOf(webViewOf(activity)).getLastLoadedUrl()).getQueryParameter("u");
		String video = cloud.cloud.getBaseUrl() + "/movie.mp4";
		assertEquals(200, get(bridge + "?action=callback&src=" + URLEncoder.encode(video, "UTF-8") + "&title=Movie&page="
				+ URLEncoder.encode(cloud.cloud.getBaseUrl(), "UTF-8") + "&source_type=mp4"));
		ServiceStage.idleUntil(3000, new java.util.concurrent.Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
			}
		});

		// the floating player gets the video and has the device play it
		Intent show = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull("the player window is asked to play", play);
		ServiceController<MediaPlayerWindow> window = Robolectric.buildService(MediaPlayerWindow.class, show).create().startCommand(0, 1);
		window.withIntent(play).startCommand(0, 2);
		StandInDevice.Frame command = stage.device.media.poll(5, TimeUnit.SECONDS);
		assertNotNull("a media command", command);
		assertEquals(1, command.arg);
		assertEquals(video, new JSONObject(new String(command.data, "UTF-8")).getString("url"));
		window.destroy();
	}

	@Test
	public void aPlaylistFoundOnThePageIsOffered() throws Exception {
		EzCastActivity activity = stage.open(ServiceType.SERVICE_WEB);
		String bridge = Uri.parse(shadowOf(webViewOf(activity)).getLastLoadedUrl()).getQueryParameter("u");
		String playlist = new JSONObject().put("playlist", new org.json.JSONArray()
				.put(new JSONObject().put("url", cloud.cloud.getBaseUrl() + "/one.mp4").put("title", "One"))).toString();
		assertEquals(200, get(bridge + "?action=playlist&data=" + URLEncoder.encode(playlist, "UTF-8")));
		final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertTrue("the player is asked", ServiceStage.idleUntil(3000, new java.util.concurrent.Callable<Boolean>() {
			@Override
			public Boolean call() {
				return app.peekNextStartedService() != null;
			}
		}));
		app.getNextStartedService();
		Bundle data = app.getNextStartedService().getBundleExtra("wei.mark.standout.data");
		assertEquals("playlist", data.getString("media_url"));
		assertEquals(playlist, data.getString("com.teltetix.iezvu.urldivertinfoclass.playlist_bundle_item_key"));
		assertEquals(cloud.cloud.getBaseUrl() + "/one.mp4", data.getBundle("com.teltetix.iezvu.urldivertinfoclass.web_video_bundle_item_key")
				.getString("com.teltetix.iezvu.urldivertinfoclass.video_url"));
	}

	@Test
	public void linksOnThePage() throws Exception {
		// a web server of the page's links: a video, and a page that only looks like one
		HttpServer links = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		links.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = "x".getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type",
						exchange.getRequestURI().getPath().startsWith("/video") ? "video/mp4" : "text/html");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		links.start();
		try {
			EzCastActivity activity = stage.open(ServiceType.SERVICE_WEB);
			WebView web = webViewOf(activity);
			WebViewClient client = shadowOf(web).getWebViewClient();
			String base = "http://127.0.0.1:" + links.getAddress().getPort();

			assertFalse("an ordinary link loads in the page", client.shouldOverrideUrlLoading(web, base + "/news.html"));
			assertTrue("an ad is not followed", client.shouldOverrideUrlLoading(web, "http://www.adcash.com/landing"));
			assertTrue(client.shouldOverrideUrlLoading(web, "https://play.google.com/store/apps/details?id=com.example.app"));
			assertEquals("market://details?id=com.example.app", shadowOf(activity).getNextStartedActivity().getDataString());

			// a link to a media file is played when its server answers with media, not with a page
			final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
			assertTrue(client.shouldOverrideUrlLoading(web, base + "/page.mp4"));
			assertTrue(client.shouldOverrideUrlLoading(web, base + "/video.mp4"));
			assertTrue("the player is asked", ServiceStage.idleUntil(5000, new java.util.concurrent.Callable<Boolean>() {
				@Override
				public Boolean call() {
					return app.peekNextStartedService() != null;
				}
			}));
			app.getNextStartedService();
			Intent play = app.getNextStartedService();
			Bundle data = play.getBundleExtra("wei.mark.standout.data");
			assertEquals(base + "/video.mp4", data.getString("media_url"));
			ServiceStage.idleUntil(300, new java.util.concurrent.Callable<Boolean>() {
				@Override
				public Boolean call() {
					return false;
				}
			});
			assertNull("the page is not played", app.getNextStartedService());
		} finally {
			links.stop(0);
		}
	}

	private static int get(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		int code = connection.getResponseCode();
		connection.disconnect();
		return code;
	}
}
