/*
 * Decides which discovered devices appear in the device list, and only GenericDeviceItem entries
 * are examined. Each check in accepts can hide a device on its own, based on its DeviceInfo
 * subtype, AppConfig feature switches, a manifest meta-data string, or, for PigeonDeviceInfo
 * devices, remote-control support plus the family and vendor match in matchesFamily. Anything not
 * hidden is shown, and that includes every other item type.
 */
package com.teltetix.iezvu.devicelist.filter;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.imp.airplay.AirPlayDeviceInfo;
import com.teltetix.androidkit.ezcast.imp.androidrx.AndroidRxInfo;
import com.teltetix.androidkit.ezcast.imp.dlna.DlnaDeviceInfo;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.devicelist.item.DeviceItem;
import com.teltetix.iezvu.devicelist.item.GenericDeviceItem;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.settings.AppConfig;
import com.teltetix.util.AppUtils;

public class DeviceVisibilityFilter extends DeviceFilter {

    @Override
    protected boolean accepts(Context context, DeviceItem item) {
        if (item instanceof GenericDeviceItem) {
            // The cast relies on a GenericDeviceItem always wrapping a DeviceInfo; any other
            // device object would throw ClassCastException here.
            DeviceInfo deviceInfo = (DeviceInfo) item.getDevice();

            if (isEzAir1(deviceInfo)) {
                return false;
            }

            if (deviceInfo instanceof AndroidRxInfo && !AppConfig.isEzScreenSupported()) {
                return false;
            }

            if (deviceInfo instanceof DlnaDeviceInfo && !AppConfig.isDlnaSupported())
                return false;

            // Hides EZ Screen receivers whose name contains the app's own manifest meta-data
            // value.
            if (deviceInfo instanceof AndroidRxInfo && deviceInfo.getName().contains(AppUtils.getMetaString(context, "com.teltetix.iezvu.schema.schema_uuid"))) {
                return false;
            }
            if (deviceInfo instanceof PigeonDeviceInfo) {
                // A Pigeon device must pass both tests, remote control first and then the family
                // and vendor match.
                if (!deviceInfo.supportsRemoteControl()) return false;
                if (!matchesFamily(deviceInfo)) return false;
            }
        }
        // Reached by every non-GenericDeviceItem and by any device that no check above vetoed.
        return true;
    }

    /**
     * A missing "family" parameter matches only when listsDevicesWithoutFamily is set. An empty
     * configured vendor accepts any vendor. A matching device still needs bit 0x200000 (2097152) in
     * its service bitmask or region remote-control support.
     */
    private boolean matchesFamily(DeviceInfo deviceInfo) {
        String supportedDevice = deviceInfo.getParameter("family");
        String supportedModel = deviceInfo.getVendor();

        // The family comparison is case-sensitive, so "abc" matches "abc" but not "ABC", while the
        // vendor check below ignores case.
        boolean familyMatchs = (supportedDevice == null) ? AppConfig.listsDevicesWithoutFamily() : supportedDevice.compareTo(AppConfig.getDeviceFamily()) == 0;

        if (familyMatchs && (AppConfig.getDeviceVendor().isEmpty() || (supportedModel.compareToIgnoreCase(AppConfig.getDeviceVendor()) == 0))) {
            long bitmask = ServiceBitmask.getServiceBitmask(deviceInfo);


            if ((bitmask & 0x200000) == 2097152) {
                return true;
            }

            // This is the fallback when the bitmask bit is absent.
            if (RegionUtils.supportsRemoteControl(deviceInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only AirPlay devices are considered, and a missing "rmodel" parameter counts as not
     * matching.
     */
    private boolean isEzAir1(DeviceInfo deviceInfo) {
        if (!(deviceInfo instanceof AirPlayDeviceInfo)) {
            return false;
        }
        String model = ((AirPlayDeviceInfo) deviceInfo).getParameter("rmodel");
        return model != null && model.contentEquals("EZAir1,1");
    }

}
