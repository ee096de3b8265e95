package com.teltetix.iezvu.url.event.ezcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.delta.qumicast.R;
import com.teltetix.iezvu.InstallService;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.activity.EZChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Self-update: an ezcast:// install link of a page asks first, then InstallService downloads the
 * package and, once the download is complete, offers it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {
	@Test
	public void installLinkDownloadsThePackageAndOffersIt() {
		Context app = RuntimeEnvironment.getApplication();
		EZChannelActivity page = Robolectric.buildActivity(EZChannelActivity.class).setup().get();
		WebView web = (WebView) page.findViewById(R.id.ez_channel_web_view);
		String apk = "http://127.0.0.1:9/app/update.apk";
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ezcast://ezcast.app/install?url=" + Uri.encode(apk)));

		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(page.getString(R.string.start_download), shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(page).getNextStartedService();
		assertEquals(InstallService.class.getName(), install.getComponent().getClassName());
		assertEquals(apk, install.getStringExtra("com.teltetix.iezvu.installservice.extralink"));

		Robolectric.buildService(InstallService.class, install).create().startCommand(0, 1);
		DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager shadowDownloads = shadowOf(downloads);
		assertEquals(1, shadowDownloads.getRequestCount());
		long id = 0;
		while (shadowDownloads.getRequest(id) == null) {
			id++;
		}
		DownloadManager.Request request = shadowDownloads.getRequest(id);
		assertEquals(Uri.parse(apk), shadowOf(request).getUri());

		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
		Intent offered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, offered.getAction());
		assertEquals("application/vnd.android.package-archive", offered.getType());
	}

	@Test
	public void withoutALinkTheStoredUpdateIsDownloadedAndABrokenOneIsNot() {
		Context app = RuntimeEnvironment.getApplication();
		ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		RegionUtils.setPreference(app, "{\"Android\":{\"version\":\"2.1\",\"url\":\"http%3A%2F%2F127.0.0.1%3A9%2Fapp-2.1.apk\"}}",
				"com.teltetix.iezvu.update_app_json", "");
		Robolectric.buildService(InstallService.class, new Intent(app, InstallService.class)).create().startCommand(0, 1);
		assertEquals(1, downloads.getRequestCount());
		long id = 0;
		while (downloads.getRequest(id) == null) {
			id++;
		}
		assertEquals(Uri.parse("http://127.0.0.1:9/app-2.1.apk"), shadowOf(downloads.getRequest(id)).getUri());
		assertTrue(shadowOf(downloads.getRequest(id)).getDestination().getPath().endsWith("2.1.apk"));

		RegionUtils.setPreference(app, "{\"Android\":{\"version\":\"2.2\"}}", "com.teltetix.iezvu.update_app_json", "");
		Robolectric.buildService(InstallService.class, new Intent(app, InstallService.class)).create().startCommand(0, 1);
		assertEquals(1, downloads.getRequestCount());
	}
}
