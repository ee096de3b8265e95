package com.teltetix.iezvu;

import com.teltetix.androidkit.ezcast.Api;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.MessageApi;
import com.teltetix.androidkit.ezcast.MessageApiBuilder;
import com.teltetix.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote control of the channel that plays on one device: each command goes to the device as a
 * JSON-RPC notification ("ezchannel.<command>", no reply) over a message connection opened when
 * the controller is made.
 */
public class EzChannelController {
	private static final String TAG = EzChannelController.class.getSimpleName();
	private MessageApi messageApi;

	public EzChannelController(DeviceInfo deviceInfo) {
		messageApi = new MessageApiBuilder(EzCastSdk.getSharedSdk(), deviceInfo)
				.setConnectionManager(new MessageApi.ConnectionManager() {
					@Override
					public void onDisconnect(MessageApi api) {
						// Commands sent after the device has gone are dropped.
						messageApi = null;
					}

					@Override
					public void onConnectionFailed(Api api, Exception error) {
						Logger.error(TAG, "connection failed: " + error);
						messageApi = null;
					}
				}).build();
		if (messageApi != null) {
			messageApi.connect();
		}
	}

	public void play() {
		send("play");
	}

	public void next() {
		send("next");
	}

	public void previous() {
		send("previous");
	}

	public void volumeUp() {
		send("volume_up");
	}

	public void volumeDown() {
		send("volume_down");
	}

	private void send(String command) {
		MessageApi api = messageApi;
		if (api != null) {
			try {
				JSONObject json = new JSONObject();
				json.put("jsonrpc", "2.0");
				json.put("method", "ezchannel." + command);
				api.sendJSONRPC(json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
