package com.teltetix.iezvu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.delta.qumicast.R;
import com.teltetix.iezvu.d.services.CloudStage;
import com.teltetix.iezvu.url.event.ezchannel.EZChannelLogin;
import com.teltetix.iezvu.url.event.ezchannel.EZChannelLoginAddDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.cloud.CloudStandIn;

/**
 * Sharing text from another app to the channel: the link in the text is added to the channel
 * under the text before it (or the subject); without a sign-in the login page comes first.
 */
@RunWith(RobolectricTestRunner.class)
public class EzChannelShareActivityTest {
	@Rule
	public final CloudStage cloud = new CloudStage();
	private final Context app = RuntimeEnvironment.getApplication();

	private static Intent share(String text, String subject) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		return subject == null ? send : send.putExtra(Intent.EXTRA_SUBJECT, subject);
	}

	private void idleUntilFinishing(EzChannelShareActivity activity) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!activity.isFinishing()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void sharedTextIsAddedToTheChannel() throws Exception {
		List<ResolveInfo> targets = app.getPackageManager().queryIntentActivities(share("x", null), 0);
		assertEquals(EzChannelShareActivity.class.getName(), targets.get(0).activityInfo.name);

		EZChannelLogin.saveToken(app, "token-7");
		String movie = "http://127.0.0.1:9/watch/7";
		EzChannelShareActivity activity = Robolectric.buildActivity(EzChannelShareActivity.class,
				share("A cat plays the piano " + movie, "ignored")).setup().get();
		CloudStandIn.Request create = cloud.cloud.nextRequest("/ez/channel/movie/create", 20000);
		assertNotNull(create);
		assertEquals(movie, CloudStandIn.queryParameter(create.query, "url"));
		assertEquals("A cat plays the piano", CloudStandIn.queryParameter(create.query, "name"));
		assertEquals("app", CloudStandIn.queryParameter(create.query, "source_from"));
		assertEquals("html", CloudStandIn.queryParameter(create.query, "source_type"));
		idleUntilFinishing(activity);

		// a text that is only the link is named by the subject
		activity = Robolectric.buildActivity(EzChannelShareActivity.class, share(movie, "Piano cat")).setup().get();
		assertEquals("Piano cat", CloudStandIn.queryParameter(cloud.cloud.nextRequest("/ez/channel/movie/create", 20000).query, "name"));
		idleUntilFinishing(activity);
	}

	@Test
	public void aShareWithOnlyASubjectIsRefusedByTheChannel() throws Exception {
		EZChannelLogin.saveToken(app, "token-9");
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, "Piano cat");
		EzChannelShareActivity activity = Robolectric.buildActivity(EzChannelShareActivity.class, send).setup().get();
		assertEquals("", CloudStandIn.queryParameter(cloud.cloud.nextRequest("/ez/channel/movie/create", 20000).query, "url"));
		idleUntilFinishing(activity);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to add"));
	}

	@Test
	public void withoutASignInTheLoginPageComesFirst() throws Exception {
		EZChannelLogin.saveToken(app, "");
		String movie = "http://127.0.0.1:9/watch/8";
		EzChannelShareActivity activity = Robolectric.buildActivity(EzChannelShareActivity.class,
				share("Dog surfing " + movie, null)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		EZChannelLoginAddDialog login = (EZChannelLoginAddDialog) activity.getFragmentManager()
				.findFragmentByTag(EZChannelLoginAddDialog.class.toString());
		WebView page = (WebView) ((android.view.ViewGroup) login.getView().findViewById(R.id.ezchannel_root)).getChildAt(0);
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(cloud.cloud.getBaseUrl() + "/ez/auth/login/redirect?"));
		assertNull(cloud.cloud.nextRequest("/ez/channel/movie/create", 500));

		// the login page sends the user back with a token: the movie is added with it
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ezchannel://app.example/login?token=token-8"));
		CloudStandIn.Request create = cloud.cloud.nextRequest("/ez/channel/movie/create", 20000);
		assertEquals("token-8", CloudStandIn.queryParameter(create.query, "token"));
		assertEquals("Dog surfing", CloudStandIn.queryParameter(create.query, "name"));
		assertEquals("token-8", EZChannelLogin.getToken(app));
		idleUntilFinishing(activity);
	}
}
