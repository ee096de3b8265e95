/*
 * Shows device settings by replacing the container's content with a new SettingsFragment that
 * carries the selected device in its arguments, and pushes the change on the back stack so Back
 * restores the previous screen.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.SettingsFragment;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.ServiceBase;

public class SettingsLauncher extends ServiceBase {
    @Override
    public void launch(Activity activity, int containerID, DeviceInfo deviceInfo, Bundle arg, String token) {
        launchSettings(activity, containerID, deviceInfo, arg, token);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_SETTING.getName();
    }

    private void launchSettings(Activity activity, int containerID, DeviceInfo deviceInfo, Bundle arg, String token) {
        if (arg == null) {
            arg = new Bundle();
        }
        // A null arg is replaced first so the device can always be stored; a supplied Bundle is
        // modified in place.
        arg.putParcelable("settings.deviceinfo.bundlekey", deviceInfo);
        // The fragment is tagged with SettingsFragment's class string, which differs from the
        // value getFragmentTag returns.
        replaceFragment(activity, new SettingsFragment(), containerID, SettingsFragment.class.toString(), arg);
    }

    private void replaceFragment(Activity activity, Fragment fragment, int containerID, String tag, Bundle arg) {
        if (fragment == null || fragment.isVisible()) return;
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        fragment.setArguments(arg);
        ft.replace(containerID, fragment, tag);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    protected String getFragmentTag() {
        return SettingsLauncher.class.toString();
    }

}
