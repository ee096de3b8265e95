package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.delta.qumicast.R;

/**
 * Asks for the device's passcode before a service starts. The data given with the listener comes
 * back with the passcode; it is kept in the arguments, so a listener set again after the dialog
 * was recreated (with null data) still gets it.
 */
public class PasscodeDialogFragment extends DialogFragment {
	private PasscodeListener listener;

	public interface PasscodeListener {
		void onPasscodeEntered(String passcode, Bundle data);

		void onCancel();
	}

	public static PasscodeDialogFragment newInstance() {
		PasscodeDialogFragment fragment = new PasscodeDialogFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	public void setPasscodeListener(PasscodeListener listener, Bundle data) {
		this.listener = listener;
		if (data != null) {
			getArguments().putBundle("com.teltetix.passcode.data", data);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final EditText passcodeText = new EditText(getActivity());
		passcodeText.setSingleLine(true);
		passcodeText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.passcode_dialog_title)
				.setView(passcodeText)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onPasscodeEntered(passcodeText.getText().toString().trim(),
									getArguments().getBundle("com.teltetix.passcode.data"));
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

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (listener != null) {
			listener.onCancel();
		}
	}
}
