/*
 * Builds a remote-control panel for one device. The DeviceInfo from the fragment arguments is
 * wrapped in an EzChannelController, and five buttons (next, previous, play, volume down, volume
 * up) each call the matching controller method. A new controller is built each time the view is
 * created.
 */
package com.teltetix.iezvu;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.delta.qumicast.R;

public class RemoteEZChannelFragment extends Fragment {
	private EzChannelController controller;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Requires arguments that hold a DeviceInfo under this key. If the fragment has no
		// arguments at all, getArguments returns null and the next line throws.
		Bundle bundle = getArguments();
		DeviceInfo deviceInfo = bundle.getParcelable("com.teltetix.iezvu.ezchannel.device_bundle_key");
		// The controller is created before any listener is attached, so every click reaches a
		// non-null controller.
		controller = new EzChannelController(deviceInfo);

		View rootView = inflater.inflate(
				R.layout.remote_ezchannel_fragment, container, false);

		rootView.findViewById(R.id.ezchannel_next)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						controller.next();
					}
				});

		rootView.findViewById(R.id.ezchannel_previous)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						controller.previous();
					}
				});

		rootView.findViewById(R.id.ezchannel_play)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						controller.play();
					}
				});

		rootView.findViewById(R.id.ezchannel_volume_down)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						controller.volumeDown();
					}
				});

		rootView.findViewById(R.id.ezchannel_volume_up)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						controller.volumeUp();
					}
				});

		return rootView;
	}
}
