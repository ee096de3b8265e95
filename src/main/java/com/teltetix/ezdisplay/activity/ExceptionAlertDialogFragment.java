/*
 * Shows an alert dialog for an error, which the user can leave only through its OK button.
 * newInstance stores the title, message and icon in the arguments, and onCreateDialog builds the
 * dialog from them. Unless a positive listener is set, OK exits the app.
 */
package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.teltetix.util.AppUtils2;

public class ExceptionAlertDialogFragment extends DialogFragment {

    /**
     * When null, OK calls AppUtils2.exitApp instead.
     */
    private DialogInterface.OnClickListener positiveListener;

    /**
     * The dialog for an exception: the title as given, the exception's text as the message.
     */
    public static ExceptionAlertDialogFragment newInstance(String title, Throwable exception) {
        ExceptionAlertDialogFragment f = new ExceptionAlertDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        // Falls back to the exception's string form when it has no message, so a message-less
        // exception still shows its type.
        args.putString("message", String.valueOf(exception.getMessage() != null ? exception.getMessage() : exception));
        args.putInt("icon", android.R.drawable.ic_dialog_alert);
        f.setArguments(args);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        String title = args.getString("title");
        // The title_res_id resource is used only when no title string is stored; newInstance
        // stores one, but that title may be null.
        if (title == null && args.getInt("title_res_id") != 0) {
            title = getActivity().getString(args.getInt("title_res_id"));
        }
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setIcon(args.getInt("icon"))
                .setMessage(args.getString("message"))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        positiveListener != null ? positiveListener : new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                AppUtils2.exitApp(getActivity());
                            }
                        })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                // Returning true consumes Back; every other key passes through.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        return dialog;
    }
}
