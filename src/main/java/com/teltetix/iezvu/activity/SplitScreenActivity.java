/*
 * Shows seven buttons that pick a screen split, one full screen, two halves or four quarters, and
 * drives the player's authorization and standby streaming from them. onCreate builds the buttons
 * and, if the player is already playing or paused, shows a dialog that closes the activity. Each
 * onResume starts standby and registers for display events; the first one also highlights the
 * split saved in AppSettings. A click swaps which button is highlighted and requests authorization
 * for that split, and only a grant saves the position. onPause unregisters and reports how long
 * the screen stayed in the foreground.
 */
package com.teltetix.iezvu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teltetix.androidkit.ezcast.AuthorizationApi;
import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.ezdisplay.activity.NonCancelableDialogFragment;
import com.teltetix.ezdisplay.imageloader.StandByStreamer;
import com.teltetix.ezdisplay.service.ScreenCastService;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.helper.AppSettings;
import com.teltetix.iezvu.helper.HostRequestManager;
import com.teltetix.iezvu.service.ServiceBase;
import com.teltetix.iezvu.service.ServiceFactory;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.delta.qumicast.R;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SplitScreenActivity extends Activity implements DisplayApi.DisplayListener {

    private static final String tag = SplitScreenActivity.class.getSimpleName();
    /**
     * buttonIdForGrid indexes this array by splitCount + position - 2, so the order matters: 1_1
     * at 0, 2_1 and 2_2 at 1–2, 4_1 to 4_4 at 3–6.
     */
    private static final int[] splitButtonIds = {
            R.id.id_split_btn_1_1,
            R.id.id_split_btn_2_1,
            R.id.id_split_btn_2_2,
            R.id.id_split_btn_4_1,
            R.id.id_split_btn_4_2,
            R.id.id_split_btn_4_3,
            R.id.id_split_btn_4_4
    };

    private SplitClickListener splitClickListener = null;
    /**
     * Null until a saved split is restored or a button is clicked; the click handler uses it to
     * reset the previous button's background.
     */
    private SplitButton selectedSplitButton = null;
    /**
     * Whole seconds since boot at the last onResume, the base for the duration reported in
     * onPause.
     */
    private long startTimeSeconds = 0;

    /**
     * Filled in initViews and keyed by view id, so a button's background can be changed when only
     * its enum entry is known.
     */
    private HashMap<Integer, View> buttonViews = new HashMap<>();
    private Button disconnectAllButton;

    private LinearLayout contentLayout = null;
    /**
     * Makes the restore runnable post only once per instance, so a later resume does not overwrite
     * a highlight chosen by a click.
     */
    private boolean layoutPosted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_split_screen);

        initViews();


        // The split screen is only offered when the player is neither playing nor paused;
        // otherwise the dialog's positive button finishes the activity.
        if (AppManager.getInstance().getPlayer() != null &&
                (AppManager.getInstance().getPlayer().getPlaybackState() == MediaPlayerApi.State.PLAYING ||
                        AppManager.getInstance().getPlayer().getPlaybackState() == MediaPlayerApi.State.PAUSED)
                ) {
            NonCancelableDialogFragment dialogFragment = NonCancelableDialogFragment.newInstance(R.string.title_media_streaming, getString(R.string.message_streaming_occupied_by_other_streaming), android.R.drawable.ic_dialog_alert);
            dialogFragment.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SplitScreenActivity.this.finish();
                }
            });
            dialogFragment.show(getFragmentManager(), "NonCancelableDialogFragment");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSplitSelection();
        // Paired with the removal in onPause, so display events reach this activity only while it
        // is in the foreground.
        AppManager.getInstance().getPlayer().addDisplayListener(this);

        // elapsedRealtime is truncated to seconds, e.g. 100900 ms gives 100.
        startTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppManager.getInstance().getPlayer().removeDisplayListener(this);

        // Runs on every pause, so each foreground stretch is reported separately.
        reportSessionDuration();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splitClickListener = null;
    }

    private void refreshSplitSelection() {

        restoreSplitSelection();
    }

    private void restoreSplitSelection() {

        // Standby restarts on every resume, even when the highlight is not restored again.
        StandByStreamer.startStandBy(this);

        // 更新分割按鈕的狀態
        if(!layoutPosted) {
            layoutPosted = true;
            // Posting to the layout's queue defers the lookup and highlight until the UI thread
            // runs the runnable.
            contentLayout.post(new Runnable() {

                @Override
                public void run() {
                    // AppSettings level holds the split count and count holds the position, the
                    // same pair authorizationIsGranted writes.
                    int savedSplitCount = AppSettings.getLevel();
                    int savedSplitPosition = AppSettings.getCount();

                    int selectedSplitId = buttonIdForGrid(savedSplitCount, savedSplitPosition);
                    // -1 means the saved pair falls outside the array, and then no button is
                    // highlighted.
                    if (selectedSplitId != -1) {
                        selectedSplitButton = SplitButton.fromViewId(selectedSplitId);
                        buttonViews.get(selectedSplitButton.viewId).setBackgroundResource(selectedSplitButton.activeBackground);
                    }
                }
            });
        }
    }

    private void requestAuthorization(final int splitCount, final int position) {

        // The callback's own splitCount and position parameters shadow the method's, so the saved
        // values are the ones the grant reports.
        AppManager.getInstance().getPlayer().requestAuthorization(new AuthorizationApi.AuthorizationListener() {
            @Override
            public void authorizationIsGranted(AuthorizationApi authorizationApi, int splitCount, int position) {
                AppSettings.setLevel(splitCount);
                AppSettings.setCount(position);

                StandByStreamer.startStandBy(SplitScreenActivity.this);
            }

            // A denial saves nothing, but the click handler has already highlighted the button and
            // saved the level.
            @Override
            public void authorizationIsDenied(AuthorizationApi authorizationApi, AuthorizationApi.AuthorizationListener.DeniedReason reason) {

            }
        }, splitCount, position);
    }

    private void initViews() {

        splitClickListener = new SplitClickListener();

        // All seven buttons share one listener, which tells them apart by view id.
        for (int i = 0; i < splitButtonIds.length; ++i) {
            View v = findViewById(splitButtonIds[i]);
            v.setOnClickListener(splitClickListener);

            buttonViews.put(splitButtonIds[i], v);
        }

        contentLayout = (LinearLayout) findViewById(R.id.content);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        else {
            contentLayout.setOrientation(LinearLayout.VERTICAL);
        }

        disconnectAllButton = (Button) findViewById(R.id.id_disconnect_all_button);
        disconnectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HostRequestManager hostRequestManager = HostRequestManager.getInstance();
                // With no HostRequestManager instance the click does nothing and the activity
                // stays open.
                if (hostRequestManager != null) {
                    Toast.makeText(SplitScreenActivity.this, "disconnect all", Toast.LENGTH_SHORT).show();
                    hostRequestManager.sendDisconnectAll();
                    AppManager.getInstance().getPlayer().stopStreaming();
                    AppManager.getInstance().getPlayer().disconnectAuthorization();
                    //如果有mirror service在背景 把它關起來
                    stopMirrorService();
                    finish();
                }
            }
        });
    }

    /**
     * initViews sets the orientation at creation; this keeps it in step when the configuration
     * changes without the activity being recreated, and an undefined orientation leaves it as it
     * was.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            contentLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * Ties each button id to its highlighted and plain backgrounds and to the split count and
     * position it requests.
     */
    private enum SplitButton {
        SPLIT_BUTTON_4_1(R.id.id_split_btn_4_1, R.drawable.bg_split_btn_4_1, R.drawable.bg_split_btn_4_1_transparent, 4, 1),
        SPLIT_BUTTON_4_2(R.id.id_split_btn_4_2, R.drawable.bg_split_btn_4_2, R.drawable.bg_split_btn_4_1_transparent, 4, 2),
        SPLIT_BUTTON_4_3(R.id.id_split_btn_4_3, R.drawable.bg_split_btn_4_3, R.drawable.bg_split_btn_4_1_transparent, 4, 3),
        SPLIT_BUTTON_4_4(R.id.id_split_btn_4_4, R.drawable.bg_split_btn_4_4, R.drawable.bg_split_btn_4_1_transparent, 4, 4),
        SPLIT_BUTTON_2_1(R.id.id_split_btn_2_1, R.drawable.bg_split_btn_2_1, R.drawable.bg_split_btn_2_1_transparent, 2, 1),
        SPLIT_BUTTON_2_2(R.id.id_split_btn_2_2, R.drawable.bg_split_btn_2_2, R.drawable.bg_split_btn_2_1_transparent, 2, 2),
        SPLIT_BUTTON_1_1(R.id.id_split_btn_1_1, R.drawable.bg_split_btn_1_1, R.drawable.bg_split_btn_1_1_transparent, 1, 1),
        /**
         * Returned for any unknown view id, with every field 0.
         */
        DUMMY_BUTTON(0, 0, 0, 0, 0);

        public final int viewId;
        public final int activeBackground;
        public final int inactiveBackground;
        public final int splitCount;
        public final int position;

        SplitButton(int viewId, int activeBackground, int inactiveBackground, int splitCount, int position) {
            this.viewId = viewId;
            this.activeBackground = activeBackground;
            this.inactiveBackground = inactiveBackground;
            this.splitCount = splitCount;
            this.position = position;
        }

        /**
         * Compares ids in turn and falls back to DUMMY_BUTTON, so it never returns null.
         */
        public static SplitButton fromViewId(int viewId) {

            if (viewId == SPLIT_BUTTON_4_1.viewId) {
                return SPLIT_BUTTON_4_1;
            }
            else if (viewId == SPLIT_BUTTON_4_2.viewId) {
                return SPLIT_BUTTON_4_2;
            }
            else if (viewId == SPLIT_BUTTON_4_3.viewId) {
                return SPLIT_BUTTON_4_3;
            }
            else if (viewId == SPLIT_BUTTON_4_4.viewId) {
                return SPLIT_BUTTON_4_4;
            }
            else if (viewId == SPLIT_BUTTON_2_1.viewId) {
                return SPLIT_BUTTON_2_1;
            }
            else if (viewId == SPLIT_BUTTON_2_2.viewId) {
                return SPLIT_BUTTON_2_2;
            }
            else if (viewId == SPLIT_BUTTON_1_1.viewId) {
                return SPLIT_BUTTON_1_1;
            }
            else {
                return DUMMY_BUTTON;
            }
        }
    }

    private int buttonIdForGrid(int splitCount, int position) {
        // For example (1,1) gives 0, the full-screen button, (2,2) gives 2, and (4,4) gives 6;
        // (0,0) gives -2 and returns -1.
        int i = splitCount + position - 2;
        if (i < 0 || i > 6) {
            return -1;
        }

        return splitButtonIds[i];
    }

    private class SplitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Clears the old highlight first; the 4-way and 2-way buttons share the transparent
            // background of their first button.
            if (selectedSplitButton != null) {
                buttonViews.get(selectedSplitButton.viewId).setBackgroundResource(selectedSplitButton.inactiveBackground);
            }

            selectedSplitButton = SplitButton.fromViewId(v.getId());
            v.setBackgroundResource(selectedSplitButton.activeBackground);

            requestAuthorization(selectedSplitButton.splitCount, selectedSplitButton.position);
            // The split count is saved at once, while the position is saved only in
            // authorizationIsGranted.
            AppSettings.setLevel(selectedSplitButton.splitCount);
        }
    }

    private void reportSessionDuration() {

        // The elapsed time is the seconds now minus the seconds at onResume, e.g. 105 − 100 = 5,
        // and is sent with the device info's class name.
        ServiceBase serviceBase = ServiceFactory.create(ServiceBitmask.ServiceType.SERVICE_SPLIT_SCREEN.getActivityClass());
        serviceBase.reportUsage(this.getApplicationContext(),
                TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime()) - startTimeSeconds,
                AppManager.getInstance().getDeviceInfo().getClass().toString());
    }

    /**
     * Required by DisplayListener; this event and the other empty callbacks below are ignored
     * here.
     */
    @Override
    public void remoteRequestToStartDisplaying(DisplayApi displayApi, int splitCount, int position) {

    }

    @Override
    public void remoteRequestToStopDisplaying(DisplayApi displayApi) {

    }

    @Override
    public void remoteRequestToDisconnect(DisplayApi displayApi) {

        // The alert is shown only while the window has focus, but streaming stops and the activity
        // finishes either way.
        if (SplitScreenActivity.this.hasWindowFocus()){
            NonCancelableDialogFragment serviceNonCancelFragment = NonCancelableDialogFragment.newInstance(0, getString(R.string.message_stopped_by_projector),
                    android.R.drawable.ic_dialog_info);
            serviceNonCancelFragment.show(getFragmentManager(), "stoppedByProjectorAlert");
        }

        AppManager.getInstance().getPlayer().stopStreaming();
        AppManager.getInstance().getPlayer().disconnectAuthorization();
        finish();
    }

    @Override
    public void positionDidChange(DisplayApi displayApi, int splitCount, int position) {

    }

    @Override
    public void roleDidChange(DisplayApi displayApi, DisplayApi.Role role) {

    }

    // 停止背景的 mirror service
    private void stopMirrorService() {
        // The stop intent is sent only on API 21 or later, to the current activity held by
        // AppManager.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Context context = AppManager.getInstance().getCurrentActivity();
            Intent startIntent = new Intent(context, ScreenCastService.class);
            startIntent.setAction("com.teltetix.ezdisplay.service.stopmirror");
            context.startService(startIntent);
        }
    }
}
