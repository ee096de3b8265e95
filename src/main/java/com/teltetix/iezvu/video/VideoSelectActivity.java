/*
 * Hosts the video browsing pages and turns a chosen video into a playback request for the
 * connected cast device. A fragment's tap reaches handleFileSelection, which resolves the intent's
 * URI to a file path and checks the extension against the device and the player. It then offers
 * any subtitle files found beside the video through a list dialog. Each accepted route ends in
 * playVideo, which packs the playlist, subtitle path and device into a bundle and starts the
 * player window through the app manager. On Google Cast devices, unsupported media, whether caught
 * up front or reported later by the player, shows a not-supported overlay.
 */
package com.teltetix.iezvu.video;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.teltetix.androidkit.ezcast.imp.googlecast.GoogleCastDeviceInfo;
import com.teltetix.ezdisplay.activity.StandByImageHelper;
import com.teltetix.ezdisplay.imageloader.StandByStreamer;
import com.teltetix.ezdisplay.service.MediaPlayerWindow;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.NotSupportFragment;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.activity.BaseEZCastActivity;
import com.teltetix.iezvu.api.ApiManager;
import com.teltetix.iezvu.demo.DemoDeviceInfo;
import com.teltetix.util.AppUtils;
import com.teltetix.util.AppUtils2;
import com.teltetix.util.WindowUtils;
import com.delta.qumicast.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class VideoSelectActivity extends BaseEZCastActivity {

    /**
     * Subtitle files are matched by suffix, and only in the chosen video's own folder.
     */
    private static final String[] subtitleExtensions = new String[]{".srt", ".smi", ".ssa", ".cdg"};
    private static final ExtensionFileFilter subtitleFilter = new ExtensionFileFilter(subtitleExtensions);

    private ViewPager viewPager = null;
    private PagerTabStrip pagerTabStrip = null;
    private VideoPagerAdapter pagerAdapter = null;
    private NotSupportFragment notSupportFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay feature has to be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.video_select);

        pagerAdapter = new VideoPagerAdapter(getFragmentManager(), this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // The pager adapter also acts as the page-change listener, so it tracks which page is
        // current.
        viewPager.setOnPageChangeListener(pagerAdapter);
        pagerTabStrip = (PagerTabStrip) findViewById(R.id.PagerTab);
        pagerTabStrip.setTabIndicatorColor(0x4A96AD);
        WindowUtils.applyWindowStyle(this, true);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.color.action_bar_black_overlay));
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_black_overlay));
        actionBar.setSplitBackgroundDrawable(getResources().getDrawable(R.color.action_bar_black_overlay));
        ImageButton btnSwitchDevice = (ImageButton) findViewById(R.id.device_switch);
        btnSwitchDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeviceListDialog();
            }
        });

        // Standby streaming starts only when the player's state is anything other than STREAM.
        if(AppManager.getInstance().getPlayer().getState()!= ApiManager.ManagerState.STREAM){
            StandByStreamer.startStandBy(VideoSelectActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The standby image is sent again on every resume, to whatever device getDeviceInfo
        // returns at that moment.
        sendStandByImage();
    }

    public void sendStandByImage() {
        InputStream stream = StandByImageHelper.openStandByImage(this, R.raw.ezcast_startstreaming, "adverImage" , "com.teltetix.remote.WifiDisplayFragment.standByImageResID");
        StandByImageHelper.sendStreamToDevice(stream, getDeviceInfo(), this);
    }

    @Override
    public void onBackPressed() {
        // Back reaches the default handling only when there is no pager adapter or
        // canScrollCurrentPage returns false; otherwise the press is consumed.
        if (pagerAdapter == null || !pagerAdapter.canScrollCurrentPage()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes the activity, and the call still falls through to the superclass.
                finish();
                break;
            default:
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    public void handleFileSelection(Intent data) {
        // This is the playlist the fragment's click handler put into the intent, with the tapped
        // video first.
        final ArrayList<String> playlist = data.getStringArrayListExtra("com.teltetix.iezvu.urldivertinfoclass.playlist_bundle_item_key");
        String mediaPath = AppUtils2.getPath(this, data.getData());
        // From KitKat on, document-provider URIs are resolved through the media tables; other
        // content URIs have no path.
        if (mediaPath == null && isKitKatOrLater()) {
            mediaPath = data.getData().toString();
            // A non-content URI keeps its full string as the path. A content URI gets a path only
            // when it is a document URI that resolves in the media tables.
            if (mediaPath.startsWith("content")) {
                mediaPath = DocumentsContract.isDocumentUri(this, data.getData()) ? getDataPathFromDocument(data) : null;
            }
        }

        // The extension stays null when no path was found.
        String extension = null;
        if (mediaPath != null)
            extension = AppUtils2.getExtension(mediaPath);
        if (mediaPath == null) {
            String urlString = data.getData().toString();
        }
        // A known extension that the current device rejects stops here. Cast devices get the
        // not-supported overlay, demo devices play anyway with no subtitle, and any other device
        // gets nothing. With no device at all, every extension passes isSupportedMedia.
        if (extension != null && !isSupportedMedia(extension)) {
            if (getDeviceInfo() instanceof GoogleCastDeviceInfo) {
                addDeviceListItem(new NotSupportFragment.NotSupportListener() {
                    @Override
                    public void onMore() {
                        // Builds the info page address from the country, device name, app version,
                        // MAC address and extra region parameters, then opens it with a view
                        // intent.
                        String googleURL = "http://www.vendor.example/msg/castinfo.php?" +
                                "&al" + Locale.getDefault().getCountry() + "&ac=" + getDeviceInfo().getName() + ""
                                + "&tt=" + RegionUtils.getAppVersion(getApplicationContext()) +
                                "&af=vstable&os=android&aa" + AppUtils.getMacAddress(getApplicationContext()) + RegionUtils.getExtraParams(getApplicationContext());
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(googleURL));
                        startActivity(intent);
                    }

                    @Override
                    public void onDismiss() {
                        // Pops the back-stack entry that addDeviceListItem added, which removes
                        // the overlay.
                        getFragmentManager().popBackStackImmediate();
                    }
                });
            } else if (getDeviceInfo() instanceof DemoDeviceInfo) {
                playVideo(playlist, "");
            }
            return;
        }
        // A null extension counts as playable, so a URI that never resolved to a path goes on to
        // play with no subtitle.
        if (!isPlayableFile(extension)) {
            Toast.makeText(getApplicationContext(), "Please select Video file", Toast.LENGTH_SHORT).show();
            return;
        }
        final String videoFilePath = mediaPath;
        // check for subtitle files; a path that is unknown, has no folder or whose folder can't be
        // listed offers none
        final int separator = videoFilePath != null ? videoFilePath.lastIndexOf(File.separatorChar) : -1;
        final String folder = separator >= 0 ? videoFilePath.substring(0, separator) : null;
        final File[] subtitleFiles = folder != null ? new File(folder).listFiles(subtitleFilter) : null;
        ListDialogFragment listDialogFragment = new ListDialogFragment();
        // For example, two subtitle files give three items, the last being the no-subtitle choice
        // with an empty path.
        if (subtitleFiles != null && subtitleFiles.length > 0) {
            String[] items = new String[subtitleFiles.length + 1];
            String[] paths = new String[items.length];
            for (int i = 0; i < subtitleFiles.length; i++) {
                items[i] = subtitleFiles[i].getName();
                paths[i] = subtitleFiles[i].getAbsolutePath();
            }
            items[items.length - 1] = "Do not use any subtitle";
            paths[paths.length - 1] = "";
            AppManager.getInstance().hidePlayerWindow(this);
            listDialogFragment.showItems(getFragmentManager(), R.string.video_subtitle_dialog_title, items, playlist, paths, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The index equal to the subtitle count is the appended no-subtitle item, so
                    // with two files, which = 2 plays without one.
                    if (subtitleFiles.length == which) {
                        playVideo(playlist, "");
                    } else {
                        playVideo(playlist, subtitleFiles[which].getAbsolutePath());
                    }
                }
            });
        } else {
            playVideo(playlist, "");
        }
    }

    private void addDeviceListItem(NotSupportFragment.NotSupportListener notSupportListener) {
        // The overlay is added on top of the content root with a back-stack entry, so popping the
        // back stack removes it.
        AppManager.getInstance().hidePlayerWindow(this);
        notSupportFragment = new NotSupportFragment();
        notSupportFragment.setListener(notSupportListener);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        ft.add(android.R.id.content, notSupportFragment, NotSupportFragment.class.toString());
        ft.commit();
    }

    protected int getStandbyImageResId(){
        return R.raw.ezcast_startstreaming;
    }

    /**
     * Builds the bundle the player window reads. The first playlist entry is the played file and
     * its name is the title; duration is -1 with start time 0, autoplay is on and previous/next
     * are shown. An empty subtitle path means no subtitle, and an empty playlist fails at get(0).
     */
    protected void playVideo(final ArrayList<String> playlist, String subtitlePath) {
        Bundle params = new Bundle();
        Bundle webVideoBundleItem = new Bundle();

        String mediaPath = playlist.get(0);
        webVideoBundleItem.putString("com.teltetix.MediaPlayerWindow.title", new File(mediaPath).getName());
        webVideoBundleItem.putString("com.teltetix.remote.webUrl", "");
        webVideoBundleItem.putString("com.teltetix.MediaPlayerWindow.sid", "");
        webVideoBundleItem.putString("com.teltetix.MediaPlayerWindow.thumbnail", "");

        params.putParcelable("com.teltetix.iezvu.urldivertinfoclass.web_video_bundle_item_key", webVideoBundleItem);

        params.putLong("total_duration", -1);
        params.putLong("current_time", 0);
        params.putString("media_url", mediaPath);
        params.putBoolean("autoplay", true);
        params.putBoolean("show_open_file_menu_item", false);
        params.putString("subtitle_path", subtitlePath);
        params.putInt("starting_image_res_id", getStandbyImageResId());
        params.putParcelable("com.teltetix.remote.MediaPlayerWindow.device_info", getDeviceInfo());
        params.putStringArrayList("com.teltetix.iezvu.urldivertinfoclass.playlist_bundle_item_key", playlist);
        params.putBoolean("com.teltetix.MediaPlayerWindow.show_previous_next", true);
        // For Cast devices, a later player error opens the same not-supported overlay as an
        // unsupported extension does.
        if (getDeviceInfo() instanceof GoogleCastDeviceInfo) {
            AppManager.getInstance().setPlayerWindowListener(new MediaPlayerWindow.ErrorCallback() {
                @Override
                public void onError(int unusedReason) {
                    addDeviceListItem(new NotSupportFragment.NotSupportListener() {
                        @Override
                        public void onMore() {
                            String googleURL = "http://www.vendor.example/msg/castinfo.php?" +
                                    "&al" + Locale.getDefault().getCountry() + "&ac=" + getDeviceInfo().getName() + ""
                                    + "&tt=" + RegionUtils.getAppVersion(getApplicationContext()) +
                                    "&af=vstable&os=android&aa" + AppUtils.getMacAddress(getApplicationContext()) + RegionUtils.getExtraParams(getApplicationContext());
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(googleURL));
                            startActivity(intent);
                        }

                        @Override
                        public void onDismiss() {
                            getFragmentManager().popBackStackImmediate();
                        }
                    });
                }
            });
        }
        // The manager is given this activity as current before the player window is started.
        AppManager.getInstance().setCurrentActivity(this);
        AppManager.getInstance().startMediaPlayerWindow(this, params, 3);
    }


    @SuppressLint("NewApi")
    private String getDataPathFromDocument(Intent data) {
        // Document ids take the form type:id, so video:42 queries the video table for _id 42; any
        // other type is looked up in the audio table.
        String documentId = DocumentsContract.getDocumentId(data.getData());
        final String[] split = documentId.split(":");

        final String type = split[0];
        Uri contentUri = "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        final String selection = "_id=?";
        final String[] selectionArgs = new String[]{split[1]};

        return queryDataColumn(getApplicationContext(), contentUri, selection, selectionArgs);
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query gives no cursor or
     * no rows. The finally block closes the cursor on every exit, the early returns included.
     */
    private String queryDataColumn(Context context, Uri contentUri, String selection,
                                   String[] selectionArgs) {
        Cursor cursor = null;
        String data = null;
        final String column = MediaStore.MediaColumns.DATA;
        String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs,
                    null);
            if (cursor == null)
                return null;
            if (!cursor.moveToFirst())
                return null;

            final int dataColumn = cursor.getColumnIndexOrThrow(column);
            data = cursor.getString(dataColumn);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return data;
    }

    private boolean isSupportedMedia(String extension) {
        // With no device connected, every extension counts as supported.
        return hasNoDevice() || getDeviceInfo().supportMediaFileExtension(extension);
    }

    private boolean hasNoDevice() {
        return getDeviceInfo() == null;
    }

    private boolean isPlayableFile(String extension) {
        return extension == null || MediaPlayerWindow.isSupportedMedia(extension, false);
    }

    private boolean isKitKatOrLater() {
        // KitKat is the API level that introduced DocumentsContract, which the fallback path
        // resolution relies on.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Passes the list and title through arguments. The click listener is a plain field, so it is
     * only set through showItems; a dialog restored with a recreated activity (a rotation) has
     * none and plays the chosen subtitle from the playlist and paths in its arguments.
     */
    public static class ListDialogFragment extends DialogFragment {

        private DialogInterface.OnClickListener clickListener;

        public ListDialogFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getArguments().getInt("title"));
            // Without a listener, a tap plays the stored playlist with the path at the same index
            // from the arguments; the last path is empty, meaning no subtitle.
            builder.setItems(getArguments().getStringArray("list"), clickListener != null ? clickListener : new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((VideoSelectActivity) getActivity()).playVideo(getArguments().getStringArrayList("playlist"), getArguments().getStringArray("paths")[which]);
                }
            });
            return builder.create();


        }

        /**
         * Stores the listener, puts the title, labels, playlist and paths into the arguments, and
         * shows the dialog. Labels and paths must line up index for index.
         */
        public void showItems(FragmentManager manager, int id, String[] array, ArrayList<String> playlist, String[] paths, DialogInterface.OnClickListener l) {
            clickListener = l;
            Bundle bundle = new Bundle(4);
            bundle.putStringArray("list", array);
            bundle.putInt("title", id);
            bundle.putStringArrayList("playlist", playlist);
            bundle.putStringArray("paths", paths);
            setArguments(bundle);
            show(manager, ListDialogFragment.class.getSimpleName());

        }
    }

    @Override
    public TextView ssidView() {
        // Both views are looked up in the current content view each time they are requested.
        return (TextView) findViewById(R.id.device_ssid);
    }

    @Override
    public TextView deviceNameView() {
        return (TextView) findViewById(R.id.device_name);
    }

}
