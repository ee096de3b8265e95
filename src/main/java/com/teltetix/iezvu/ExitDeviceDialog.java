package com.teltetix.iezvu;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.teltetix.ezdisplay.activity.Dismissable;
import com.delta.qumicast.R;

public class ExitDeviceDialog extends DialogFragment implements Dismissable {
    private ImageButton okButton;
    private ImageButton cancelButton;
    private ImageButton searchButton;
    private ExitListener listener;

    public static interface ExitListener {
        void onOk();

        void onCancel();

        void onSearch();
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        params.alpha = 0.7f;

        getDialog().getWindow().setAttributes(
                params);
        View view = inflater.inflate(R.layout.exit_device_dialog, container, false);
        okButton = (ImageButton) view.findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onOk();
            }
        });

        cancelButton = (ImageButton) view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });

        searchButton = (ImageButton) view.findViewById(R.id.search);
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onSearch();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        int dialogWidth = getResources().getDimensionPixelSize(R.dimen.exit_dialog_width);
        int dialogHeight = getResources().getDimensionPixelSize(R.dimen.exit_dialog_height);
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }

    @Override
    public boolean canDismiss() {
        return true;
    }
}
