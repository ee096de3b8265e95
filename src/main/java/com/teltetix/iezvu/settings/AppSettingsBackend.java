package com.teltetix.iezvu.settings;

/**
 * The build's settings, as AppConfig reads them.
 */
public interface AppSettingsBackend {

    boolean isSupported();
    boolean isConnected();
    String getSessionId();
    boolean isDebug();
    boolean isAnalyticsEnabled();
    boolean isSplitScreenEnabled();
    boolean isMirrorEnabled();
    boolean isAudioEnabled();
    boolean isRemoteControlEnabled();
    String getDeviceName();
    String getDeviceModel();
    String getDeviceVersion();
    boolean isTablet();
    boolean isPrivateMode();
    String getAppVersion();
    String getUserAgent();
    String getLocale();
    boolean isPremium();
    boolean isNetworkAvailable();
    boolean isLowMemory();
    boolean isRotationLocked();
    boolean isKeepScreenOn();
    boolean isSoundEnabled();
    boolean isWifiOnly();
    boolean isAutoConnectDisabled();
    String getSsidSeparator();
    boolean isHashSuffixEnabled();
}
