package com.teltetix.iezvu.cloudmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.delta.qumicast.R;
import com.teltetix.iezvu.activity.EZChannelActivity;
import com.teltetix.iezvu.activity.ShoppingHelpActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages: a GCM message reaches the manifest's receiver, the service shows it as a
 * notification, and tapping the notification opens what the message names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static Intent gcmMessage(String type, String data) throws Exception {
		JSONObject alert = new JSONObject().put("title", "New movies").put("body", "Three new movies on your channel");
		if (type != null) {
			alert.put("action", new JSONObject().put("type", type).put("data", data));
		}
		return new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("aps", new JSONObject().put("alert", alert).toString());
	}

	/** What the service does with the message that the receiver handed it. */
	private Notification deliver(Intent message) {
		app.sendBroadcast(message.setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		GcmIntentService service = Robolectric.buildService(GcmIntentService.class, started).create().get();
		service.onHandleIntent(started);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(1);
	}

	@Test
	public void channelMessageIsShownAndOpensTheChannelPage() throws Exception {
		Notification shown = deliver(gcmMessage("ezchannel#link", "http://127.0.0.1:9/ez/channel/42"));
		assertEquals("New movies", shadowOf(shown).getContentTitle());
		assertEquals("Three new movies on your channel", shadowOf(shown).getContentText());
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(EZChannelActivity.class.getName(), tap.getComponent().getClassName());

		EZChannelActivity channel = Robolectric.buildActivity(EZChannelActivity.class, tap).setup().get();
		WebView web = (WebView) channel.findViewById(R.id.ez_channel_web_view);
		assertEquals("http://127.0.0.1:9/ez/channel/42", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void webLinkOpensTheHelpPageAndMailLinkTheMailApp() throws Exception {
		Notification shown = deliver(gcmMessage("LINK", "http://127.0.0.1:9/help.html"));
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(ShoppingHelpActivity.class.getName(), tap.getComponent().getClassName());
		ShoppingHelpActivity help = Robolectric.buildActivity(ShoppingHelpActivity.class, tap).setup().get();
		assertEquals("http://127.0.0.1:9/help.html", shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());

		shown = deliver(gcmMessage("link", "mailto:help@example.com"));
		tap = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, tap.getAction());
		assertEquals(Uri.parse("mailto:help@example.com"), tap.getData());
	}

	@Test
	public void messageWithoutActionOrWithAnUnknownOneHasNoTapTarget() throws Exception {
		Notification shown = deliver(gcmMessage(null, null));
		assertEquals("New movies", shadowOf(shown).getContentTitle());
		assertNull(shown.contentIntent);

		shown = deliver(gcmMessage("video", "http://127.0.0.1:9/v"));
		assertNull(shown.contentIntent);
		shown = deliver(gcmMessage("link", ""));
		assertNull(shown.contentIntent);
	}

	@Test
	public void deletedMessagesNoticeShowsNothing() throws Exception {
		Notification shown = deliver(gcmMessage("link", "http://127.0.0.1:9/").putExtra("message_type", "deleted_messages"));
		assertNull(shown);
	}
}
