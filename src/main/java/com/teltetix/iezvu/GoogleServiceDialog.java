/*
 * Shows a "GooglePlay Service" alert with a "don't show again" checkbox and remembers that choice
 * in its own preferences file. buildDialog must be called before showIfNotSkipped or
 * saveSkipChoice, since it sets the context and builder both use. Pressing Ok saves the checkbox
 * state and then calls the listener; when the dialog is skipped, the listener is never called.
 */
package com.teltetix.iezvu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.delta.qumicast.R;

public class GoogleServiceDialog {
    public interface DialogListener {
        void onConfirmed();
    }
    
    /**
     * Preferences file holding the "skipMessage" entry.
     */
    private String prefsName = "google_service_dont_show";
    private AlertDialog.Builder dialogBuilder;
    private CheckBox skipCheckBox;
    private Context context;
    
    /**
     * Only prepares the builder; nothing appears until showIfNotSkipped is called.
     */
    public void buildDialog(Context context, final int messageTextId, final DialogListener listener) {
        this.context = context;
        dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater dialogInflater = LayoutInflater.from(context);
        View skipCheckBoxLayout = dialogInflater.inflate(R.layout.dont_show_again_dialog, null);
        skipCheckBox = (CheckBox) skipCheckBoxLayout.findViewById(R.id.skip);
        skipCheckBox.setText(R.string.dont_show_string);
        dialogBuilder.setView(skipCheckBoxLayout);
        dialogBuilder.setTitle("GooglePlay Service");
        dialogBuilder.setMessage(messageTextId);
        dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The checkbox is read when Ok is pressed, so the choice saved is whatever is
                // ticked at that moment.
                boolean doNotShowAgain = skipCheckBox.isChecked();
                saveSkipChoice(doNotShowAgain);
                listener.onConfirmed();
            }
        });
    }
    
    /**
     * The choice is stored as the text "checked" or "NOT checked" rather than a boolean, and apply
     * writes it in the background.
     */
    public void saveSkipChoice(boolean doNotShowAgain) {
        String checkBoxResult = "NOT checked";
        if(doNotShowAgain){
            checkBoxResult = "checked";
        } else {
            checkBoxResult = "NOT checked";
        }

        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("skipMessage", checkBoxResult);
        editor.apply();
    }
    
    /**
     * A missing entry reads as "NOT checked", so the dialog appears on first use; only the exact
     * text "checked" suppresses it, and each call builds a new dialog from the same builder.
     */
    public void showIfNotSkipped() {
        String skipMessage = "";
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        skipMessage = settings.getString("skipMessage", "NOT checked");
        if(!skipMessage.equals("checked")){
            dialogBuilder.show();
         }
    }
}
