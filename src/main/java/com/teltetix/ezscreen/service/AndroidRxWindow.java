package com.teltetix.ezscreen.service;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltetix.iezvu.RegionUtils;
import com.delta.qumicast.R;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

/**
 * Floating window of the phone-as-receiver service: it names this phone as a receiver on the
 * current Wi-Fi network until the user closes it.
 */
public class AndroidRxWindow extends StandOutWindow {

	@Override
	public String getAppName() {
		return getPackageName();
	}

	@Override
	public int getAppIcon() {
		return R.drawable.ic_launcher;
	}

	@Override
	public void createAndAttachView(final int id, FrameLayout frame) {
		View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.android_rx_window, frame, true);
		((TextView) view.findViewById(R.id.android_rx_name)).setText(Build.MODEL);
		((TextView) view.findViewById(R.id.android_rx_network)).setText(RegionUtils.getCurrentSsid(this));
		view.findViewById(R.id.android_rx_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close(id);
			}
		});
	}

	@Override
	public StandOutLayoutParams getParams(int id, Window window) {
		return new StandOutLayoutParams(id, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Integer.MIN_VALUE, Integer.MIN_VALUE);
	}

	/**
	 * Any request shows the window.
	 */
	@Override
	public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
		show(id);
	}

	@Override
	public String getPersistentNotificationMessage(int id) {
		return getString(R.string.ezscreen_launch_hint);
	}
}
