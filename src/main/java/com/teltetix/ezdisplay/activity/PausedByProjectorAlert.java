/*
 * Reuses the non-cancelable alert but installs a do-nothing OK listener before the dialog is
 * built, so pressing OK only dismisses it and does not restart the app.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class PausedByProjectorAlert extends NonCancelableDialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		setPositiveListener(new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// do nothing
			}
		});
		return super.onCreateDialog(savedInstanceState);
	}
}
