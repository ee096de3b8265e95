package com.teltetix.iezvu.url.event.ezcast;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.teltetix.iezvu.InstallService;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.url.event.UrlEvent;
import com.delta.qumicast.R;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class EzcastUrlEvent extends UrlEvent {
    public enum Action {
        back("back"),
        install("install"),
        download("download"),
        unknown("unknown");
        private String label;
        Action(final String label) { this.label = label;}
        /**
         * Linear match on the exact label. Anything else, including "", maps to unknown.
         */
        public static Action fromLabel(final String label) {
            for(Action a : values()) {
                if (a.label.equals(label)) {
                    return a;
                }
            }
            return unknown;
        }
    }

    public EzcastUrlEvent(final String url) {
        super(url);
    }

    @Override
    public boolean handle(final Activity activity) {
        final Action action = parseAction();
        switch(action) {
            case back:
                activity.finish();
                break;
            case download:
                final String previewUrl = getQueryParam("url");
                downloadPreview(activity, previewUrl);
                break;
            case install:
                String realDownloadUrl = getQueryParam("url");
                if (realDownloadUrl.isEmpty()) {
                    // fallback
                    realDownloadUrl = getUrl().substring(getUrl().indexOf("?") + 1);
                }
                realDownloadUrl = RegionUtils.resolveUrl(realDownloadUrl);

                confirmDownload(activity, realDownloadUrl);
                break;
            default:
                break;
        }

        // Returns true for every action, unknown included, so callers treat the URL as consumed.
        return true;
    }

    @Override
    protected String getScheme() {
        return "ezcast://";
    }

    private Action parseAction() {
        String actionWithQueryString = getPathWithoutQuery();
        return Action.fromLabel(actionWithQueryString);
    }

    /**
     * Download a preview file using system DownloadManager.
     * @param context
     * @param previewUrl
     */
    private void downloadPreview(final Context context, final String previewUrl) {
        String downloadUrl = previewUrl;
        try {
            // Parsing as both URL and URI checks the string. Either failure sends it through
            // toHttpUrl to percent-encode it.
            new URL(previewUrl).toURI();
            // url is valid
        } catch (MalformedURLException e) {
            e.printStackTrace();
            downloadUrl = toHttpUrl(previewUrl);
        } catch (final URISyntaxException e) {
            downloadUrl = toHttpUrl(previewUrl);
        }
        DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // The name comes from the original string after the last "/". A URL with no "/" gives the
        // whole string.
        String fileName = fileNameFrom(previewUrl);
        String folder = Environment.DIRECTORY_DOWNLOADS;
        // "Airdisk" is joined directly to the file name with no separator.
        request.setTitle("Airdisk" + fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(folder, fileName);
        mgr.enqueue(request);
    }

    private String fileNameFrom(final String previewUrl) {
        return previewUrl.substring(previewUrl.lastIndexOf("/") + 1);
    }

    private String toHttpUrl(final String url) {
        String s = url.replace("http://", "");
        return "http://" + Uri.encode(s, "/");
    }

    private void confirmDownload(final Context context, final String actualDownloadUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.start_download)
                .setPositiveButton( "Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        startInstall(context, actualDownloadUrl);
                    }
                })
                .setNegativeButton("No",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {

                    }
                });
        // Create the AlertDialog object
        AlertDialog downloadConfirmDialog = builder.create();
        downloadConfirmDialog.show();
        // getButton returns the buttons only after show, which is why the styling follows it.
        final Button pos = downloadConfirmDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final Button neg = downloadConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        pos.setTextSize(20);
        neg.setTextSize(20);

        Window win = downloadConfirmDialog.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets the whole dialog window to 80% opacity.
        winParams.alpha = 0.8f;
        win.setAttributes(winParams);
    }

    private void startInstall(final Context context, final String actualDownloadUrl) {
        // Allows only one InstallService run at a time. The link is passed to it through an intent
        // extra.
        if (!isInstallServiceRunning(context)) {
            Intent installServiceInt = new Intent(context, InstallService.class);
            installServiceInt.putExtra("com.teltetix.iezvu.installservice.extralink", actualDownloadUrl);
            context.startService(installServiceInt);
        } else {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.downloading)
                    .setPositiveButton( "Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            // Create the AlertDialog object
            AlertDialog downloadInProgressDialog = builder.create();
            downloadInProgressDialog.show();
            final Button pos = downloadInProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            pos.setTextSize(20);
            Window win = downloadInProgressDialog.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.alpha = 0.8f;
            win.setAttributes(winParams);
        }
    }

    private boolean isInstallServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans all running services and matches InstallService by fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (InstallService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
