package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.delta.qumicast.R;

/**
 * Asks for the code (or address) of the device to connect to.
 */
public class MiracodeDialogFragment extends DialogFragment {
	private MiracodeListener listener;

	public static interface MiracodeListener {
		void onMiracodeEntered(String miracode);

		void onCancelled();
	}

	public void setMiracodeListener(MiracodeListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final EditText codeText = new EditText(getActivity());
		codeText.setSingleLine(true);
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.miracode_dialog_title)
				.setView(codeText)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onMiracodeEntered(codeText.getText().toString().trim());
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancelled();
					}
				})
				.create();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		listener.onCancelled();
	}
}
