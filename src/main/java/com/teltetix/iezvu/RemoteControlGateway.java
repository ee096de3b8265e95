/*
 * Opens a message connection to one device as soon as it is constructed and turns incoming text
 * messages into source and status changes. Outgoing methods send fixed key codes, vendor keys or a
 * JSON-RPC hotspot request, and each does nothing once disconnect has cleared the message API.
 * Every listener callback is posted to the main thread and delivered to a copy of the listener
 * list, taken while holding the list's lock. A dropped or failed connection disconnects first and
 * then notifies listeners, so later sends are ignored.
 */
package com.teltetix.iezvu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.teltetix.androidkit.ezcast.Api;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.MessageApi;
import com.teltetix.androidkit.ezcast.MessageApiBuilder;
import com.teltetix.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RemoteControlGateway {
	/**
	 * Guarded by synchronizing on the list itself; notifications loop over a copy, so a listener
	 * can add or remove listeners from inside a callback.
	 */
	private List<GatewayListener> listeners = new ArrayList<RemoteControlGateway.GatewayListener>();
	/**
	 * Last status reported through onStatusChanged, used to drop repeats; it starts as UNKNOWN, so
	 * the first status message is always reported.
	 */
	private Source lastStatus = Source.UNKNOWN;
	/**
	 * Set on the thread that delivers messages before listeners are notified, so getCurrentSource
	 * already shows the new value when callbacks run.
	 */
	private Source currentSource = Source.UNKNOWN;
	/**
	 * Bound to the main looper, so every listener callback runs on the main thread whichever
	 * thread the message API calls back on.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private DeviceInfo deviceInfo;
	private MessageApi messageApi;
	public static enum Source {
		EZ_CAST, DLNA, MIRACAST, EZ_AIR, MAIN, UNKNOWN,
		SETTINGS, AIRSETUP, WIFIAP_3G4G
	}
	public static enum SwitchState {
		ON, OFF
	}
	public interface GatewayListener {
		void onConnectionFailed(RemoteControlGateway gateway, Exception error);
		void onDisconnected(RemoteControlGateway gateway);
		void onSourceChanged(RemoteControlGateway gateway, Source source, SwitchState state);
		void onStatusChanged(RemoteControlGateway gateway, Source source);
		void onKeyboardLaunched(RemoteControlGateway gateway);
	}

	/**
	 * connect is called straight away; results come back only through the connection manager and
	 * message listener set up here.
	 */
	public RemoteControlGateway(DeviceInfo deviceInfo, Context context) {
		this.deviceInfo = deviceInfo;

		messageApi = new MessageApiBuilder(EzCastSdk.getSharedSdk(), this.deviceInfo)
				.setConnectionManager(new MessageApi.ConnectionManager() {

					@Override
					public void onDisconnect(com.teltetix.androidkit.ezcast.MessageApi gateway) {
						// Clearing the message API before notifying means listeners see a gateway
						// whose send methods already do nothing.
						RemoteControlGateway.this.disconnect();
						handler.post(new Runnable() {
							@Override
							public void run() {
								synchronized(listeners) {
									for(GatewayListener listener : new ArrayList<GatewayListener>(listeners)) {
										listener.onDisconnected(RemoteControlGateway.this);
									}
								}
							}
						});
					}

					@Override
					public void onConnectionFailed(Api api, final Exception error) {
						// Same order as a disconnect: the API is torn down first, then each
						// listener gets the error on the main thread.
						disconnect();
						handler.post(new Runnable() {
							@Override
							public void run() {
								synchronized(listeners) {
									for(GatewayListener listener : new ArrayList<GatewayListener>(listeners)) {
										listener.onConnectionFailed(RemoteControlGateway.this, error);
									}
								}
							}
						});
					}

				})
				.setMessageListener(new MessageApi.MessageListener() {
					@Override
					public void onReceiveMessage(MessageApi messageApi, String message) {
						handleMessage(message);
					}
				}).build();
		if (messageApi != null) {
			messageApi.connect();
		}
	}

	public Source getCurrentSource() {
		return currentSource;
	}

	/**
	 * Null and duplicate listeners are ignored, so each listener is notified at most once per
	 * event.
	 */
	public void addListener(GatewayListener listener) {
		synchronized (listeners) {
			if (listener != null && !listeners.contains(listener)) {
				this.listeners.add(listener);
			}
		}
	}

	public void removeListener(GatewayListener listener) {
		synchronized (listeners) {
			if (listener != null) {
				this.listeners.remove(listener);
			}
		}
	}
	
	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}
	
	/**
	 * Each key method sends its one code asynchronously and silently does nothing after
	 * disconnect.
	 */
	public void switchToEzCast() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(100);
		}
	}

	public void switchToDlna() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(103);
		}
	}

	public void switchToSettings() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(106);
		}
	}
	
	public void sendKey114() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(114);
		}
	}
	
	public void switchToEzMirror() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(104);
		}
	}
	
	public void sendKey105() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(105);
		}
	}
	
	public void turnMiracastOn() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(107);
		}
	}
	
	public void turnMiracastOff() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(108);
		}
	}
	
	public void sendUpKey() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(10);
		}
	}
	
	public void sendDownKey() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(11);
		}
	}
	
	public void sendLeftKey() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(12);
		}
	}

	public void sendRightKey() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(13);
		}
	}

	public void sendOkKey() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(14);
		}
	}

	public void sendBackKey() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(15);
		}
	}

	public void sendKey112() {
		if (messageApi !=  null) {
			messageApi.sendKeyAsync(112);
		}
	}
	
	/**
	 * Matching is exact but case-insensitive, for example "status_dlna_on" sets DLNA on; the
	 * *_SWITCH_TO messages and any unknown text produce no change and no callback.
	 */
	private void handleMessage(String message) {
		Logger.verbose("RemoteControlGateway", "onReceiveMessage:" + message);

		if(message.equalsIgnoreCase("EZCAST_SWITCH_TO")
				|| message.equalsIgnoreCase("DLNA_SWITCH_TO")
				|| message.equalsIgnoreCase("MIRACAST_SWITCH_TO")
				|| message.equalsIgnoreCase("EZAIR_SWITCH_TO")
				|| message.equalsIgnoreCase("SETTING_SWITCH_TO")) {
			//Ignore switch to commands
		}
		else if (message.equalsIgnoreCase("EZCAST_ON") 
				|| message.equalsIgnoreCase("STATUS_EZCAST_ON")) {
			setSourceState(Source.EZ_CAST, SwitchState.ON);
		} else if (message.equalsIgnoreCase("EZCAST_OFF") 
				|| message.equalsIgnoreCase("STATUS_EZCAST_OFF")) {
			setSourceState(Source.EZ_CAST, SwitchState.OFF);
		}  else if (message.equalsIgnoreCase("DLNA_ON") 
				|| message.equalsIgnoreCase("STATUS_DLNA_ON")) {
			setSourceState(Source.DLNA, SwitchState.ON);
		} else if (message.equalsIgnoreCase("DLNA_OFF") 
				|| message.equalsIgnoreCase("STATUS_DLNA_OFF")) {
			setSourceState(Source.DLNA, SwitchState.OFF);
		} else if (message.equalsIgnoreCase("MIRACAST_ON") 
				|| message.equalsIgnoreCase("STATUS_MIRACAST_ON")) {
			setSourceState(Source.MIRACAST, SwitchState.ON);
		} else if (message.equalsIgnoreCase("MIRACAST_OFF") 
				|| message.equalsIgnoreCase("STATUS_MIRACAST_OFF")) {
			setSourceState(Source.MIRACAST, SwitchState.OFF);
		} else if (message.equalsIgnoreCase("EZAIR_ON") 
				|| message.equalsIgnoreCase("STATUS_EZAIR_ON")) {
			setSourceState(Source.EZ_AIR, SwitchState.ON);
		} else if (message.equalsIgnoreCase("EZAIR_OFF") 
				|| message.equalsIgnoreCase("STATUS_EZAIR_OFF")) {
			setSourceState(Source.EZ_AIR, SwitchState.OFF);
		} else if (message.equalsIgnoreCase("STATUS_MAIN")) {
			// MAIN and SETTINGS status messages arrive only as on states, so they always make that
			// source current.
			setSourceState(Source.MAIN, SwitchState.ON);
		} else if (message.equalsIgnoreCase("STATUS_SETTING")) {
			setSourceState(Source.SETTINGS, SwitchState.ON);
		} else if (message.equalsIgnoreCase("SETTING_CHANGE_TO")) {
			// The *_CHANGE_TO messages report a status instead of a source and do not change
			// currentSource.
			updateStatus(Source.SETTINGS);
		} else if (message.equalsIgnoreCase("AIRSETUP_CHANGE_TO")) {
			updateStatus(Source.AIRSETUP);
		} else if (message.equalsIgnoreCase("3G4G_CHANGE_TO")) {
			updateStatus(Source.WIFIAP_3G4G);
		} else if (message.equalsIgnoreCase("LAUNCH_KEYBOARD")) {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					synchronized (listeners) {
						for(GatewayListener listener : new ArrayList<GatewayListener>(listeners)) {
							listener.onKeyboardLaunched(RemoteControlGateway.this);
						}
					}

				}
			});
		}
	}

	/**
	 * Any off message falls back to MAIN whichever source was current, for example DLNA current
	 * then "EZCAST_OFF" gives MAIN; listeners are told on every call, even when nothing changed.
	 */
	private void setSourceState(final Source source, final SwitchState state) {
		if (state == SwitchState.ON) {
			currentSource = source;
		} else {
			currentSource = Source.MAIN;
		}
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				synchronized (listeners) {
					for (GatewayListener listener : new ArrayList<GatewayListener>(
							listeners)) {
						listener.onSourceChanged(RemoteControlGateway.this,
								source, state);
					}
				}

			}
		});

	}

	/**
	 * Only a change is reported: two "SETTING_CHANGE_TO" messages in a row give one
	 * onStatusChanged, and source messages never reset lastStatus.
	 */
	private void updateStatus(final Source status) {
		if (lastStatus != status) {
			lastStatus = status;
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					synchronized (listeners) {
						for(GatewayListener listener : new ArrayList<GatewayListener>(listeners)) {
							listener.onStatusChanged(RemoteControlGateway.this, status);
						}
					}

				}
			});
		}
	}

	/**
	 * Safe to call more than once; after the first call the field is null and the rest do nothing.
	 */
	public void disconnect() {
		if (messageApi != null) {
			messageApi.disconnect();
			messageApi = null;
		}
	}

	/** tells the device the phone hotspot (3G/4G) it is to join, as a JSON-RPC notification */
	public void sendWifiAp(String ssid, String password) {
		if (messageApi != null) {
			try {
				// Example payload:
				// {"jsonrpc":"2.0","method":"common.set_3g4g","params":{"ssid":"x","password":"y"}};
				// it has no "id" member, and a null ssid or password leaves that key out of
				// params.
				JSONObject params = new JSONObject().put("ssid", ssid).put("password", password);
				messageApi.sendJSONRPC(new JSONObject().put("jsonrpc", "2.0").put("method", "common.set_3g4g")
						.put("params", params).toString());
			} catch (JSONException e) {
				Logger.error("RemoteControlGateway", e.toString());
			}
		}
	}

	/**
	 * Passes the code through unchanged; nothing is sent once disconnect has run.
	 */
	public void sendVendorKey(int keyCode) {
		if (messageApi != null) {
			messageApi.sendVendorKey(keyCode);
		}
	}
}
