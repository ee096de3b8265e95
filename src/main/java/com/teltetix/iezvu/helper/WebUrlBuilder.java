/*
 * Builds the request addresses the app uses. Cloud addresses join getBaseUrl, a fixed path and the
 * shared query from buildCommonParams, which begins with "&", so most of them begin their query
 * with "?&". A few use a fixed cloud host through getServiceHost or a report address from
 * AppConfig. Device addresses join getDeviceBaseUrl, which ends in "/", with a page or file name.
 * The host choice reads the EZCastSettings preferences on every call, so a debug flag or service
 * address stored there applies to the next URL built.
 */
package com.teltetix.iezvu.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.product.ProductNames;
import com.teltetix.iezvu.settings.AppConfig;
import com.teltetix.util.AppUtils;
import com.delta.qumicast.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Static URL builder for cloud and device requests.
 */
public class WebUrlBuilder {

    /**
     * The webdefault.php builders differ only in their af value. This one gives
     * <base>/webdefault.php?&ac=<encoded name>&al=<country>&tt=...&af=web&os=android<type
     * part>&app=<package>&l=<locale>&checksum=<hash>.
     */
    public static String getWebUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/webdefault.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "web"));
        return strbuf.toString();
    }

    public static String getCloudVideoUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/webdefault.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "cloudvideo"));
        return strbuf.toString();
    }

    public static String getTvUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/webdefault.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "tv"));
        return strbuf.toString();
    }

    public static String getCommentUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/webdefault.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "comment"));
        return strbuf.toString();
    }

    public static String getUpdateUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/webdefault.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "update"));
        return strbuf.toString();
    }

    /**
     * Uses the mira.php path with af=ezmirror; DeviceInfoHelper.fetchMiracastInfo fetches this
     * address.
     */
    public static String getMiracastUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/msg/mira.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "ezmirror"));
        return strbuf.toString();
    }

    /**
     * Uses info.php with af=dlna; fetchDlnaInfo validates and saves the reply.
     */
    public static String getDlnaInfoUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/info.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "dlna"));
        return strbuf.toString();
    }

    /**
     * Uses adver.php with af=adver; handleAdverConfig in DeviceInfoHelper reads the reply.
     */
    public static String getAdverUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/adver.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "adver"));
        return strbuf.toString();
    }

    /**
     * Comment notice URL on the app upgrade path.
     */
    public static String getCommentNoticeUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        // Shares af=comment with getCommentUrl but targets the notice script, whose new_notice
        // field checkNewNotice reads.
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/upgrade/ezcast/appupgrade/cmmt_notice.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "comment"));
        return strbuf.toString();
    }

    public static String getAppUpgradeUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        // The upgrade path is used as the request path, so it must begin with "/" to join the
        // base URL.
        strbuf.append(AppConfig.getAppUpgradePath());
        strbuf.append("?");
        // An empty af value still adds the parameter, which gives "&af=&os=android".
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, ""));
        return strbuf.toString();
    }

    public static String getSocialUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/social_page.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "social"));
        return strbuf.toString();
    }

    public static String getRadioUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/liveradio.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "radio"));
        return strbuf.toString();
    }

    public static String getHelpUrl(Context context) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/webdefault.php?");
        // With no device and an empty srcVers, ac, da and the type part are empty, and the
        // checksum is the MD5 of a tab followed by "bind".
        strbuf.append(buildCommonParams(context, null, "", "help"));
        return strbuf.toString();
    }

    public static String getEzChannelUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/webdefault.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "ezchannel"));
        strbuf.append("&login_redirect_url=");
        // The redirect is URL-encoded, so its ":" and "/" become %3A and %2F and it stays a single
        // parameter value.
        strbuf.append(getEncodedLoginRedirect());
        return strbuf.toString();
    }

    public static String getCloudWebVideoUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        // This host ignores debug mode, unlike getBaseUrl.
        strbuf.append(getServiceHost(context, "http://cloud.vendor.example") + "/webvideo_rx.php?");
        // The type part follows "?" directly, so the query starts with "&type=..." or with the raw
        // srcVers text.
        strbuf.append(appendTypeParam(deviceInfo, srcVers));
        return strbuf.toString();
    }

    public static String getDongleInfoUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getServiceHost(context, "http://cloud.vendor.example") + "/dongleinfo_rx.php?app=");
        // The app parameter carries the MAC address, followed by the type part.
        strbuf.append(AppUtils.getMacAddress(context));
        strbuf.append(appendTypeParam(deviceInfo, srcVers));
        return strbuf.toString();
    }

    public static String getUpdateJsUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/view/updatejs.php?");
        strbuf.append("app_id=android");
        strbuf.append("&version=");
        // The script version comes from a string resource; the common params that follow start
        // with "&", so they join after it directly.
        String javascript_version = context.getResources().getString(R.string.ezcast_js_version);
        strbuf.append(javascript_version);
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, ""));
        return strbuf.toString();
    }

    public static String getWebDefaultUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/webdefault.php?");
        // Unlike the common builder, this one fixes al to US, adds no av, l or checksum, and
        // orders the parameters os, af, al, ac, tt, aa, da, type, app.
        strbuf.append("&os=android");
        strbuf.append("&af=web");
        strbuf.append("&al=");
        strbuf.append("US");
        strbuf.append("&ac=");
        strbuf.append(getEncodedDeviceName(deviceInfo));
        strbuf.append("&tt=");
        strbuf.append(getAppVersionInfo(context));
        strbuf.append("&aa=");
        strbuf.append(AppUtils.getMacAddress(context));
        strbuf.append("&da=");
        strbuf.append(getDeviceId(deviceInfo));
        strbuf.append(appendTypeParam(deviceInfo, srcVers));
        strbuf.append("&app=");
        strbuf.append(getAppPackage(context));
        return strbuf.toString();
    }

    public static String getLocalizedWebUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/webdefault.php?");
        strbuf.append("&os=android");
        strbuf.append("&af=web");
        strbuf.append("&al=");
        // The only difference from getWebDefaultUrl is that al is the default locale's country
        // code.
        strbuf.append(Locale.getDefault().getCountry());
        strbuf.append("&ac=");
        strbuf.append(getEncodedDeviceName(deviceInfo));
        strbuf.append("&tt=");
        strbuf.append(getAppVersionInfo(context));
        strbuf.append("&aa=");
        strbuf.append(AppUtils.getMacAddress(context));
        strbuf.append("&da=");
        strbuf.append(getDeviceId(deviceInfo));
        strbuf.append(appendTypeParam(deviceInfo, srcVers));
        strbuf.append("&app=");
        strbuf.append(getAppPackage(context));
        return strbuf.toString();
    }

    public static String getDongleInfoJsonUrl(DeviceInfo deviceInfo) {
        StringBuilder strbuf = new StringBuilder();
        // getDeviceBaseUrl ends with "/", so the file name is appended directly; with no device
        // address the result is only the bare relative name.
        strbuf.append(getDeviceBaseUrl(deviceInfo));
        strbuf.append("dongleInfo.json");
        return strbuf.toString();
    }

    public static String getRs232PageUrl(DeviceInfo deviceInfo) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getDeviceBaseUrl(deviceInfo));
        strbuf.append("rs232_ctrl.html");
        return strbuf.toString();
    }

    public static String getAirDiskPageUrl(DeviceInfo deviceInfo) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getDeviceBaseUrl(deviceInfo));
        strbuf.append("airdisk.html");
        return strbuf.toString();
    }

    public static String getWebSettingPageUrl(DeviceInfo deviceInfo) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getDeviceBaseUrl(deviceInfo));
        strbuf.append("websetting.html");
        return strbuf.toString();
    }

    public static String getCbvPageUrl(DeviceInfo deviceInfo) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getDeviceBaseUrl(deviceInfo));
        strbuf.append("cbv.html");
        return strbuf.toString();
    }

    public static String getCloudPageUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        // The report address is placed first with no base URL or "?", so it must already carry the
        // start of the address.
        strbuf.append(AppConfig.getAppInfoReportUrl());
        // The report address is followed directly by the MAC address as app and then the type
        // part.
        strbuf.append("&app=");
        strbuf.append(AppUtils.getMacAddress(context));
        strbuf.append(appendTypeParam(deviceInfo, srcVers));
        return strbuf.toString();
    }


    // ========== Shared URL parameter helpers ==========

    /**
     * The host of one of the cloud services: a service address in the settings (a server on this
     * machine) takes its place.
     */
    public static String getServiceHost(Context context, String host) {
        String serviceUrl = context.getSharedPreferences("EZCastSettings", Context.MODE_PRIVATE).getString("ezcast_service_url", null);
        // Any non-null stored value wins, in debug mode as well.
        return serviceUrl != null ? serviceUrl : host;
    }

    /**
     * Get the base URL, considering debug mode preference.
     * In debug mode, uses test URL; otherwise uses production URL.
     */
    public static String getBaseUrl(Context context) {
        boolean isDebugMode = isDebugMode(context);
        // Both hosts come from string resources; the paths callers append start with "/", so the
        // base is joined with no separator.
        String baseUrl = isDebugMode ? context.getResources().getString(R.string.test_ezcast_url) : context.getResources().getString(R.string.base_ezcast_url);
        // A service address in the settings (a server on this machine) takes the place of both hosts.
        return getServiceHost(context, baseUrl);
    }

    /**
     * Build common URL parameters shared across multiple helper methods.
     * @return Query string starting with '&' containing: ac, al, tt, da, aa, av, af, os, type, app, l, checksum.
     */
    private static String buildCommonParams(Context context, DeviceInfo deviceInfo, String srcVers, String afValue) {
        // The checksum is the hex MD5 of the device id, a tab and "bind"; a null id becomes the
        // text "null" in that concatenation. tt and av both come from RegionUtils.getAppVersion,
        // tt through the application context.
        StringBuilder strbuf = new StringBuilder();
        strbuf.append("&ac=");
        strbuf.append(getEncodedDeviceName(deviceInfo));
        strbuf.append("&al=");
        strbuf.append(Locale.getDefault().getCountry());
        strbuf.append("&tt=");
        strbuf.append(getAppVersionInfo(context));
        strbuf.append("&da=");
        strbuf.append(getDeviceId(deviceInfo));
        strbuf.append("&aa=");
        strbuf.append(AppUtils.getMacAddress(context));
        strbuf.append("&av=");
        strbuf.append(RegionUtils.getAppVersion(context));
        strbuf.append("&af=");
        strbuf.append(afValue);
        strbuf.append("&os=android");
        strbuf.append(appendTypeParam(deviceInfo, srcVers));
        strbuf.append("&app=");
        strbuf.append(getAppPackage(context));
        strbuf.append("&l=");
        strbuf.append(Locale.getDefault().toString());
        strbuf.append("&checksum=");
        strbuf.append(md5Hex(getDeviceId(deviceInfo) + "\t" + "bind"));
        return strbuf.toString();
    }

    /**
     * Check if debug mode is enabled via shared preferences.
     */
    public static boolean isDebugMode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("EZCastSettings", Activity.MODE_PRIVATE);
        // An unset flag means production.
        return preferences.getBoolean("ezcast_debug_mode", false);
    }

    /**
     * Get the device base URL (scheme://host/) from the webroot parameter or IP address fallback.
     * Returns empty string if the device or its address is unavailable.
     */
    public static String getDeviceBaseUrl(DeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getIpAddress() == null || deviceInfo.getIpAddress().getHostAddress() == null)
            return "";

        String webRoot = deviceInfo.getParameter("webroot");
        if (webRoot != null && !webRoot.isEmpty()) {
            return RegionUtils.normalizeUrl(webRoot);
        }
        return "http://" + deviceInfo.getIpAddress().getHostAddress() + "/";
    }

    /**
     * Get device ID from DeviceInfo.
     * @return Device ID or empty string if not available.
     */
    public static String getDeviceId(DeviceInfo deviceInfo) {
        return deviceInfo == null ? "" : deviceInfo.getParameter("deviceid");
    }

    /**
     * Get app type parameter from DeviceInfo for URL building.
     */
    public static String appendTypeParam(DeviceInfo deviceInfo, String srcVers) {
        // A device type found in ProductNames.productMap replaces srcVers entirely with
        // "&type=<mapped name>". Otherwise srcVers is returned as given, or empty when null, so
        // callers must pass it already shaped as a query fragment.
        if (deviceInfo != null && deviceInfo.getParameter("type") != null && ProductNames.productMap.containsKey(deviceInfo.getParameter("type"))) {
            srcVers = "&type=" + ProductNames.productMap.get(deviceInfo.getParameter("type"));
        } else if (srcVers == null) {
            srcVers = "";
        }
        return srcVers;
    }

    /**
     * Get device name from DeviceInfo.
     */
    public static String getDeviceName(DeviceInfo deviceInfo) {
        return deviceInfo == null ? "" : deviceInfo.getName();
    }

    /**
     * Get URL-encoded device name from DeviceInfo.
     */
    public static String getEncodedDeviceName(DeviceInfo deviceInfo) {
        String result = "";
        try {
            // Encodes as UTF-8 form data, so "Living Room" becomes "Living+Room"; the caught
            // exception leaves the result empty.
            result = URLEncoder.encode(getDeviceName(deviceInfo), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Get app package name.
     */
    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }

    /**
     * Get the value for the tt parameter.
     */
    public static String getAppVersionInfo(Context context) {
        // Uses the application context, while the av parameter passes the caller's context.
        return RegionUtils.getAppVersion(context.getApplicationContext());
    }

    /**
     * Calculate MD5 hash of a string (hex format).
     */
    public static String md5Hex(String message) {
        MessageDigest messageDigest = null;
        try {
            // If MD5 is unavailable, the digest stays null and an empty string is returned.
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(message.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String digestStr = "";
        if (messageDigest != null) {
            byte[] digestBytes = messageDigest.digest();

            StringBuffer hash = new StringBuffer();
            for (int i = 0; i < digestBytes.length; i++) {
                // Masking with 0xFF turns a signed byte into 0..255, and single-digit values get a
                // leading zero. For example, byte -13 becomes f3 and byte 10 becomes 0a, so MD5's
                // 16 bytes give 32 hex characters.
                if (Integer.toHexString(0xFF & digestBytes[i]).length() == 1) {
                    hash.append("0").append(Integer.toHexString(0xFF & digestBytes[i]));
                } else {
                    hash.append(Integer.toHexString(0xFF & digestBytes[i]));
                }
            }
            digestStr = hash.toString();
        }
        return digestStr;
    }

    /**
     * Get the URL-encoded login redirect URL.
     */
    public static String getEncodedLoginRedirect() {
        String result = "";
        try {
            result = URLEncoder.encode("ezchannel://vendor.example/login", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getAppsUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/webdefault.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "apps"));
        return strbuf.toString();
    }

    public static String getShoppingUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/webdefault.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "shopping"));
        return strbuf.toString();
    }

    /**
     * The device main page, built like the other device page URLs.
     */
    public static String getMainPageUrl(DeviceInfo deviceInfo) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getDeviceBaseUrl(deviceInfo));
        strbuf.append("main.html");
        return strbuf.toString();
    }

    /**
     * The Activity is used only as a Context; af=link.
     */
    public static String getLinkUrl(Activity activity, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(activity));
        strbuf.append("/webdefault.php?");
        strbuf.append(buildCommonParams(activity, deviceInfo, srcVers, "link"));
        return strbuf.toString();
    }

    public static String getWireLogUrl(Context context) {
        StringBuilder strbuf = new StringBuilder();
        // No query is added; the host is the debug or production log host unless a stored service
        // address overrides both.
        strbuf.append(getLogHost(context));
        strbuf.append("/log/ezcastwire");
        return strbuf.toString();
    }

    private static String getLogHost(Context context) {
        boolean isDebugMode = isDebugMode(context);

        String logHost = isDebugMode ? "https://alpha-log.vendor.example" : "https://log.vendor.example";
        return getServiceHost(context, logHost);
    }

    /**
     * Uses af=ezboard; like every webdefault.php builder, it takes its whole query from
     * buildCommonParams.
     */
    public static String getEzBoardUrl(Context context, DeviceInfo deviceInfo, String srcVers) {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(getBaseUrl(context));
        strbuf.append("/webdefault.php?");
        strbuf.append(buildCommonParams(context, deviceInfo, srcVers, "ezboard"));
        return strbuf.toString();
    }
}
