/*
 * A dialog showing the terms-of-use layout with no title bar at 0.90 window opacity; tapping the
 * close label dismisses it.
 */
package com.teltetix.iezvu;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.delta.qumicast.R;

public class TermOfUseDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so it is done
        // here, before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wmlp = getDialog().getWindow()
                .getAttributes();
        wmlp.alpha = 0.90f;
        getDialog().getWindow().setAttributes(wmlp);

        View view = inflater.inflate(R.layout.terms_of_use, container, false);
        TextView closeDialog = (TextView) view.findViewById(R.id.close_term_of_use);
        closeDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
