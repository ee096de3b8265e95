package com.teltetix.iezvu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.url.event.UrlEventHandler;
import com.teltetix.iezvu.url.event.ezchannel.ChannelNotifier;
import com.delta.qumicast.R;

/**
 * Channel mode: the channel site in a web view. Its ezchannel:// and ezcast:// links (login,
 * add a movie, logout, install) go to UrlEventHandler; a link from a channel notification opens
 * in place of the site's start page.
 */
public class EZChannelActivity extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ez_channel);
		AppManager.getInstance().setCurrentActivity(this);
		webView = (WebView) findViewById(R.id.ez_channel_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (UrlEventHandler.isSupported(url)) {
					return new UrlEventHandler(url).handle(EZChannelActivity.this);
				}
				return false;
			}
		});
		String link = getIntent().getStringExtra("ezchannel.notify.intent.data.key");
		webView.loadUrl(link != null && !link.isEmpty() ? link : ChannelNotifier.getServerUrl(this));
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
