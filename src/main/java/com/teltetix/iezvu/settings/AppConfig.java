package com.teltetix.iezvu.settings;

/**
 * Static facade. Every getter forwards to one AppSettingsBackend and adds no logic of its own.
 */
public class AppConfig {

    /**
     * The backend is fixed when the class loads: always a DefaultAppSettings instance. Nothing
     * shown replaces it, so every value comes from that implementation.
     */
    private static AppSettingsBackend delegate = new DefaultAppSettings();

    public static boolean isSupported () { return delegate.isSupported(); }

    public static boolean isConnected () { return delegate.isConnected(); }
    public static String getSessionId () { return delegate.getSessionId(); }
    public static boolean isDebug () { return delegate.isDebug(); }

    public static boolean isAnalyticsEnabled () { return delegate.isAnalyticsEnabled(); }
    public static boolean isSplitScreenEnabled () { return delegate.isSplitScreenEnabled(); }
    public static boolean isMirrorEnabled () { return delegate.isMirrorEnabled(); }
    public static boolean isAudioEnabled () { return delegate.isAudioEnabled(); }
    public static boolean isRemoteControlEnabled () { return  delegate.isRemoteControlEnabled(); }
    public static String getDeviceName () { return delegate.getDeviceName(); }
    public static String getDeviceModel () { return delegate.getDeviceModel(); }
    public static String getDeviceVersion () { return delegate.getDeviceVersion(); }
    public static boolean isTablet () { return delegate.isTablet(); }

    public static boolean isPrivateMode () { return delegate.isPrivateMode(); }

    public static String getAppVersion () { return delegate.getAppVersion(); }
    public static String getUserAgent () { return delegate.getUserAgent(); }
    public static String getLocale () { return delegate.getLocale(); }
    public static boolean isPremium () { return delegate.isPremium(); }
    public static boolean isNetworkAvailable () { return delegate.isNetworkAvailable(); }
    public static boolean isLowMemory () { return delegate.isLowMemory(); }
    public static boolean isRotationLocked () { return delegate.isRotationLocked(); }
    public static boolean isKeepScreenOn () { return delegate.isKeepScreenOn(); }
    public static boolean isSoundEnabled () { return delegate.isSoundEnabled(); }
    public static boolean isWifiOnly () { return delegate.isWifiOnly(); }
    public static boolean isAutoConnectDisabled () { return delegate.isAutoConnectDisabled(); }
    public static String getSsidSeparator () { return delegate.getSsidSeparator(); }
    public static boolean isHashSuffixEnabled () { return delegate.isHashSuffixEnabled(); }

}
