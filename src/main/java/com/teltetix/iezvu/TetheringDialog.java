/*
 * A two-page dialog that offers to turn on USB tethering. The first page offers skip, which
 * notifies the listener and dismisses, jump, which enables tethering when UsbTetherChecker reports
 * support, and learn more. The second page adds back and a website button. The checkbox state is
 * written to default shared preferences on every change and again in onDestroy. Cancelling
 * notifies the listener as skip does, while a successful jump dismisses without notifying it.
 */
package com.teltetix.iezvu;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltetix.ezdisplay.imageloader.UsbTetherChecker;
import com.delta.qumicast.R;

public class TetheringDialog extends DialogFragment {

    private Button skipButton;
    private Button jumpButton;
    private Button learnMoreButton;
    private Button backButton;
    private Button websiteButton;

    private RelativeLayout firstPage;
    private RelativeLayout secondPage;
    private TextView descriptionText;

    /**
     * Either 1 or 2; togglePage flips it along with the visible controls.
     */
    private int currentPage = 1;

    private CheckBox supportCheckBox;

    public interface TetheringListener {
        void onTetheringDismissed();
    }

    /**
     * Set in onAttach when the activity implements TetheringListener; while null, skip and cancel
     * only dismiss.
     */
    private TetheringListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tethering_dialog, container, false);
        skipButton = (Button) view.findViewById(R.id.skip);
        jumpButton = (Button) view.findViewById(R.id.jump);
        learnMoreButton = (Button) view.findViewById(R.id.learn_more);
        backButton = (Button) view.findViewById(R.id.back);
        websiteButton = (Button) view.findViewById(R.id.to_iezvu);

        firstPage = (RelativeLayout) view.findViewById(R.id.first_page);
        secondPage = (RelativeLayout) view.findViewById(R.id.second_page);
        descriptionText = (TextView) view.findViewById(R.id.tethering_description);

        learnMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePage();
            }
        });

        websiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://www.vendor.example/cast_wire.php?l=en");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The browser is started only if some activity can handle the view intent;
                // otherwise the tap does nothing.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null)
                    startActivity(intent);

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePage();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTetheringDismissed();
                }
                dismiss();
            }
        });

        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsbTetherChecker usbTethering = new UsbTetherChecker(getActivity());
                // On success tethering is enabled and the dialog closes without notifying the
                // listener. Without support the dialog stays open, with a toast unless the
                // activity is finishing.
                if (usbTethering.isSupported()) {
                    usbTethering.enable();
                    dismiss();
                } else {
                    if (getActivity().isFinishing() == false)
                        Toast.makeText(getActivity(), "Device not support tethering", Toast.LENGTH_SHORT).show();
                }
            }
        });

        supportCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
        supportCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change is persisted at once through the static helper.
                TetheringDialog.saveTetheringSupport(getActivity(), isChecked);
            }
        });

        // Outside taps no longer cancel, but the back key still does and reaches onCancel. The
        // no-title request must come before the content is set, and alpha 0.7 makes the window
        // partly transparent.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
        wmlp.alpha = 0.7f;
        getDialog().getWindow().setAttributes(wmlp);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TetheringListener) {
            listener = (TetheringListener) activity;
        }
    }

    /**
     * Page 1 shows the first layout with skip, jump and learn more. Page 2 shows the second
     * layout, the description, back and website. Each branch hides the other page's set.
     */
    private void togglePage() {
        if (currentPage == 1) {
            currentPage = 2;
            backButton.setVisibility(View.VISIBLE);
            websiteButton.setVisibility(View.VISIBLE);
            descriptionText.setVisibility(View.VISIBLE);
            firstPage.setVisibility(View.GONE);
            secondPage.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
            jumpButton.setVisibility(View.GONE);
            learnMoreButton.setVisibility(View.GONE);
        } else {
            currentPage = 1;
            backButton.setVisibility(View.GONE);
            websiteButton.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            firstPage.setVisibility(View.VISIBLE);
            secondPage.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
            jumpButton.setVisibility(View.VISIBLE);
            learnMoreButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, such as a back key press, notifies the listener the same way skip does.
        if (listener != null) {
            listener.onTetheringDismissed();
        }
        dismiss();
    }

    /**
     * Stores the given flag under the support key and commits synchronously; callers pass the
     * checkbox state.
     */
    public static void saveTetheringSupport(Context context, boolean hide) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("com.teltetix.iezvu.support_tethering_dialog", hide);
        editor.commit();
    }

    @Override
    public void onDestroy() {
        // Writes the checkbox state again at teardown, but only if the view was built and an
        // activity is still attached to supply the context.
        if (supportCheckBox != null && getActivity() != null) {
            saveTetheringSupport(getActivity(), supportCheckBox.isChecked());
        }
        super.onDestroy();
    }

}
