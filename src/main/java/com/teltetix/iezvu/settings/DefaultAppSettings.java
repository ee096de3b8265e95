package com.teltetix.iezvu.settings;

import android.content.Context;

import com.teltetix.iezvu.helper.WebUrlBuilder;

/**
 * The build flags of this app; the comments say where each value is read.
 */
public class DefaultAppSettings implements AppSettingsBackend {

    /** The application, whose settings (ezcast_service_url) name the cloud host. */
    private static Context context;

    /** Called when the application starts. */
    public static void setContext(Context application) { context = application; }

    /** With showsEzScreenIcon: the phone-as-receiver (ezscreen) icon in mode selection. */
    @Override
    public boolean isEzScreenSupported() { return true; }

    /** Device list: the Chromecast title icon. */
    @Override
    public boolean isChromecastListed() { return false; }

    /** The start of the address of the app report on connecting (WebUrlBuilder.getCloudPageUrl). */
    @Override
    public String getAppInfoReportUrl() { return WebUrlBuilder.getServiceHost(context, "http://cloud.vendor.example") + "/appinfo_rx.php?"; }

    /** Device list: debug entries. */
    @Override
    public boolean isDebug() { return false; }

    /** Mode selection: the offline demo button. */
    @Override
    public boolean showsOfflineButton() { return true; }

    /** Mode selection: the connect-by-code (miracode) button. */
    @Override
    public boolean showsMiracodeButton() { return true; }

    @Override
    public boolean isMirrorEnabled() { return true; }

    /** Mode 0 connects to the preferred device when set, else to the last one. */
    @Override
    public boolean usesPreferredDevice() { return false; }

    @Override
    public boolean isRemoteControlEnabled() { return true; }

    /** The device family a dongle must report to be listed. */
    @Override
    public String getDeviceFamily() { return "ezcast"; }

    /** The vendor a device must report to be listed; empty lists every vendor. */
    @Override
    public String getDeviceVendor() { return ""; }

    /** The marker before the 8-digit device number in an SSID. */
    @Override
    public String getDeviceNumberSeparator() { return "-"; }

    /** A dongle without a family parameter is listed only when set. */
    @Override
    public boolean listsDevicesWithoutFamily() { return false; }

    @Override
    public boolean isAirPlayListed() { return false; }

    /** The type query of a device of unknown type (WebUrlBuilder.appendTypeParam). */
    @Override
    public String getDefaultTypeQuery() { return "&type=ezcast"; }

    /** The path of the update check on the cloud host (WebUrlBuilder.getAppUpgradeUrl). */
    @Override
    public String getAppUpgradePath() { return "/upgrade/ezcast/appupgrade/android.php"; }

    /** The analytics tracker id. */
    @Override
    public String getTrackingId() { return "UA-00000000-0"; }

    /** Allows SSIDs that contain '#'. */
    @Override
    public boolean isPremium() { return false; }

    @Override
    public boolean isDlnaSupported() { return true; }

    /** Mode selection: the channel button. */
    @Override
    public boolean isEzChannelEnabled() { return true; }

    @Override
    public boolean showsWifiApGuide() { return false; }

    /** Mode selection: the phone-as-receiver (ezscreen) icon and its service query. */
    @Override
    public boolean showsEzScreenIcon() { return true; }

    /** Mode selection: the wire (USB tethering) button. */
    @Override
    public boolean showsWireButton() { return true; }

    @Override
    public boolean isWifiOnly() { return false; }

    /** Joining a dongle's own Wi-Fi asks for its password only after an attempt failed. */
    @Override
    public boolean isAutoConnectDisabled() { return false; }

    /** The marker before the device number in a dongle's SSID. */
    @Override
    public String getSsidSeparator() { return "-"; }

    /** SSIDs ending in "#" and 8 hex digits are dongles too. */
    @Override
    public boolean isHashSuffixEnabled() { return true; }
}
