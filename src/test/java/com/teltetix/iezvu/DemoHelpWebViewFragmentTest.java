package com.teltetix.iezvu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.delta.qumicast.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.teltetix.iezvu.d.services.ServiceStage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * The demo help page: a PDF link on it is downloaded while a progress view shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoHelpWebViewFragmentTest {
	private static final byte[] MANUAL = "%PDF-1.4 manual".getBytes();
	/** the PDF is sent once this is counted down */
	private final CountDownLatch send = new CountDownLatch(1);
	private HttpServer pages;
	private String base;

	@Before
	public void startPages() throws IOException {
		pages = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		pages.createContext("/manual.pdf", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					send.await();
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
				exchange.sendResponseHeaders(200, MANUAL.length);
				OutputStream out = exchange.getResponseBody();
				out.write(MANUAL);
				out.close();
			}
		});
		pages.start();
		base = "http://127.0.0.1:" + pages.getAddress().getPort();
	}

	@After
	public void stopPages() {
		send.countDown();
		pages.stop(0);
	}

	private DemoHelpWebViewFragment open(ActivityController<Activity> controller) {
		DemoHelpWebViewFragment help = new DemoHelpWebViewFragment();
		Bundle args = new Bundle();
		args.putString("default_url", base + "/help.html");
		help.setArguments(args);
		controller.get().getFragmentManager().beginTransaction().add(android.R.id.content, help).commitNow();
		return help;
	}

	private static void tapLink(DemoHelpWebViewFragment help, String url) {
		WebView page = (WebView) help.getView().findViewById(R.id.webView);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
	}

	@Test
	public void aFailedDownloadHidesTheProgressAndSaysSo() throws Exception {
		DemoHelpWebViewFragment help = open(Robolectric.buildActivity(Activity.class).setup());
		tapLink(help, base + "/missing.pdf");
		View progress = help.getView().findViewById(R.id.progress_view);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertTrue("timed out", ServiceStage.idleUntil(20000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		}));
		assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, progress.getVisibility());
	}

	@Test
	public void leavingTheHelpWhileAPdfDownloadsIsFine() throws Exception {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		DemoHelpWebViewFragment help = open(controller);
		tapLink(help, base + "/manual.pdf");
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		send.countDown();
		// the downloaded file is handed over on the main thread
		long end = System.currentTimeMillis() + 20000;
		while (shadowOf(Looper.getMainLooper()).isIdle()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
