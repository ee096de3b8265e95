package com.teltetix.iezvu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.delta.qumicast.R;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.falcon.Falcon;
import com.teltetix.iezvu.d.services.CloudStage;
import com.teltetix.iezvu.d.services.ServiceStage;
import com.teltetix.iezvu.devicelist.EZChannelDeviceList;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudStandIn;
import standin.device.StandInDevice;

/**
 * Channel mode from mode selection's channel button: the channel site comes from the cloud
 * stand-in, an add-movie link of the site adds the movie to the channel there, and the device
 * chosen in the channel's device list gets the remote's commands.
 */
@RunWith(RobolectricTestRunner.class)
public class EZChannelTest {
	@Rule
	public final CloudStage cloud = new CloudStage();
	private StandInDevice device;

	@Before
	public void setUp() throws Exception {
		System.setProperty(Falcon.SEARCH_ADDRESS_PROPERTY, "127.0.0.1");
		new EzCastSdk(RuntimeEnvironment.getApplication(), "key", "secret").init(null, null);
		device = new StandInDevice("127.0.0.1").setName("Living Room");
		device.start();
	}

	@After
	public void tearDown() {
		Falcon.getInstance().stopSearch();
		device.close();
	}

	@Test
	public void channelButtonOpensTheChannelAddsAMovieAndControlsTheDevice() throws Exception {
		ModeSelectionActivity modes = Robolectric.buildActivity(ModeSelectionActivity.class).setup().get();
		modes.findViewById(R.id.ezchannel_activity_button).performClick();
		Intent started = shadowOf(modes).getNextStartedActivity();
		EZChannelActivity channel = Robolectric.buildActivity(EZChannelActivity.class, started).setup().get();
		WebView web = (WebView) channel.findViewById(R.id.ez_channel_web_view);
		assertEquals(cloud.cloud.getBaseUrl(), shadowOf(web).getLastLoadedUrl());

		// a signed-in user taps the site's add link
		EZChannelLogin.saveToken(channel, "token-1");
		String link = "ezchannel://ezcast.app/add?name=Trailer&url=" + cloud.cloud.getBaseUrl() + "/trailer&source_from=web&source_type=html";
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		CloudStandIn.Request create = cloud.cloud.nextRequest("/ez/channel/movie/create", 20000);
		assertNotNull(create);
		assertEquals("token-1", CloudStandIn.queryParameter(create.query, "token"));
		assertEquals("Trailer", CloudStandIn.queryParameter(create.query, "name"));
		assertTrue(cloud.cloud.hasChannelMovie(cloud.cloud.getBaseUrl() + "/trailer"));
		assertTrue("timed out", ServiceStage.idleUntil(20000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		}));
		assertEquals("Successfully added Trailerto Channel", ShadowToast.getTextOfLatestToast());

		// the device list finds the device; the remote sends to the device chosen
		channel.findViewById(R.id.ez_channel_devices).performClick();
		channel.getFragmentManager().executePendingTransactions();
		EZChannelDeviceList list = (EZChannelDeviceList) channel.getFragmentManager().findFragmentByTag(EZChannelDeviceList.class.toString());
		final ListView devices = (ListView) list.getDialog().findViewById(R.id.app_listview);
		assertTrue("timed out", ServiceStage.idleUntil(20000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return devices.getAdapter().getCount() > 0;
			}
		}));
		shadowOf(devices).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(channel.findViewById(R.id.ezchannel_play) != null);
		assertTrue(device.hellos.poll(20, TimeUnit.SECONDS) != null);
		int[] buttons = {R.id.ezchannel_play, R.id.ezchannel_next, R.id.ezchannel_previous, R.id.ezchannel_volume_up, R.id.ezchannel_volume_down};
		String[] methods = {"ezchannel.play", "ezchannel.next", "ezchannel.previous", "ezchannel.volume_up", "ezchannel.volume_down"};
		for (int i = 0; i < buttons.length; i++) {
			channel.findViewById(buttons[i]).performClick();
			String message = device.messages.poll(20, TimeUnit.SECONDS);
			assertNotNull(message);
			assertEquals(methods[i], new JSONObject(message).getString("method"));
		}
	}

	@Test
	public void loginLinkSignsInWithTheNoticeAndLogoutSignsOut() throws Exception {
		EZChannelActivity channel = Robolectric.buildActivity(EZChannelActivity.class).setup().get();
		WebView web = (WebView) channel.findViewById(R.id.ez_channel_web_view);
		// the link the channel site sends back after a sign-in (WebUrlBuilder's login redirect)
		String login = java.net.URLDecoder.decode(com.teltetix.iezvu.helper.WebUrlBuilder.getEncodedLoginRedirect(), "utf-8") + "?token=token-9";
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, login));
		assertEquals("token-9", EZChannelLogin.getToken(channel));
		CloudStandIn.Request online = cloud.cloud.nextRequest("/ez/notification/app/online", 20000);
		assertNotNull(online);
		assertEquals("token-9", CloudStandIn.queryParameter(online.query, "token"));
		assertEquals("android", CloudStandIn.queryParameter(online.query, "app_os_type"));

		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ezchannel://ezcast.app/logout"));
		CloudStandIn.Request offline = cloud.cloud.nextRequest("/ez/notification/app/offline", 20000);
		assertNotNull(offline);
		assertEquals("token-9", CloudStandIn.queryParameter(offline.query, "token"));
		assertEquals("", EZChannelLogin.getToken(channel));
	}
}
