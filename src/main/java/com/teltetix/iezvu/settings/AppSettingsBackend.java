package com.teltetix.iezvu.settings;

/**
 * The build's settings, as AppConfig reads them.
 */
public interface AppSettingsBackend {

    boolean isEzScreenSupported();
    boolean isChromecastListed();
    String getAppInfoReportUrl();
    boolean isDebug();
    boolean showsOfflineButton();
    boolean showsMiracodeButton();
    boolean isMirrorEnabled();
    boolean usesPreferredDevice();
    boolean isRemoteControlEnabled();
    String getDeviceFamily();
    String getDeviceVendor();
    String getDeviceNumberSeparator();
    boolean listsDevicesWithoutFamily();
    boolean isAirPlayListed();
    String getDefaultTypeQuery();
    String getAppUpgradePath();
    String getTrackingId();
    boolean isPremium();
    boolean isDlnaSupported();
    boolean isEzChannelEnabled();
    boolean showsWifiApGuide();
    boolean showsEzScreenIcon();
    boolean showsWireButton();
    boolean isWifiOnly();
    boolean isAutoConnectDisabled();
    String getSsidSeparator();
    boolean isHashSuffixEnabled();
}
