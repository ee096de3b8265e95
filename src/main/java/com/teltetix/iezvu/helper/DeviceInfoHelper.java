/*
 * Runs the background network work around a connected cast device: once a MAC address is settled
 * it fetches and reports device and cloud data, and it also answers update, notice, DLNA and
 * Miracast queries. Each network step builds its address with WebUrlBuilder, starts a
 * JsonFetchTask or AsyncTask on the thread pool, and handles the reply in a callback, so several
 * steps run in parallel and their replies can arrive in any order. Results are kept in
 * SharedPreferences and in a downloaded standby image instead of being returned. syncDeviceData is
 * the entry point after connection: it calls resolveMacAddress first and starts the other steps
 * from its callback.
 */
package com.teltetix.iezvu.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.http.HttpUploader;
import com.teltetix.iezvu.DLNASupportListDialogFragment;
import com.teltetix.iezvu.JsonFetchTask;
import com.teltetix.iezvu.MiracastFragment;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.sender.AppInfoReporter;
import com.teltetix.iezvu.sender.UrlDivertReporter;
import com.teltetix.util.AppUtils;
import com.teltetix.util.AppUtils2;
import com.teltetix.util.DownloadTask;
import com.teltetix.util.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper for fetching device-related information (DLNA, Miracast, dongle, etc.)
 * through JsonFetchTask and for reporting app info.
 */
public class DeviceInfoHelper {

    /**
     * Receives the MAC address chosen by resolveMacAddress, either the device's CGI reply or the
     * address saved earlier.
     */
    public interface ResultCallback {
        void onResult(String macAddress);
    }

    /**
     * Coordinate all post-connection data synchronization.
     * First resolves the MAC address, then fires all async fetches and reports the web pages.
     */
    public static void syncDeviceData(final Activity activity, final Context context, final DeviceInfo info, final String srcVers) {
        // All five steps start only inside this callback, so they wait until resolution has
        // finished, either at once when no setup is needed or after the device CGI answers or
        // fails; each step then runs its own task.
        resolveMacAddress(context, new ResultCallback() {
            @Override
            public void onResult(String macAddress) {
                fetchDongleInfo(context, info, srcVers);
                // With a null info, the device id passed here is an empty string.
                openCloudWebPage(activity, info, deviceIdOf(info), srcVers);
                openWebVideo(activity, info, srcVers);
                fetchAdverInfo(context, info, srcVers);
                uploadDeviceInfo(context, info);
            }
        }, info);
    }

    /**
     * Refresh Miracast info and the dynamic video JS if the network is connected.
     */
    public static void refreshIfConnected(Context context, DeviceInfo info, String srcVers) {
        // When offline nothing is fetched and nothing is retried later, so earlier saved Miracast
        // and script data stay as they were.
        if (NetworkUtil.isNetworkConnected(context)) {
            fetchMiracastInfo(context, info, srcVers);
            fetchDynamicVideoJs(context, info, srcVers);
        }
    }

