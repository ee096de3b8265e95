package com.teltetix.iezvu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.delta.qumicast.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.teltetix.iezvu.demo.DemoDeviceInfo;
import com.teltetix.iezvu.service2.ServiceBitmask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * The help page that a push message opens: a PDF link on it is downloaded and opened in the
 * document viewer of the service container.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingHelpActivityTest {
	private static final byte[] MANUAL = "%PDF-1.4 manual".getBytes();
	private HttpServer pages;

	@Before
	public void startPages() throws IOException {
		pages = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		pages.createContext("/manual.pdf", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, MANUAL.length);
				OutputStream out = exchange.getResponseBody();
				out.write(MANUAL);
				out.close();
			}
		});
		pages.start();
	}

	@After
	public void stopPages() {
		pages.stop(0);
	}

	@Test
	public void pdfLinkIsDownloadedAndOpensInTheDocumentViewer() throws Exception {
		String base = "http://127.0.0.1:" + pages.getAddress().getPort();
		Intent push = new Intent().putExtra("actions.ezcast.notification.intent,data", base + "/help.html");
		ShoppingHelpActivity help = Robolectric.buildActivity(ShoppingHelpActivity.class, push).setup().get();
		WebView page = (WebView) help.findViewById(R.id.webview);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, base + "/manual.pdf");

		Intent viewer = null;
		long end = System.currentTimeMillis() + 20000;
		while (viewer == null) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			viewer = shadowOf(help).getNextStartedActivity();
		}
		assertEquals(EzCastActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(ServiceBitmask.ServiceType.SERVICE_DOCUMENT.getBitmask(), viewer.getIntExtra("ezcast.servicebit.ezcastactivity.bundlE", -1));
		assertTrue(viewer.getParcelableExtra("com.teltetix.BaseEZCastActivity.device_info") instanceof DemoDeviceInfo);
		Uri file = viewer.getParcelableExtra("content_uri");
		assertNotNull(file);
		assertTrue(file.getPath().endsWith("DownloadedFile.pdf"));
		assertArrayEquals(MANUAL, Files.readAllBytes(new File(file.getPath()).toPath()));
	}
}
