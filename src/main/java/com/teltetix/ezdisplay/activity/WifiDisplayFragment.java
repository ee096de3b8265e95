/*
 * Base for fragments whose content view is captured and streamed by the shared player from
 * AppManager. onCreateView inflates the subclass layout, finds capture_view and starts capture
 * with the category argument. onStart begins capture and onStop stops it, unless a host disallows
 * capture or reports that it is displaying itself. onDestroyView pauses streaming. displayState is
 * kept across instance-state saves and chooses what onStart does.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.view.CaptureView;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.api.ApiManager;
import com.teltetix.util.Logger;
import com.delta.qumicast.R;

public abstract class WifiDisplayFragment extends Fragment {
    public interface DisplayCallbacks {
        boolean allowCapture();
        boolean isDisplaying();
    }

    protected CaptureView captureView;
    private ApiManager controller;
    private DisplayCallbacks host;
    /**
     * Starts as INIT, and startDisplay sets DISPLAY.
     */
    private DisplayState displayState = DisplayState.INIT;

    protected void setCallbacks(DisplayCallbacks callbacks) {
        this.host = callbacks;
    }

    protected abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the state that onSaveInstanceState stored under the same key.
            displayState = (DisplayState) savedInstanceState.getSerializable(PAUSE_DISPLAY);
        }
    }

    public void onPause() {
        Logger.verbose(TAG, "onPause");
        super.onPause();
    }

    public void onResume() {
        Logger.verbose(TAG, "onResume");
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(getLayoutResId(), container, false);
        captureView = (CaptureView) root.findViewById(R.id.capture_view);
        // The player is a shared instance, so start, pause and stop calls affect streaming for the
        // whole app.
        controller = AppManager.getInstance().getPlayer();
        if (canCapture()) {
            // When capture is allowed, arguments must be present to supply the category.
            String category = getArguments().getString("com.teltetix.MediaPlayerWindow.category");
            controller.startCapture(captureView, category);
        }
        return root;
    }

    private static final String PAUSE_DISPLAY = "com.teltetix.WifiDisplayFragment.pause_display";

    private static final String TAG = "WifiDisplayFragment";
    protected DeviceInfo getDeviceInfo() {
        return AppManager.getInstance().getDeviceInfo();
    }

    public void onStart() {
        super.onStart();
        // INIT and DISPLAY both begin capture; PAUSED begins nothing.
        switch(displayState) {
            case DISPLAY:
                // Skipped when the host is displaying itself, so the two do not compete for the
                // player.
                if (canCapture() && !isHostDisplaying()) {
                    controller.beginCapture();
                }
                break;

            case INIT:
                if (canCapture() && !isHostDisplaying()) {
                    controller.beginCapture();
                }
                break;
        }
    }

    public void onStop() {
        super.onStop();
        // Mirrors the onStart conditions, so capture is stopped only where it would have been
        // begun.
        if (canCapture() && !isHostDisplaying()) {
            controller.stopCapture();
        }
    }

    public void onDestroyView() {
        releaseController();
        super.onDestroyView();
    }

    private void releaseController() {
        // Pauses streaming whether or not capture is allowed, fetching the player again rather
        // than using the controller field.
        AppManager.getInstance().getPlayer().pauseStreaming();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PAUSE_DISPLAY, displayState);
    }

    protected void pauseDisplay() {
        if (canCapture()) {
            controller.pauseStreaming();
        }
    }

    protected void stopDisplay() {
        if (canCapture()) {
            controller.stopStreaming();
        }
    }

    protected void startDisplay() {
        // The state is set first, so a later onStart also begins capture. The capture view is
        // rebound with the category before capture begins.
        displayState = DisplayState.DISPLAY;
        if (canCapture()) {
            String category = getArguments().getString("com.teltetix.MediaPlayerWindow.category");
            controller.startCapture(captureView, category);
            controller.beginCapture();
        }
    }

    /**
     * With no host, capture is allowed.
     */
    private boolean canCapture() {
        if (host != null) {
            return host.allowCapture();
        }
        return true;
    }

    /**
     * With no host, the host is treated as not displaying.
     */
    private boolean isHostDisplaying() {
        if (host != null) {
            return host.isDisplaying();
        }
        return false;
    }

    public static enum DisplayState {
        INIT,
        PAUSED,
        DISPLAY
    }

}
