/*
 * Shows the remote display's current layout and position as text and as a picture, using its own
 * pooled Device cast to MultiRegionsDevice. It registers as a device listener and refreshes on
 * connect, on status change and on request result. The select-layout button asks its
 * StatusListener to open the layout picker. The listener registration and the pooled device are
 * both given up in onDestroyView.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetix.pool.Device;
import com.teltetix.pool.MultiRegionsDevice;
import com.teltetix.pool.ObjectPool;
import com.delta.qumicast.R;

public class MultiRegionsDisplayStatus extends Fragment implements Device.DeviceListener {
	private Device remoteDisplay;
	private MultiRegionsDevice displayStatus;
	private TextView statusText;
	private ImageView statusImage;
	private StatusListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.multi_regions_display_status, container, false);
		Bundle arguments = getArguments();
		remoteDisplay = ObjectPool.acquire(arguments.getString("com.teltetix.remote.MultiRegionsDisplayStatus.server_version"),
		                                   arguments.getString("com.teltetix.remote.MultiRegionsDisplayStatus.server_address"),
		                                   arguments.getInt("com.teltetix.remote.MultiRegionsDisplayStatus.server_port_number"));
		remoteDisplay.addDeviceListener(this);
		// The pooled object for these arguments has to be a MultiRegionsDevice, or this cast
		// throws ClassCastException.
		displayStatus = (MultiRegionsDevice)remoteDisplay;
		statusText = (TextView)v.findViewById(R.id.statusTextView);
		statusImage = (ImageView)v.findViewById(R.id.imageViewStatus);
		((Button)v.findViewById(R.id.buttonSelectLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onLayoutSelectRequested(MultiRegionsDisplayStatus.this);
				}
			}
		});
		// The first refresh shows whatever state the device already holds, before any callback
		// arrives.
		refresh();
		return v;
	}
	
	@Override
    public void onDestroyView() {
        super.onDestroyView();
	    if (remoteDisplay != null) {
	        // Passes this, so this fragment's registration is removed before the device is
	        // released.
	        remoteDisplay.removeDeviceListener(this);
	        ObjectPool.release(remoteDisplay);
	        remoteDisplay = null;
	    }
	}
	
	private void refresh() {
		// post runs each update on the view's UI thread, so refresh can be called from device
		// callbacks. The layout and position are read when the runnable runs, not when refresh is
		// called.
		statusText.post(new Runnable() {
			@Override
			public void run() {
				// Example: layout 4 with position 3 is shown as "4-3".
				statusText.setText(String.format("%d-%d", displayStatus.getLayout(), displayStatus.getPosition()));
			}
		});
		statusImage.post(new Runnable() {
			@Override
			public void run() {
				statusImage.setImageResource(getLayoutImageResource(displayStatus.getLayout(),  displayStatus.getPosition()));
			}
		});
	}
	
	private int getLayoutImageResource(int layout, int position) {
		// 0 is returned for any pair not listed, such as layout 2 with position 3. Layouts 0 and 1
		// ignore the position.
		int image = 0;
		if (layout == 0) {
			image = R.drawable.quad_0;
		} else if (layout == 1) {
			image = R.drawable.quad_1_1;
		} else if (layout == 2) {
			switch (position) {
			case 1:
				image = R.drawable.quad_2_1;
				break;
			case 2:
				image = R.drawable.quad_2_2;
				break;
			}
		} else if (layout == 4) {
			switch (position) {
			case 1:
				image = R.drawable.quad_4_1;
				break;
			case 2:
				image = R.drawable.quad_4_2;
				break;
			case 3:
				image = R.drawable.quad_4_3;
				break;
			case 4:
				image = R.drawable.quad_4_4;
				break;
			}
		}
		return image;
	}

	@Override
	public void onRequestResult(Device device, int command, int status) {
		refresh();
	}

	@Override
	public void onConnected(Device device) {
		refresh();
	}

	@Override
	public void onStatusChanged(Device device, int command, int status) {
		refresh();
	}

	@Override
	public void onDisconnected(Device device) {
	}

	public interface StatusListener {
		public void onLayoutSelectRequested(MultiRegionsDisplayStatus status);
	}

	public void setListener(StatusListener listener) {
		this.listener = listener;
	}
}