    public static void fetchDynamicVideoJs(final Context context, DeviceInfo info, String srcVers) {
        JsonFetchTask fetchTask = new JsonFetchTask();
        String url = WebUrlBuilder.getUpdateJsUrl(context, info, srcVers);
        fetchTask.setCallback(new JsonFetchTask.ConnectCallback() {
            @Override
            public void onSuccess(String jsonstring) {
                // The body is saved as received, with no JSON check, in a preferences file named
                // after the key itself; a failed fetch leaves the earlier value in place.
                savePreference(context, jsonstring, "com.teltetix.ezdisplay.detect_dynamic_video_js_preference_key");
            }

            @Override
            public void onFailure() {

            }
        });
        fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * Store a string under the given key in the preferences file of the same name.
     */
    private static void savePreference(Context context, String value, String key) {
        // The key also serves as the file name, so each key gets its own file; commit() writes
        // before returning, unlike apply().
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Fetch DLNA support info and hand it to DLNASupportListDialogFragment.
     */
    public static void fetchDlnaInfo(final Activity activity, final DeviceInfo info, String srcVers) {
        JsonFetchTask asyncTask = new JsonFetchTask();
        String infoUrlString = WebUrlBuilder.getDlnaInfoUrl(activity, info, srcVers);
        asyncTask.setCallback(new JsonFetchTask.ConnectCallback() {

            @Override
            public void onSuccess(String jsonstring) {
                try {
                    // validate the response before using it
                    new JSONObject(jsonstring);
                    // Only a body that parses as a JSON object reaches here, and it is saved under
                    // the device's "type" parameter; a parse error only logs and keeps the
                    // previous data.
                    DLNASupportListDialogFragment.saveToPreferences(activity, jsonstring, info.getParameter("type"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                Log.d("AsyncDataForDLNA", "AsyncFailed");
            }
        });
        asyncTask.executeOnExecutor(JsonFetchTask.THREAD_POOL_EXECUTOR, infoUrlString);
    }

    /**
     * Fetch Miracast info.
     * Saves the result to SharedPreferences for later use by MiracastFragment.
     */
    public static void fetchMiracastInfo(final Context context, DeviceInfo info, String srcVers) {
        JsonFetchTask asyncTask = new JsonFetchTask();
        String mirrorUrlString = WebUrlBuilder.getMiracastUrl(context, info, srcVers);
        asyncTask.setCallback(new JsonFetchTask.ConnectCallback() {

            @Override
            public void onSuccess(String jsonstring) {
                try {
                    // Parsing checks that the body is a JSON object; if it isn't, neither the save
                    // nor the download below runs.
                    new JSONObject(jsonstring);
                    savePreference(context, jsonstring, MiracastFragment.TAG);
                    // Called only after the validated response has been stored under
                    // MiracastFragment.TAG.
                    MiracastFragment.downloadDisplayLink(context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                Log.d("AsyncDataForMiracast", "AsyncFailed");
            }
        });
        asyncTask.executeOnExecutor(JsonFetchTask.THREAD_POOL_EXECUTOR, mirrorUrlString);
    }

    /**
     * Check for app updates.
     * Delegates to callback {@link JsonFetchTask.ConnectCallback#onSuccess(String)} if a new version is available,
     * {@link JsonFetchTask.ConnectCallback#onFailure()} if the request fails.
     */
    public static void checkAppVersion(final Context context, final JsonFetchTask.ConnectCallback callback, DeviceInfo info, String srcVers) {
        JsonFetchTask asyncTask = new JsonFetchTask();
        String updatedUrlString = WebUrlBuilder.getAppUpgradeUrl(context, info, srcVers);
        asyncTask.setCallback(new JsonFetchTask.ConnectCallback() {

            @Override
            public void onSuccess(String jsonstring) {
                // The raw response is stored before any comparison, so it is kept even when no
                // newer version is found or the version can't be parsed.
                RegionUtils.setPreference(context, jsonstring, "com.teltetix.iezvu.update_app_json", "");
                String currentVersion = RegionUtils.getAppVersion(context);
                String updateVersion = parseAndroidVersion(jsonstring);
                boolean isNewVersion = RegionUtils.isNewerVersion(updateVersion, currentVersion);
                // When the server version is not newer, neither callback method runs, so the
                // caller gets no answer for this request.
                if (isNewVersion) {
                    callback.onSuccess(jsonstring);
                }
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
        asyncTask.executeOnExecutor(JsonFetchTask.THREAD_POOL_EXECUTOR, updatedUrlString);
    }

    /**
     * Reads Android.version; for example {"Android":{"version":"2.1"}} gives "2.1". A missing key
     * or invalid JSON only logs and leaves the result empty.
     */
    private static String parseAndroidVersion(String jsonstring) {
        String result = "";
        try {
            JSONObject json = new JSONObject(jsonstring);
            JSONObject androidJSON = json.getJSONObject("Android");
            result = androidJSON.getString("version");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Check for new notices.
     * Delegates to callback {@link JsonFetchTask.ConnectCallback#onSuccess(String)} if a new notice exists,
     * {@link JsonFetchTask.ConnectCallback#onFailure()} if the request fails.
     */
    public static void checkNewNotice(final Context context, final JsonFetchTask.ConnectCallback callback, DeviceInfo info, String srcVers) {
        JsonFetchTask asyncTask = new JsonFetchTask();
        String updateUrlString = WebUrlBuilder.getCommentNoticeUrl(context, info, srcVers);
        asyncTask.setCallback(new JsonFetchTask.ConnectCallback() {
            @Override
            public void onSuccess(String jsonstring) {
                boolean isNewNotice = hasNewNotice(jsonstring);
                // Without a new notice, no callback method runs.
                if (isNewNotice) {
                    callback.onSuccess(jsonstring);
                }
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
        asyncTask.executeOnExecutor(JsonFetchTask.THREAD_POOL_EXECUTOR, updateUrlString);
    }

    /**
     * Only an integer 1 under new_notice counts; 0, any other number, a missing key or invalid
     * JSON all give false.
     */
    private static boolean hasNewNotice(String jsonstring) {
        try {
            JSONObject json = new JSONObject(jsonstring);
            int isNewNotice = json.getInt("new_notice");
            if (isNewNotice == 1) {
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Upload device/app info to the device's web root via HTTP.
     */
    private static void uploadDeviceInfo(final Context context, DeviceInfo info) {
        try {
            // Builds the body sent as appInfo.json: schema_version 3, the default locale string
            // such as en_US, the build manufacturer and model, the MAC address and the HDCP
            // setting.
            JSONObject appInfo_json = new JSONObject();
            appInfo_json.put("schema_version", 3);
            appInfo_json.put("language", Locale.getDefault().toString());
            appInfo_json.put("manufacturer", Build.MANUFACTURER);
            appInfo_json.put("model", Build.MODEL);
            appInfo_json.put("mac_address", AppUtils.getMacAddress(context));

            String hdcp = MiracastFragment.getHdcpSetting(context);
            // An empty stored setting is reported as "enable".
            if (hdcp.isEmpty()) {
                hdcp = "enable";
            }
            appInfo_json.put("hdcp", hdcp);
            try {
                StringEntity entity = new StringEntity(appInfo_json.toString());
                // The target is the device web root from webRootOf; a JSON or encoding error only
                // logs, and then nothing is sent.
                uploadEntity(entity, webRootOf(info));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the upload off the main thread: params[0] is the webRoot passed to executeOnExecutor,
     * and the file goes to that root through cgi-bin/upload.cgi. An IOException is logged and not
     * retried.
     */
    private static void uploadEntity(final StringEntity entity, String webRoot) {
        AsyncTask<String, Void, Void> uploadTask = new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {
                try {
                    RegionUtils.normalizeUrl(HttpUploader.upload(entity.getContent(), "appInfo.json", params[0], "cgi-bin/upload.cgi"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
            }
        };
        uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, webRoot);
    }

    /**
     * Fetch advertisement configuration.
     * Downloads the standby image if advertisement is enabled.
     */
    private static void fetchAdverInfo(final Context context, DeviceInfo info, String srcVers) {
        JsonFetchTask fetchTask = new JsonFetchTask();
        String url = WebUrlBuilder.getAdverUrl(context, info, srcVers);
        fetchTask.setCallback(new JsonFetchTask.ConnectCallback() {
            @Override
            public void onSuccess(String jsonstring) {
                handleAdverConfig(context, jsonstring);
            }

            // A failed fetch leaves the current standby image and its stored path untouched.
            @Override
            public void onFailure() {
                // Ignore
            }
        });
        fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * Whenever the response holds an Android object, the previous standby image file is deleted
     * before the adver flag is read, so adver 0 leaves no image. A response without Android throws
     * before the deletion and changes nothing, while a missing adver key throws after the file is
     * gone.
     */
    private static void handleAdverConfig(Context context, String jsonstring) {
        try {
            JSONObject json = new JSONObject(jsonstring);
            JSONObject androidJSON = json.getJSONObject("Android");

            // The same preferences file name and key are passed to the DownloadTask in
            // downloadStandbyImage.
            SharedPreferences sp = context.getSharedPreferences("adverImage", Context.MODE_PRIVATE);
            String imagePath = sp.getString("com.teltetix.remote.WifiDisplayFragment.standByImageResID", null);
            if (imagePath != null) {
                File f = new File(imagePath);
                if (f != null && f.exists()) {
                    f.delete();
                }
            }

            // Only adver == 1 starts a download; a missing or unusable url stops here after the
            // old file has already been removed.
            if (androidJSON.getInt("adver") == 1) {
                URL adverurl = parseAdverUrl(androidJSON);
                if (adverurl != null) {
                    downloadStandbyImage(context, adverurl);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when url is missing or is not a valid URL; for example a value with no scheme,
     * such as "host/a.png", fails in the URL constructor.
     */
    private static URL parseAdverUrl(JSONObject androidJSON) {
        try {
            String raw_url = androidJSON.getString("url");
            try {
                return new URL(raw_url);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void downloadStandbyImage(Context context, URL adverurl) {
        if (adverurl != null) {
            // An address that DownloadTask.isDownloaded already reports as downloaded starts no
            // new task.
            if (!DownloadTask.isDownloaded(adverurl)) {
                DownloadTask task = new DownloadTask(context, context.getPackageName() + ".standbyImage", "adverImage", "com.teltetix.remote.WifiDisplayFragment.standByImageResID", adverurl);
                task.executeOnExecutor(DownloadTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Report the cloud web video URL through UrlDivertReporter.
     */
    public static void openWebVideo(Activity activity, DeviceInfo info, String srcVers) {
        // The reporter takes the device's own srcvers parameter, while the srcVers argument only
        // feeds the URL; both ids are empty for a null info.
        String srcVersion = srcVersOf(info);
        String deviceId = deviceIdOf(info);
        UrlDivertReporter reporter = new UrlDivertReporter(activity, srcVersion, deviceId);
        String weburl = WebUrlBuilder.getCloudWebVideoUrl(activity, info, srcVers);
        reporter.report(weburl);
    }

    /**
     * Send the cloud page URL through AppInfoReporter.
     */
    private static void openCloudWebPage(Activity activity, DeviceInfo info, String deviceId, String srcVers) {
        // The type name is Class.toString of info's runtime class, that is "class " followed by
        // the full class name, or empty for null.
        String deviceTypeName = info != null ? info.getClass().toString() : "";
        AppInfoReporter reporter = new AppInfoReporter(activity, deviceTypeName);
        String cloudWebPageUrl = WebUrlBuilder.getCloudPageUrl(activity, info, srcVers);
        reporter.sendSchema(deviceId, cloudWebPageUrl);
    }

    /**
     * Fetch dongleInfo.json from the device and forward it to the cloud dongle info URL.
     */
    private static void fetchDongleInfo(final Context context, final DeviceInfo info, final String srcVers) {
        JsonFetchTask fetchTask = new JsonFetchTask();
        // Reads dongleInfo.json from the device itself; the reply body is posted unchanged to the
        // cloud dongle info URL, and a failed read sends nothing.
        String dongleUrlString = WebUrlBuilder.getDongleInfoJsonUrl(info);

        fetchTask.setCallback(new JsonFetchTask.ConnectCallback() {
            @Override
            public void onSuccess(String jsonString) {
                AppUtils2.post(WebUrlBuilder.getDongleInfoUrl(context, info, srcVers), jsonString);
            }

            @Override
            public void onFailure() {
                
            }
        });
        fetchTask.executeOnExecutor(JsonFetchTask.THREAD_POOL_EXECUTOR, dongleUrlString);
    }

    /**
     * Resolve MAC address for the given context.
     * If dongle-based MAC resolution is needed, creates a CGI task that delegates
     * the result to the ResultCallback; otherwise returns the saved address
     * synchronously via the callback.
     */
    public static void resolveMacAddress(final Context context, final ResultCallback callback, DeviceInfo info) {
        // When setup is not needed, the callback runs at once on the calling thread with the saved
        // address.
        if (!needsUuidSetup(context)) {
            callback.onResult(AppUtils.getSavedMacAddress(context));
            return;
        }

        JsonFetchTask dummyTask = new JsonFetchTask();
        dummyTask.setCallback(new JsonFetchTask.ConnectCallback() {

            @Override
            public void onSuccess(String jsonstring) {
                // The whole response body is treated as the MAC address and saved before the
                // callback runs.
                AppUtils.saveMacAddress(context, jsonstring);
                callback.onResult(jsonstring);
            }

            @Override
            public void onFailure() {
                // On failure, the previously saved address is passed on instead.
                callback.onResult(AppUtils.getSavedMacAddress(context));
            }
        });

        // getDeviceBaseUrl ends with "/", so the CGI path is appended directly; with no device
        // address the URL is only the relative CGI path.
        String cgiUrlString = WebUrlBuilder.getDeviceBaseUrl(info) + "cgi-bin/get_my_mac.cgi";
        dummyTask.executeOnExecutor(JsonFetchTask.THREAD_POOL_EXECUTOR, cgiUrlString);
    }

    private static String deviceIdOf(DeviceInfo info) {
        return info == null ? "" : info.getParameter("deviceid");
    }

    /**
     * Get the srcvers parameter from device info.
     */
    private static String srcVersOf(DeviceInfo info) {
        return info == null ? "" : info.getParameter("srcvers");
    }

    /**
     * Get the effective web root URL from device info.
     * Uses the 'webroot' parameter if available, falls back to the IP address.
     */
    private static String webRootOf(DeviceInfo info) {
        if (info == null) return "";
        String webroot = info.getParameter("webroot");
        if (webroot != null && !webroot.isEmpty()) {
            return RegionUtils.normalizeUrl(webroot);
        }
        if (info.getIpAddress() != null && info.getIpAddress().getHostAddress() != null) {
            return "http://" + info.getIpAddress().getHostAddress() + "/";
        }
        return "";
    }

    private static boolean needsUuidSetup(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uuidString = preferences.getString("com.teltetix.appuuid", "");
        // True only when both hold: the Wi-Fi MAC lookup returns the same string that is passed as
        // its fallback, and no app UUID is stored under com.teltetix.appuuid in the default
        // preferences.
        return "02:00:00:00:00:00".equals(AppUtils.getWifiMacAddress(context, "02:00:00:00:00:00")) && uuidString.isEmpty();
    }
}
