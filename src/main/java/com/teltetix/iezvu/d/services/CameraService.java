/*
 * Shows the live camera viewer as a fragment in the given container and sits between that fragment
 * and the host activity for sketch events. On first launch it creates the fragment and registers
 * itself as the fragment's sketch listener. If the activity implements the same listener
 * interface, the service also keeps the activity so it can forward events to it. Later launches
 * only re-attach the fragment found under the tag.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.activity.LiveCamViewerFragment;
import com.teltetix.ezdisplay.view.SketchView;
import com.teltetix.iezvu.service.ServiceBase;
import com.teltetix.iezvu.service2.ServiceBitmask;

public class CameraService extends ServiceBase implements LiveCamViewerFragment.SketchListener {
    private String TAG = CameraService.class.toString();
    /**
     * Host activity captured when the fragment is first created. It is null when the activity does
     * not implement SketchListener, and then the forwarding callbacks below do nothing.
     */
    private LiveCamViewerFragment.SketchListener liveCamListener;

    @Override
    public void launch(Activity activity, int containerViewId, DeviceInfo deviceInfo, Bundle savedInstanceState, String agent) {
        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A null bundle is replaced so the device info always has somewhere to go.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putParcelable("com.teltetix.LiveCamViewerFragment.device_info", deviceInfo);
        LiveCamViewerFragment liveCamFragment = (LiveCamViewerFragment) fm.findFragmentByTag(TAG);
        if (liveCamFragment == null) {
            liveCamFragment = new LiveCamViewerFragment();
            liveCamFragment.setArguments(savedInstanceState);
            liveCamFragment.setSketchListener(this);
            if (activity instanceof LiveCamViewerFragment.SketchListener) {
                liveCamListener = (LiveCamViewerFragment.SketchListener) activity;
            }
            ft.add(containerViewId, liveCamFragment, TAG);
        } else {
            // Re-attaching skips listener setup, so liveCamListener keeps whatever value the first
            // launch gave it.
            ft.attach(liveCamFragment);
        }
        ft.commit();
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_CAMERA.getName();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public boolean canShowSketch() {
        // With no host listener, the sketch may always be shown.
        return liveCamListener != null ? liveCamListener.canShowSketch() : true;
    }

    @Override
    public void onSketchShown(SketchView sketchView) {
        if (liveCamListener != null) {
            liveCamListener.onSketchShown(sketchView);
        }
    }

    @Override
    public void onSketchHidden() {
        if (liveCamListener != null) {
            liveCamListener.onSketchHidden();
        }
    }
}
