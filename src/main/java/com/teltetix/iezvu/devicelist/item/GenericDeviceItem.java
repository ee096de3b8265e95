/*
 * Wraps any DeviceInfo for the list and adds a version provider and an address provider that read
 * the device on each call. The display name prefers the "name" parameter. The icon is chosen by
 * DeviceInfo subtype, and for Pigeon devices by their "type" parameter or name. Remote control
 * depends on RegionUtils, and selecting the item hands the DeviceInfo to the listener.
 */
package com.teltetix.iezvu.devicelist.item;

import android.annotation.SuppressLint;
import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.imp.airplay.AirPlayDeviceInfo;
import com.teltetix.androidkit.ezcast.imp.androidrx.AndroidRxInfo;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.androidkit.ezcast.imp.googlecast.GoogleCastDeviceInfo;
import com.teltetix.iezvu.RegionUtils;
import com.delta.qumicast.R;

public class GenericDeviceItem extends DeviceItem {

    public GenericDeviceItem(Object device) {
        super(device);
        // Version comes from the "srcvers" parameter, with an empty string when it is absent.
        setVersionProvider(new VersionProvider() {
            @Override
            public String getVersion() {
                return getDeviceInfo().getParameter("srcvers") != null ? getDeviceInfo().getParameter("srcvers") : "";
            }
        });

        // The host address is looked up on every getAddress call, not captured at construction.
        setAddressProvider(new AddressProvider() {
            @Override
            public String getAddress() {
                return getDeviceInfo().getIpAddress().getHostAddress();
            }
        });
    }

    private DeviceInfo getDeviceInfo() {
        return (DeviceInfo) getDevice();
    }

    @Override
    public String getDisplayName() {
        String name = getDeviceInfo().getParameter("name");
        // An empty "name" parameter also falls back to getName.
        if (name == null || name.isEmpty()) {
            name = getDeviceInfo().getName();
        }
        return name;
    }

    @Override
    public String getName() {
        return getDeviceInfo().getName();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getIconResId() {
        // The dongle icon is the default for unlisted DeviceInfo types and for Pigeon devices with
        // no recognised type or name.
        int icon = R.drawable.dongle_list_icon;
        if (getDeviceInfo() instanceof GoogleCastDeviceInfo) {
            icon = R.drawable.google_cast_list_icon;
        } else if (getDeviceInfo() instanceof AndroidRxInfo) {
            icon = R.drawable.ezscreen_list_icon;
        } else if (getDeviceInfo() instanceof PigeonDeviceInfo) {
            // Known types are matched ignoring case and return at once; a null or unknown type
            // falls through to the name check.
            String type = getDeviceInfo().getParameter("type");
            if (type != null) {
                if (type.compareToIgnoreCase("tv") == 0) {
                    return R.drawable.tv_list_icon;
                } else if (type.compareToIgnoreCase("box") == 0) {
                    return R.drawable.box_list_icon;
                } else if (type.compareToIgnoreCase("projector") == 0) {
                    return R.drawable.projector_list_icon;
                } else if (type.compareToIgnoreCase("dongle") == 0) {
                    return icon;
                } else if (type.equalsIgnoreCase("car")) {
                    return R.drawable.list_car;
                } else if (type.equalsIgnoreCase("music")) {
                    return R.drawable.list_music;
                } else if (type.equalsIgnoreCase("lite")) {
                    return R.drawable.list_lite;
                }
            }
            // No known type: fall back to the device name
            String name = getName().toLowerCase();
            // "ezcastpro" is tested before "ezcast" because it contains it; "EZCastPro-1234"
            // lowercases to "ezcastpro-1234" and gets list_pro.
            if (name.contains("ezcastpro")) {
                icon = R.drawable.list_pro;
            } else if (name.contains("ezcast")) {
                icon = R.drawable.list_ez;
            }
        } else if (getDeviceInfo() instanceof AirPlayDeviceInfo) {
            icon = R.drawable.list_airplay;
        }

        return icon;
    }

    @Override
    public boolean isRemoteControllable() {
        // Capability is decided entirely by RegionUtils for the wrapped device.
        return RegionUtils.supportsRemoteControl(getDeviceInfo());
    }

    @Override
    public void select(Context context, SelectionListener listener) {
        // With a null listener, selection does nothing.
        if (listener != null) {
            listener.onDeviceSelected(getDeviceInfo());
        }
    }
}
