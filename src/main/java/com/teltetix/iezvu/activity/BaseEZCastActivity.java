/*
 * Base screen for an active cast session. It makes sure the shared EzCast SDK exists and is
 * initialized, and it reads the device port and default URL from the launching intent. While
 * resumed, it registers itself on the app player as both display listener and connection manager.
 * Projector requests then drive the UI: a stop request shows a pause notice that a later start
 * request dismisses. A disconnect request tears down the player and then either alerts or
 * navigates up, and a connection failure closes the player window and either shows the exception
 * or finishes.
 */
package com.teltetix.iezvu.activity;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import com.teltetix.androidkit.ezcast.Api;
import com.teltetix.androidkit.ezcast.ConnectionManager;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.ezdisplay.activity.ExceptionAlertDialogFragment;
import com.teltetix.ezdisplay.activity.NonCancelableDialogFragment;
import com.teltetix.utils.ActivityUtils;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.settings.AppConfig;
import com.teltetix.iezvu.helper.AppSettings;
import com.teltetix.iezvu.service2.ProjectorInfoFilter;
import com.delta.qumicast.R;

public abstract class BaseEZCastActivity extends DeviceActivity implements ConnectionManager, DisplayApi.DisplayListener {
    /**
     * Default port; onCreate replaces it with the intent extra, which falls back to the same value
     * when the extra is absent.
     */
    private int devicePort = 2425;
    private String defaultUrl;
    /**
     * Pause notice shown by remoteRequestToStopDisplaying, dismissed by
     * remoteRequestToStartDisplaying and set back to null by its own positive button.
     */
    private NonCancelableDialogFragment dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with AppManager; onDestroy sets it back to null.
        AppManager.getInstance().setActivity(this);

        EzCastSdk ezCastSdk = EzCastSdk.getSharedSdk();
        // Reuses the shared SDK instance when one exists; only otherwise is a new one built from
        // the key and secret string resources.
        if (ezCastSdk ==null) {
            ezCastSdk = new EzCastSdk(getApplicationContext(), getResources().getString(R.string.amsdk_key), getResources().getString(R.string.amsdk_secret));
        }
        // Initialization runs only when the SDK reports it has not been initialized, passing a
        // ProjectorInfoFilter.
        if (!ezCastSdk.isInitialized()) {
            ezCastSdk.init(null, new ProjectorInfoFilter());
        }
            Intent intent = getIntent();
            getDeviceInfo();
            devicePort = intent.getIntExtra("com.teltetix.remote.TabActivity.ez_display_port_number", 2425);
            defaultUrl = intent.getStringExtra("com.teltetix.remote.TabActivity.default_url");
    }

    public DeviceInfo getDeviceInfo() {
        // Reads the device passed under the BaseEZCastActivity extra; getParcelableExtra returns
        // null when the intent carries none.
        return getIntent().getParcelableExtra("com.teltetix.BaseEZCastActivity.device_info");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().setActivity(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are added here and removed in onPause, so projector callbacks reach this
        // activity only while it is in the foreground.
        AppManager.getInstance().getPlayer().addDisplayListener(this);
        AppManager.getInstance().getPlayer().addConnectionManager(this);
        // DeviceActivity.onResume, run first through super, has already collapsed this status view
        // to zero height.
        if (AppConfig.isMirrorEnabled()) {
            findViewById(R.id.device_status).setVisibility(View.GONE);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppManager.getInstance().getPlayer().removeDisplayListener(this);
        AppManager.getInstance().getPlayer().removeConnectionManager(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button navigates through ActivityUtils and consumes the event; every
                // other item goes to the superclass.
                ActivityUtils.navigateUp(this);
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    private void canSketch() {
    }



    @Override
    public void remoteRequestToStartDisplaying(DisplayApi display, int splitCount, int position) {
        canSketch();
        // A projector resume closes the pause notice if one was shown.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void remoteRequestToStopDisplaying(DisplayApi display) {
        // The notice is shown only while this window has focus; otherwise the stop request changes
        // no UI here.
        if (hasWindowFocus()) {
            dialog = NonCancelableDialogFragment.newInstance(0, getString(R.string.message_paused_by_projector),
                    android.R.drawable.ic_dialog_info);
            dialog.setPositiveListener(new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialog = null;
                }});
            dialog.show(getFragmentManager(), "pausedByProjectorAlert");

        }



    }

    @Override
    public void remoteRequestToDisconnect(DisplayApi display) {
        AppManager.getInstance().closePlayerWindow(this);
        AppManager.getInstance().getPlayer().releaseStreamer();
        // The player window is closed and the streamer released at once, but the user-facing
        // reaction waits 700 ms on the main thread and checks focus at that moment.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hasWindowFocus()) {

                    // This is a local variable, not the field, so remoteRequestToStartDisplaying
                    // never dismisses this notice.
                    NonCancelableDialogFragment dialog = NonCancelableDialogFragment.newInstance(0, getString(R.string.message_stopped_by_projector),
                            android.R.drawable.ic_dialog_info);
                    dialog.show(getFragmentManager(), "stoppedByProjectorAlert");

                } else {
                    // Without focus the activity navigates up instead, and any exception from that
                    // is ignored.
                    try {
                        ActivityUtils.navigateUp(BaseEZCastActivity.this);
                    } catch (Exception e) {

                    }
                }
                // The result code is set in both branches, after the alert or the navigation.
                setResult(3345678);
            }
        }, 700);
    }

    @Override
    public void positionDidChange(DisplayApi display, int splitCount, int position) {
        // Stores splitCount as the level and position as the count in AppSettings.
        AppSettings.setLevel(splitCount);
        AppSettings.setCount(position);
        canSketch();
    }

    @Override
    public void roleDidChange(DisplayApi display, DisplayApi.Role newRole) {

    }

    @Override
    public void onConnectionFailed(Api api, final Exception exception) {

        // All window and fragment work in this callback is run through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AppManager.getInstance().closePlayerWindow(BaseEZCastActivity.this);
                if (hasWindowFocus()) {
                    // The title is the exception dialog title, then " - ", then the exception's
                    // class name, for example ending in " - java.io.IOException".
                    DialogFragment newFragment = ExceptionAlertDialogFragment.newInstance(
                            getString(R.string.title_exception_dialog) + " - " + exception.getClass().getName(),
                            exception);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(newFragment, "ExceptionAlertDialogFragment");
                    // A state-loss commit avoids an IllegalStateException after state is saved, at
                    // the cost of the dialog possibly not being restored.
                    ft.commitAllowingStateLoss();
                } else {
                    // Without window focus no dialog is shown and the activity finishes.
                    finish();
                }
            }
        });
    }




}
