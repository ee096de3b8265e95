/*
 * Downloads a JSON settings document, picks the object for this device's manufacturer or the
 * "default" object, and keeps the mirroring flags, version and update link from it. The AirPlay
 * flag is written to shared preferences, so it survives restarts, while the Mac and Windows flags
 * live only in this object and stay false until a load succeeds. A successful parse also starts a
 * background download of an image whose link key depends on the app prefix. Callers set a listener
 * and then call load; the listener hears onLoaded with the raw JSON string or onFailed when the
 * fetch fails or no usable object is found.
 */
package com.teltetix.iezvu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.teltetix.util.AppUtils;
import com.teltetix.util.DownloadTask;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudJsonInfo {
    public interface CloudInfoListener {
        void onLoaded(String jsonObject);
        void onFailed();
    }
    /**
     * Only used for preferences and downloads; it is held for the object's lifetime.
     */
    private Context context;
    private String jsonUrl;
    private String prefsName;
    private String prefsKey;
    /**
     * Both mirroring flags stay false until a successful load, and also when their keys are
     * missing or not booleans.
     */
    private boolean macMirrorEnabled;
    private boolean windowsMirrorEnabled;
    private String version;
    private String updateLink;
    private CloudInfoListener listener;

    /**
     * Only stores the settings; nothing is fetched until load is called.
     */
    public CloudJsonInfo(Context context, String prefsName, String prefsKey, String jsonUrl) {
        this.context = context;
        this.prefsName = prefsName;
        this.prefsKey = prefsKey;
        this.jsonUrl = jsonUrl;
    }

    private void fetchInfo(String url) {
        JsonFetchTask jsonTask = new JsonFetchTask();
        
        jsonTask.setCallback(new JsonFetchTask.ConnectCallback() {

            @Override
            public void onSuccess(String jsonString) {
                JSONObject jsonObj = parseForDevice(context, jsonString);
                // Unparseable JSON, or JSON with neither a manufacturer nor a "default" object,
                // counts as a failure.
                if (jsonObj == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                } else {
                    version = getVersion(jsonObj);
                    updateLink = getUpdateLink(jsonObj);
                    macMirrorEnabled = getMacMirrorEnabled(jsonObj);
                    windowsMirrorEnabled = getWindowsMirrorEnabled(jsonObj);
                    // commit writes synchronously, so isAirPlayEnabled sees the new value as soon
                    // as this callback returns.
                    context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean("airPlayEnabled", getAirPlayMirror(jsonObj)).commit();
                    String link = getLink(jsonObj);
                    // A malformed link only skips the image download; the listener is still told
                    // the load succeeded.
                    try {
                        URL adUrl = new URL(link);
                        downloadAdImage(adUrl);
                    } catch (MalformedURLException ex) {
                        ex.printStackTrace();
                    }
                    if (listener != null) {
                        listener.onLoaded(jsonString);
                    }
                }
            }
            
            @Override
            public void onFailure() {
                if (null != listener) {
                    listener.onFailed();
                }
                
            }
        });
        
        // Runs on the shared thread pool, so several loads started close together can be in flight
        // at once.
        jsonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
    }

    /**
     * Deletes the file whose path is stored under prefsKey in prefsName; nothing happens when no
     * path is stored or the file is gone.
     */
    private void deleteCachedFile() {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String imageSourceFileName = prefs.getString(prefsKey, null);
        
        if (null != imageSourceFileName) {
            File imageSourceFile = new File(imageSourceFileName);
            
            if (null != imageSourceFile && imageSourceFile.exists()){
                imageSourceFile.delete();
            }
        }
    }

    private void downloadAdImage(URL url) {
        // An image already downloaded from this URL is not fetched again, and the cached file is
        // left alone in that case.
        if (url != null && !DownloadTask.isDownloaded(url)) {
            DownloadTask downloadTask = new DownloadTask(context, "com.teltetix.ezscreen.ads.image", prefsName, prefsKey, url);
            downloadTask.setTimeout(10000);
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The old file is deleted right after the download is started, while that download is
            // still running in the background.
            deleteCachedFile();
        }
    }

    private String getLink(JSONObject jsonObj) {
        // The key is the app prefix followed by "link"; a missing key gives null, which the
        // caller's URL step then rejects.
        String key = getLinkKey();
        String link = null;

        try {
            link = jsonObj.getString(key);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return link;
    }

    private String getLinkKey() {
        return AppUtils.getPrefix(context) + "link";
    }

    private String getUpdateLink(JSONObject jsonObj) {
        // Missing or unreadable keys give an empty string here and in getVersion, never null.
        String link = "";

        try {
            link = jsonObj.getString("updatelink");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return link;
    }

    private String getVersion(JSONObject jsonObj) {
        String versionStr = "";

        try {
            versionStr = jsonObj.getString("version");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return versionStr;
    }

    private boolean getAirPlayMirror(JSONObject jsonObj) {
        // Defaults to false when the key is missing, whereas isAirPlayEnabled defaults to true
        // before any load has stored a value.
        boolean isAirPlayMirror = false;

        try {
            isAirPlayMirror = jsonObj.getBoolean("airplaymirror");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return isAirPlayMirror;
    }

    private boolean getMacMirrorEnabled(JSONObject object) {
        boolean flag = false;
        try {
            flag = object.getBoolean("mac_mirror");
        } catch (JSONException e) {
            Log.e("CloudJsonInfo", "getMacMirrorEnabled "+Log.getStackTraceString(e));
        }
        return flag;
    }

    private boolean getWindowsMirrorEnabled(JSONObject object) {
        boolean flag = false;
        try {
            flag = object.getBoolean("windows_mirror");
        } catch (JSONException e) {
            Log.e("CloudJsonInfo", "getWindowsMirrorEnabled "+Log.getStackTraceString(e));
        }
        return flag;
    }

    /**
     * Example: with manufacturer "Samsung" the lookup key is "samsung"; for
     * {"samsung":{...},"default":{...}} the samsung object is returned, and for a device with no
     * matching key, or a value that is not an object, the "default" object is used instead.
     * Invalid JSON or a missing "default" gives null.
     */
    private JSONObject parseForDevice(Context context, String jsonString) {
        String mfr = android.os.Build.MANUFACTURER.toLowerCase();
        final String DEFAULT = "default";
        JSONObject rootJsonObj = null;
        
        try {
            rootJsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        if (rootJsonObj != null) {
            JSONObject jsonObj = rootJsonObj.optJSONObject(mfr);
             
            if (jsonObj != null) {
               return jsonObj;
            } else {
                try {
                    return rootJsonObj.getJSONObject(DEFAULT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return null;
    }

    public void load() {
        fetchInfo(jsonUrl);
    }
    
    public boolean isMacMirrorEnabled() {
        return macMirrorEnabled;
    }

    public boolean isWindowsMirrorEnabled() {
        return windowsMirrorEnabled;
    }

    public void setListener(CloudInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true until a successful load has stored the flag.
     */
    public boolean isAirPlayEnabled() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean("airPlayEnabled", true);
    }

}
