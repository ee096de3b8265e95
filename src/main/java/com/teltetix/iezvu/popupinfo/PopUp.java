/*
 * A dialog fragment steps through a series of drawable images, one per tap on the image, and tells
 * a listener when taps run past the last image or when back is pressed. An argument can reveal a
 * "not show again" checkbox. If that box is ticked when the fragment is destroyed, a flag is
 * written to a SharedPreferences file named by another argument, and shouldShow reads that flag
 * back. The image array and callback must be supplied before the view is created, because
 * onCreateView reads the first image and the key listener calls the callback.
 */
package com.teltetix.iezvu.popupinfo;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.delta.qumicast.R;

public class PopUp extends DialogFragment {
    private ImageView imageView;
    private CheckBox checkBox;
    /**
     * Drawable ids are shown in order, and onCreateView reads element 0, so the array needs at
     * least one id.
     */
    private int [] imageResourceIds;
    /**
     * Holds the position of the shown image; it can reach the array length, and at that point the
     * listener is told instead.
     */
    private int index = 0;
    private PopUpListener callback;

    public void setCallback(PopUpListener callback) {
        this.callback = callback;
    }

    public interface PopUpListener {
        void onLastImage();
        void onBackPressed(int index);
    }


    public PopUp () {
    }

    /**
     * Keeps the passed array itself rather than a copy.
     */
    public PopUp (final int[] imageResoucesID) {
        super();
        this.imageResourceIds = imageResoucesID;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (a rotation, a restore) it has lost its images and its callback,
        // so it closes; PermissionGuide shows a new one as it is created again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.popup_dialog, container, false);
        imageView = (ImageView) rootView.findViewById(R.id.image);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextImage();
            }
        });

        imageView.setImageResource(imageResourceIds[0]);

        // The checkbox is looked up only when this argument is true; otherwise checkBox stays null
        // and onDestroy saves nothing.
        if (getArguments() != null && getArguments().getBoolean("PopUp.SHOULD_SHOW_CHECK_BOX_KEY")) {
            rootView.findViewById(R.id.not_show_again).setVisibility(View.VISIBLE);
            checkBox = (CheckBox) rootView.findViewById(R.id.checkbox);
        }

        // Avoid dialog being dismissed by click outside dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes back, so the dialog does not handle it itself; the
                // listener gets the current index to decide what to do.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    callback.onBackPressed(index);
                    return true;
                } else{
                    return false;
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (checkBox != null && getActivity() != null) {
            if (checkBox.isChecked()) {
                if (getArguments() != null) {
                    setNotShowAgain(getActivity(), getArguments().getString("PopUp.NOT_SHOW_AGAIN_BUNDLE_KEY"));
                }
            }
        }
        super.onDestroy();
    }

    /**
     * With three ids, taps move index to 1 and then 2. A third tap makes index 3, which equals the
     * length, so onLastImage fires and the last image stays on screen.
     */
    private void showNextImage() {
        index++;
        if (index >= imageResourceIds.length) {
            callback.onLastImage();
        } else {
            imageView.setImageResource(imageResourceIds[index]);
        }
    }

    /**
     * The preference file is named by keyID and the flag key is fixed, so each popup gets its own
     * file.
     */
    public void setNotShowAgain(final Context ctx, final String keyID) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(keyID, Context.MODE_PRIVATE).edit();
        editor.putBoolean("skipMessage", true);
        editor.apply();
    }

    public static boolean shouldShow(final Context ctx, final String keyID) {
        // The flag defaults to false when nothing was saved, so a popup shows until its flag is
        // set.
        return ! ctx.getSharedPreferences(keyID, Context.MODE_PRIVATE).getBoolean("skipMessage", false);
    }

}
