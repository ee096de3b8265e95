/*
 * Gives the app static access to its feature flags and device-listing settings, with every method
 * forwarding to one AppSettingsBackend instance. That instance is a DefaultAppSettings created
 * when the class is initialized, and nothing here replaces it. Application.onCreate passes its
 * context to DefaultAppSettings and then reads getTrackingId through this class.
 */
package com.teltetix.iezvu.settings;

public class AppConfig {

    /**
     * The only backend; each getter below reads from it, so its answers decide every value this
     * class returns.
     */
    private static AppSettingsBackend delegate = new DefaultAppSettings();

    public static boolean isEzScreenSupported () { return delegate.isEzScreenSupported(); }

    public static boolean isChromecastListed () { return delegate.isChromecastListed(); }
    public static String getAppInfoReportUrl () { return delegate.getAppInfoReportUrl(); }
    public static boolean isDebug () { return delegate.isDebug(); }

    /**
     * These settings cover which buttons show and how devices are named, listed and connected.
     */
    public static boolean showsOfflineButton () { return delegate.showsOfflineButton(); }
    public static boolean showsMiracodeButton () { return delegate.showsMiracodeButton(); }
    public static boolean isMirrorEnabled () { return delegate.isMirrorEnabled(); }
    public static boolean usesPreferredDevice () { return delegate.usesPreferredDevice(); }
    public static boolean isRemoteControlEnabled () { return  delegate.isRemoteControlEnabled(); }
    public static String getDeviceFamily () { return delegate.getDeviceFamily(); }
    public static String getDeviceVendor () { return delegate.getDeviceVendor(); }
    public static String getDeviceNumberSeparator () { return delegate.getDeviceNumberSeparator(); }
    public static boolean listsDevicesWithoutFamily () { return delegate.listsDevicesWithoutFamily(); }

    public static boolean isAirPlayListed () { return delegate.isAirPlayListed(); }

    public static String getDefaultTypeQuery () { return delegate.getDefaultTypeQuery(); }
    public static String getAppUpgradePath () { return delegate.getAppUpgradePath(); }
    /**
     * Application.onCreate passes this id to GoogleAnalytics when no tracker is set yet.
     */
    public static String getTrackingId () { return delegate.getTrackingId(); }
    public static boolean isPremium () { return delegate.isPremium(); }
    public static boolean isDlnaSupported () { return delegate.isDlnaSupported(); }
    public static boolean isEzChannelEnabled () { return delegate.isEzChannelEnabled(); }
    public static boolean showsWifiApGuide () { return delegate.showsWifiApGuide(); }
    public static boolean showsEzScreenIcon () { return delegate.showsEzScreenIcon(); }
    public static boolean showsWireButton () { return delegate.showsWireButton(); }
    public static boolean isWifiOnly () { return delegate.isWifiOnly(); }
    public static boolean isAutoConnectDisabled () { return delegate.isAutoConnectDisabled(); }
    public static String getSsidSeparator () { return delegate.getSsidSeparator(); }
    public static boolean isHashSuffixEnabled () { return delegate.isHashSuffixEnabled(); }

}
