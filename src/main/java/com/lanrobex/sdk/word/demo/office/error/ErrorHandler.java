/*
 * Sends an activity's errors to the user in one of two ways: as a message posted to the UI thread
 * with a dismiss listener, or by starting ErrorActivity with the message as an Intent extra and
 * finishing the caller. Entry points that take a Throwable first turn it into a message through
 * getErrorMessage. The variants that use FinishOnDismissListener finish the activity once the
 * listener fires. If posting or showing fails, the listener is called directly with a null dialog,
 * so its action, such as finishing, still runs.
 */
package com.lanrobex.sdk.word.demo.office.error;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanrobex.sdk.word.demo.office.ErrorActivity;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;

public class ErrorHandler {
	/**
	 * Intent extra key under which startErrorActivity stores the message.
	 */
	public static final String EXTRA_ERROR = "com.lanrobex.sdk.word.demo.office.error";
	public static String getErrorMessage(Context context, Throwable e) {
		// Walks down nested parse exceptions; the resulting message is always empty
		Throwable cur = e;
		while (cur instanceof ParseException2 && ((ParseException2) cur).getException() != null) {
			cur = ((ParseException2) cur).getException();
			if (!(cur instanceof ParseException2)) {
				break;
			}
		}
		return "";
	}
	public static void doNothing() {
		
	}
	/**
	 * Dismisses the dialog kept in its own field rather than the one passed in, then clears the
	 * field so a repeated click does nothing.
	 */
	private static class DialogClickListener implements DialogInterface.OnClickListener {
		public Dialog dialog;
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			if (this.dialog != null) {
				this.dialog.dismiss();
				this.dialog = null;
			}
		}
	}
	/**
	 * Finishes the activity without touching the dialog argument, so it copes with the null that
	 * the fallback paths pass.
	 */
	private static class FinishOnDismissListener implements DialogInterface.OnDismissListener {
		Activity activity;
		public FinishOnDismissListener(Activity activity) {
			this.activity = activity;
		}
		@Override
		public void onDismiss(DialogInterface dialog) {
			activity.finish();
		}
	}
	private static class ShowErrorRunnable implements Runnable {
		Activity activity;
		String message;
		DialogInterface.OnDismissListener listener;
		public ShowErrorRunnable(Activity activity, String message, DialogInterface.OnDismissListener listener) {
			this.activity = activity;
			this.message = message;
			this.listener = listener;
		}
		@Override
		public void run() {
			try {
				launch(activity, message, listener);
			} catch (Throwable e) {
				if (listener != null) {
					listener.onDismiss(null);
				}
			}
		}
		private static void launch(final Activity activity, final String message, final DialogInterface.OnDismissListener listener) {
		}
	}
	public static void showMessageAndFinish(Activity activity, String message) {
		showMessageOnUiThread(activity, message, new FinishOnDismissListener(activity));
	}
	public static void showMessageOnUiThread(Activity activity, String message, DialogInterface.OnDismissListener listener) {
		try {
			activity.runOnUiThread(new ShowErrorRunnable(activity, message, listener));
		} catch (Throwable e) {
			if (listener != null) {
				listener.onDismiss(null);
			}
		}
	}
	public static void showErrorAndFinish(Activity activity, Throwable error) {
		showErrorWithListener(activity, error, new FinishOnDismissListener(activity));
	}
	public static void showErrorWithListener(Activity activity, Throwable error, DialogInterface.OnDismissListener listener) {
		// The try covers building the message as well as posting it.
		try {
			showMessageOnUiThread(activity, getErrorMessage(activity, error), listener);
		} catch (Throwable e) {
			if (listener != null) {
				listener.onDismiss(null);
			}
		}
	}
	public static void startErrorActivity(Activity activity, String message) {
		System.gc();
		System.gc();
		System.gc();
		// Only a null message skips the error screen; the empty string from getErrorMessage still
		// starts ErrorActivity.
		if (message == null) {
			activity.finish();
		} else {
			Intent intent = new Intent(activity, ErrorActivity.class);
			intent.putExtra(EXTRA_ERROR, message);
			activity.startActivity(intent);
			// The caller is finished in both branches, here right after the error screen is
			// started.
			activity.finish();
		}
	}
	public static void showMessageActivity(Activity activity, String message) {
		startErrorActivity(activity, message);
	}
	public static void showErrorActivity(Activity activity, Throwable error) {
		startErrorActivity(activity, getErrorMessage(activity, error));
	}
	public static void showError(Activity context, Throwable e) {
		// With a null listener nothing gets finished, so the activity stays open; the stack trace
		// is printed after the message is posted.
		showErrorWithListener(context, e, null);
		e.printStackTrace();
	}
	public static void reportError(Activity activity, Throwable error) {
		// Takes the activity route, so ErrorActivity is started and the caller is finished.
		showErrorActivity(activity, error);
	}
}
