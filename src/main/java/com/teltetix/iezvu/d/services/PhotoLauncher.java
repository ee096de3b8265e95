/*
 * Shows the photo gallery in a container and relays the gallery's sketch and photo-open callbacks
 * to the hosting activity. launch reuses a GalleryFragment found under the tag and attaches it
 * again, or else creates one, registers this object as its listener and captures the activity as
 * the downstream listener when it implements each interface. The four callback methods then
 * forward to those captured listeners and do nothing when none was captured.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.activity.GalleryFragment;
import com.teltetix.ezdisplay.view.SketchView;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.ServiceBase;

public class PhotoLauncher extends ServiceBase implements GalleryFragment.SketchStateListener, GalleryFragment.PhotoOpenListener {
    private String tag = PhotoLauncher.class.toString();
    /**
     * Set only when a new fragment is created, and only if the activity implements the interface;
     * the reattach path leaves both fields as they were from the earlier launch.
     */
    private GalleryFragment.SketchStateListener sketchListener;
    private GalleryFragment.PhotoOpenListener pagerListener;

    @Override
    public void launch(Activity activity, int containerID, DeviceInfo deviceInfo, Bundle arg, String token) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (arg == null) {
            arg = new Bundle();
        }

        // The caller's Bundle is written to directly, so it carries the container ID afterwards;
        // only a newly created fragment receives it as arguments.
        arg.putInt("photo_pager_bundle_key", containerID);
        GalleryFragment fragment = (GalleryFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new GalleryFragment();
            /** register on SketchStateListener **/
            fragment.setSketchStateListener(this);
            fragment.setPhotoOpenListener(this);
            if (activity instanceof GalleryFragment.SketchStateListener) {
                sketchListener = (GalleryFragment.SketchStateListener) activity;
            }
            if (activity instanceof GalleryFragment.PhotoOpenListener) {
                pagerListener = (GalleryFragment.PhotoOpenListener) activity;
            }
            fragment.setArguments(arg);
            transaction.add(containerID, fragment, tag);
        } else {
            transaction.attach(fragment);
        }

        transaction.commit();
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_PHOTO.getName();
    }

    @Override
    protected String getFragmentTag() {
        return tag;
    }

    @Override
    public boolean canSketch() {
        if (sketchListener != null) {
            return sketchListener.canSketch();
        }
        // With no activity listener captured, sketching is allowed by default.
        return true;
    }

    @Override
    public void onSketchViewReady(SketchView sketchView) {
        if (sketchListener != null) {
            sketchListener.onSketchViewReady(sketchView);
        }
    }

    @Override
    public void onSketchClosed() {
        if (sketchListener != null) {
            sketchListener.onSketchClosed();
        }
    }

    @Override
    public void onPhotoOpened() {
        if (pagerListener != null) {
            pagerListener.onPhotoOpened();
        }
    }

}
