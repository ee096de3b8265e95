package com.teltetix.iezvu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.RemoteEZChannelFragment;
import com.teltetix.iezvu.devicelist.DeviceListDialog;
import com.teltetix.iezvu.devicelist.EZChannelDeviceList;
import com.teltetix.iezvu.devicelist.filter.DeviceVisibilityFilter;
import com.teltetix.iezvu.devicelist.item.DeviceItem;
import com.teltetix.iezvu.devicelist.item.WifiDeviceItem;
import com.teltetix.iezvu.url.event.UrlEventHandler;
import com.teltetix.iezvu.url.event.ezchannel.ChannelNotifier;
import com.delta.qumicast.R;

/**
 * Channel mode: the channel site in a web view. Its ezchannel:// and ezcast:// links (login,
 * add a movie, logout, install) go to UrlEventHandler; a link from a channel notification opens
 * in place of the site's start page. The device button lists the devices; the one chosen gets
 * the channel remote (play, next, previous, volume).
 */
public class EZChannelActivity extends Activity implements DeviceListDialog.DeviceListDialogListener, EZChannelDeviceList.EditListener {
	private WebView webView;
	private EZChannelDeviceList deviceList;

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
		findViewById(R.id.ez_channel_devices).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeviceList();
			}
		});
		String link = getIntent().getStringExtra("ezchannel.notify.intent.data.key");
		webView.loadUrl(link != null && !link.isEmpty() ? link : ChannelNotifier.getServerUrl(this));
	}

	private void showDeviceList() {
		if (deviceList == null && !isFinishing()) {
			deviceList = new EZChannelDeviceList();
			deviceList.setEditListener(this);
			deviceList.addFilter(this, new DeviceVisibilityFilter());
			deviceList.show(getFragmentManager(), EZChannelDeviceList.class.toString());
		}
	}

	private void dismissDeviceList() {
		if (deviceList != null) {
			deviceList.dismissAllowingStateLoss();
			deviceList = null;
		}
	}

	@Override
	public void onDeviceSelected(DeviceItem item) {
		dismissDeviceList();
		item.select(this, new DeviceItem.SelectionListener() {
			@Override
			public void onDeviceSelected(DeviceInfo device) {
				showRemote(device);
			}

			@Override
			public void onDeviceItemSelected(WifiDeviceItem.ConnectResult result) {
				if (!isFinishing()) {
					Toast.makeText(EZChannelActivity.this, R.string.ezchannel_device_failed, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private void showRemote(DeviceInfo device) {
		if (isFinishing()) {
			return;
		}
		RemoteEZChannelFragment remote = new RemoteEZChannelFragment();
		Bundle arguments = new Bundle();
		arguments.putParcelable("com.teltetix.iezvu.ezchannel.device_bundle_key", device);
		remote.setArguments(arguments);
		getFragmentManager().beginTransaction().replace(R.id.ez_channel_remote, remote).commitAllowingStateLoss();
	}

	@Override
	public void dismissDeviceDialog() {
		dismissDeviceList();
	}

	/** Editing the channel happens on the channel site: back to its start page. */
	@Override
	public void onEditClicked() {
		dismissDeviceList();
		webView.loadUrl(ChannelNotifier.getServerUrl(this));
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
