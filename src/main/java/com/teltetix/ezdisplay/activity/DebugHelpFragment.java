package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.delta.qumicast.R;

/**
 * Tells how to switch USB debugging on, which USB mirroring needs, and opens the developer
 * settings where it is.
 */
public class DebugHelpFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.usb_display_text)
				.setMessage(R.string.debug_help_message)
				.setPositiveButton(R.string.debug_help_open_settings, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
						} catch (RuntimeException e) {
							startActivity(new Intent(Settings.ACTION_SETTINGS));
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}
}
