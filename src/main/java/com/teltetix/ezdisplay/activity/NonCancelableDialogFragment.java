/*
 * Builds a modal alert dialog from a title (literal or string resource), a message and an icon
 * passed through fragment arguments, with a single OK button. Callers create it through a
 * newInstance factory and may call setPositiveListener before it is shown; onCreateDialog then
 * reads the arguments. When no listener was set, OK restarts the app to its start-up screen
 * through IEzVuActivity.restartToStartUp. Cancel, outside touches and the back key are all
 * blocked, so OK is the only way to close it.
 */
package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.teltetix.util.AppUtils2;
import com.teltetix.iezvu.activity.IEzVuActivity;

public class NonCancelableDialogFragment extends DialogFragment {
	private DialogInterface.OnClickListener positiveListener;
	
	public static NonCancelableDialogFragment newInstance(int titleResId, String message, int icon) {
		NonCancelableDialogFragment f = new NonCancelableDialogFragment();

        Bundle args = new Bundle();
        args.putInt("title_res_id", titleResId);
        args.putString("message", message);
        args.putInt("icon", icon);
        f.setArguments(args);

        return f;
    }
	
	public static NonCancelableDialogFragment newInstance(String title, String message, int icon) {
		NonCancelableDialogFragment f = new NonCancelableDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("icon", icon);
        f.setArguments(args);

        return f;
    }
	
	/**
	 * Must be called before onCreateDialog runs, because the listener is read once when the OK
	 * button is built.
	 */
	public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
		this.positiveListener = positiveListener;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		String title = args.getString("title");
		// A literal title wins; the resource id is used only when no string title was stored and
		// the id is non-zero, since 0 is what getInt returns for a missing key.
		if (title == null && args.getInt("title_res_id") != 0)
			title = getActivity().getString(args.getInt("title_res_id"));
		AlertDialog dialog = new AlertDialog.Builder(getActivity())
        .setTitle(title)
        .setIcon(args.getInt("icon"))
        .setMessage(args.getString("message"))
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok, positiveListener != null ? positiveListener : new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				if (getActivity() instanceof IEzVuActivity)
					IEzVuActivity.restartToStartUp(getActivity());
				else
					IEzVuActivity.restartToStartUp(getActivity());
			}
        })
        .create();
        dialog.setCanceledOnTouchOutside(false);
        // Consumes the back key so it cannot dismiss the dialog; returning false lets every other
        // key take its default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(
					DialogInterface dialog, int keyCode, KeyEvent event) {
				if(KeyEvent.KEYCODE_BACK==keyCode)
					return true;
				else
					return false;
			}
		});
        
        return dialog;
	}

}
