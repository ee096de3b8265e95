package com.teltetix.iezvu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.delta.qumicast.R;

/**
 * Asks whether to leave the app. The listener decides what each answer does.
 */
public class ExitDialog extends DialogFragment {
	private ExitListener listener;

	public static interface ExitListener {
		void onExitConfirmed();

		void onExitCancelled();
	}

	public void setExitListener(ExitListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setMessage(R.string.exit_dialog_message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onExitConfirmed();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onExitCancelled();
					}
				})
				.create();
	}
}
