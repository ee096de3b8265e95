package com.teltetix.iezvu;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallService extends Service {

    private DownloadManager downloadManager;
    private DownloadCompleteReceiver receiver;
    private long downloadId;

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleIntent(Intent intent) {
        String link = intent.getStringExtra("com.teltetix.iezvu.installservice.extralink");
        if (link != null) {
            installFromLink(link);
        } else {
            updateApp();
        }
    }

    public void installFromLink(String link) {
        enqueueDownload("new", link);
    }


    public void updateApp() {
        String androidDictionaryInfo = RegionUtils.getPreference(this, "com.teltetix.iezvu.update_app_json", "");
        JSONObject json = parseAndroidJson(androidDictionaryInfo);
        if (json == null) {
            showErrorDialog();
            return;
        }

        String url = getApkUrl(json);
        String version = getVersion(json);

        if (url == null || (url.isEmpty())) {
            showErrorDialog();
            return;
        }
        enqueueDownload(version, url);
    }

    private void showErrorDialog() {
        // A service has no window token for a dialog; a toast needs none.
        Toast.makeText(this, "Some Error has occur, failed to download APK", Toast.LENGTH_LONG).show();
    }


    private void enqueueDownload(String version, String link) {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        receiver = new DownloadCompleteReceiver();
        Uri source = Uri.parse(link);
        DownloadManager.Request request = new DownloadManager.Request(source);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setVisibleInDownloadsUi(false);

        request.setDestinationInExternalFilesDir(this, null,
                "2131689506" + version + ".apk");
        downloadId = downloadManager.enqueue(request);
        registerReceiver(receiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    private String getApkUrl(JSONObject json) {
        String url = "";
        try {
            url = json.getString("url");
            url = RegionUtils.resolveUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    private String getVersion(JSONObject json) {
        String version = "";
        try {
            version = json.getString("version");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return version;
    }

    private JSONObject parseAndroidJson(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    private class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {

            long downloadId = intent.getExtras().getLong(
                    DownloadManager.EXTRA_DOWNLOAD_ID);
            if (InstallService.this.downloadId == downloadId
                    && intent.getAction().equals(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                //this would be run only once
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(InstallService.this.downloadId);

                context.unregisterReceiver(receiver);
                DownloadManager manager = (DownloadManager) context
                        .getSystemService(DOWNLOAD_SERVICE);

                Cursor cursor = manager.query(query);
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        openApk(context, cursor);
                    }
                }
            }

        }

        private void openApk(Context context, Cursor cursor) {
            // From Android 7 on, the download's file name is refused and a file:// uri may not
            // leave the app; the installer is given the download's own content uri to read.
            Uri uri = ((DownloadManager) context.getSystemService(DOWNLOAD_SERVICE))
                    .getUriForDownloadedFile(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
            Intent intentView = new Intent(Intent.ACTION_VIEW)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .setDataAndType(uri,
                            "application/vnd.android.package-archive");

            context.startActivity(intentView);
            stopSelf();
        }
    }
}
