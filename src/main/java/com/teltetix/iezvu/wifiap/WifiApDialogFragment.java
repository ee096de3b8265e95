package com.teltetix.iezvu.wifiap;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.RemoteControlGateway;
import com.delta.qumicast.R;

/**
 * Asks for the phone hotspot (3G/4G) the device is to join: its SSID and password. A well-formed
 * pair is kept under the device's name, sent to the device over its remote-control session and
 * reported with onPrepare; "Hotspot" opens the phone's tethering settings to switch the hotspot on
 * and reports onConnecting.
 */
public class WifiApDialogFragment extends DialogFragment {

	public interface Listener {
		void onPrepare();

		void onCancel();

		void onConnecting();

		void onFormatError();
	}

	private Listener listener;

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.wifiap_dialog, null);
		final EditText ssidText = (EditText) view.findViewById(R.id.wifiap_ssid);
		final EditText passwordText = (EditText) view.findViewById(R.id.wifiap_password);
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.wifiap_icon_text)
				.setView(view)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String ssid = ssidText.getText().toString();
						String password = passwordText.getText().toString();
						if (listener == null) {
							return;
						}
						if (!isValid(ssid, password)) {
							listener.onFormatError();
							return;
						}
						save(ssid, password);
						listener.onPrepare();
					}
				})
				.setNeutralButton(R.string.wifiap_hotspot_settings, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							getActivity().startActivity(intent);
						} catch (RuntimeException e) {
							// no tethering settings on this phone
						}
						if (listener != null) {
							listener.onConnecting();
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onCancel();
						}
					}
				})
				.create();
	}

	/**
	 * An SSID of 1 to 32 characters, and an open network or a WPA password of 8 to 63.
	 */
	static boolean isValid(String ssid, String password) {
		return ssid.length() >= 1 && ssid.length() <= 32
				&& (password.isEmpty() || (password.length() >= 8 && password.length() <= 63));
	}

	private void save(String ssid, String password) {
		DeviceInfo info = getArguments() == null ? null : (DeviceInfo) getArguments().getParcelable("com.teltetix.wifiap.deviceinfobundle");
		String device = info == null ? "" : info.getName();
		getActivity().getSharedPreferences("com.teltetix.wifiap", Context.MODE_PRIVATE).edit()
				.putString(device + ".ssid", ssid).putString(device + ".password", password).apply();
		RemoteControlGateway session = AppManager.getInstance().getPlayer().getEzCastApi();
		if (session != null) {
			session.sendWifiAp(ssid, password);
		}
	}
}
