/*
 * Hosts a WebView browser inside a mirroring sketch fragment. It loads a default, saved or
 * restored page and injects configuration variables plus a video-detection script after each page
 * finishes. Videos and playlists found by that script or by URL checks go to a media player
 * window, and the mirrored display is paused. Navigation hooks send store links, mail links,
 * listed ad hosts, app-specific URLs and direct media files away from the WebView. Touch gestures
 * show or hide the action bar, navigation bar and exit button, and pause capture while the page
 * scrolls. Per-category mirroring state lives in default SharedPreferences, and display flags come
 * from an optional DeviceInfoProvider with built-in defaults.
 */
package com.teltetix.ezdisplay.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.GestureDetectorCompat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltetix.ezdisplay.analytics.Analytics;
import com.teltetix.ezdisplay.helper.JsBridge;
import com.teltetix.ezdisplay.helper.ReportProblemDialog;
import com.teltetix.ezdisplay.imageloader.StandByStreamer;
import com.teltetix.ezdisplay.service.MediaPlayerWindow;
import com.teltetix.ezdisplay.view.SketchView;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.api.ApiManager;
import com.teltetix.iezvu.helper.DynamicJsTool;
import com.teltetix.iezvu.helper.HostRequestManager;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.Validator;
import com.teltetix.iezvu.settings.AppConfig;
import com.teltetix.iezvu.url.event.UrlEventHandler;
import com.teltetix.iezvu.url.event.ezchannel.ChannelAddHandler;
import com.teltetix.util.AppUtils;
import com.teltetix.util.AppUtils2;
import com.teltetix.util.Logger;
import com.android.browser.UrlUtils;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.delta.qumicast.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own DeviceInfoProvider: the flag methods near the end delegate to
 * displayConfig when one is set. It implements Dismissable so the host can ask it to handle a back
 * press before closing.
 */
public class WebViewerFragment extends SketchFragment implements WifiDisplayFragment.DisplayCallbacks, Dismissable, DeviceInfoProvider {
    /**
     * Source of every display flag. It stays null until setDisplayConfig is called, and until then
     * each flag method returns its own fixed default.
     */
    private DeviceInfoProvider displayConfig;
    private WebView webView;
    private ProgressBar progressBar;
    private EditText urlEditText;
    private ImageView reloadButton;
    /**
     * True between onPageStarted and onPageFinished. The reload button uses it to decide whether a
     * tap stops the load or reloads the page.
     */
    private boolean pageLoading = false;
    private ImageView faviconView;
    private JsBridge jsBridge;
    private RelativeLayout bufferingIndicator;
    private View overlayView;
    private View exitFullScreenButton;
    private View exitToMainLayout;
    /**
     * Read from device info once in onCreate. It gates both the playlist handoff from the bridge
     * and, with the manifest flag, script injection after each page load.
     */
    private boolean supportsHttpStreaming = true;
    /**
     * Set only when the attached activity is a Validator. While it is null, URLs the
     * UrlEventHandler supports fall through to the later checks and normal loading.
     */
    private Validator activityCallback;
    private GestureDetectorCompat gestureDetector;
    /**
     * Filled by onDestroyView. If this same fragment instance later gets a new view, the WebView
     * history is restored from here instead of the default URL being loaded again.
     */
    private Bundle savedWebState = new Bundle();
    /**
     * Set on the first scroll event of a gesture and cleared on ACTION_UP. This stops capture once
     * per gesture and restarts it once when the finger lifts.
     */
    private boolean scrolling = false;
    /**
     * Read from the "ezboardinfo" argument only on a fresh load. When non-null it is appended to
     * the first URL and turns on the role listener, the proxy script, the second JavaScript
     * interface and the software layer.
     */
    private String ezboardInfo;
    private View navBar;
    /**
     * Assigned only when the options menu is inflated, so updateNavButtons checks both for null
     * before touching them.
     */
    private MenuItem backMenuItem, forwardMenuItem;

    /**
     * Pending single-URI result for the older file chooser started with request code 1;
     * onActivityResult answers it and clears it.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending result for onShowFileChooser, started with request code 100. A leftover callback is
     * answered with null before a new one replaces it, and onActivityResult clears it after
     * delivering.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * A single chrome client instance is kept so the same object handles alerts, progress, icons
     * and file choosers for the fragment's lifetime.
     */
    private final WebChromeClient chromeClient = new CustomWebClient();

    /**
     * Flags are read while building the view and the menu, so a provider set after onCreateView
     * does not change visibility that was already applied.
     */
    public void setDisplayConfig(DeviceInfoProvider info) {
        displayConfig = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCallbacks(this);
        // Cached once; later changes to the device info's streaming support are not seen by this
        // fragment.
        supportsHttpStreaming = getDeviceInfo().supportsHttpStreaming();
        gestureDetector = new GestureDetectorCompat(getActivity(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Logger.verbose("WebviewerFragment", "onFling:" +velocityY);
                // Fling velocity is in pixels per second and positive Y means a downward fling.
                // Only values strictly between 400 and 10000 reveal the controls: 3000 shows them,
                // while 15000 or any upward fling does nothing.
                if (velocityY > 400 && velocityY < 10000) {
                    showControls();
                    showNavBar();
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float deltaX, float deltaY) {
                // Runs once per gesture. When mirroring, it stops the capture and drops the
                // WebView layer while the page scrolls; the overlay's ACTION_UP handler restores
                // both.
                if (!scrolling) {
                    scrolling = true;
                    if (isMirroring()) {
                        captureView.stopCapture();
                        webView.setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                }
                Logger.verbose("WebviewerFragment", "onScroll:" + deltaY);
                // deltaY is the previous Y minus the current Y, so a positive value means the
                // finger moved up and the content scrolls down, which hides the bars to give the
                // page more room.
                if (deltaY > 0) {
                    hideControls();
                    hideNavBar();
                }
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The superclass inflates the layout named by getLayoutResId. The bridge must exist before
        // initWebView, because a first load with "serverinfo" appends jsBridge.getServerUrl() to
        // the URL.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        initJsBridge();
        initReloadButton(view);
        initUrlBar(view);
        initWebView(view, savedInstanceState);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        bufferingIndicator = (RelativeLayout) view.findViewById(R.id.buffering_indicator);
        exitFullScreenButton = view.findViewById(R.id.button_exit_full_screen);
        exitFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.sendEvent("Web", "Exit fullscreen", null);
                showControls();
                showNavBar();
            }
        });
        exitToMainLayout = view.findViewById(R.id.linearlayout_exit_to_main);
        exitToMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click can arrive after the fragment has been detached, when getActivity()
                // would no longer give a usable host.
                if (isAdded()) {
                    getActivity().finish();
                }
            }
        });
        // A long press arms a one-shot drag: the touch listener installed here moves the exit
        // button with the finger, and ACTION_UP removes the listener again. Returning false means
        // the long press is not reported as consumed.
        exitToMainLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                exitToMainLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            if (isInsideScreen(v, event)) {
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(v.getWidth(), v.getHeight());
                                // Centres the button horizontally on the finger and puts its
                                // bottom edge at the finger. With a 100x60 view and a raw touch at
                                // (500, 300), the left margin becomes 450 and the top margin 240.
                                params.leftMargin = (int) (event.getRawX() - (v.getWidth() / 2));
                                params.topMargin = (int) (event.getRawY() - v.getHeight());
                                v.setLayoutParams(params);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            exitToMainLayout.setOnTouchListener(null);
                        }
                        return true;
                    }

                    // Checks the right and bottom screen edges only. With a 1080-pixel-wide screen
                    // and a 100-wide button, rawX 1040 gives 1040 + 50 = 1090, which is past the
                    // edge, so the move is skipped.
                    private boolean isInsideScreen(View v, MotionEvent event) {
                        boolean isInside = false;
                        if (isAdded()) {
                            DisplayMetrics metrics = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            final int height = metrics.heightPixels;
                            final int width = metrics.widthPixels;

                            isInside = ((event.getRawX() + (v.getWidth() / 2)) < width) && ((event.getRawY() + (v.getHeight() / 2)) < height);
                        }
                        return isInside;
                    }
                });
                return false;
            }
        });
        navBar = view.findViewById(R.id.nav_bar);
        // The exit button starts INVISIBLE rather than GONE, so it keeps its place in the layout
        // and showControls or hideControls can toggle it later.
        if (hasExitButton()) {
            exitToMainLayout.setVisibility(View.VISIBLE);
        } else {
            exitToMainLayout.setVisibility(View.INVISIBLE);
        }
        if (!hasNavBar()) {
            navBar.setVisibility(View.GONE);
        }
        // Full-screen and immersive modes hide both the action bar and the navigation bar,
        // whatever hasNavBar returns.
        if (isFullScreen() || isImmersive()) {
            if (getActivity().getActionBar() != null) {
                getActivity().getActionBar().hide();
            }
            navBar.setVisibility(View.GONE);
        }
        // Hides an action bar the host activity may already show when this provider says there
        // should be none.
        if (!hasActionBar() && getActivity().getActionBar() != null) {
            getActivity().getActionBar().hide();
        }

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof Validator) {
            activityCallback = (Validator) activity;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Mirroring resumes whenever the fragment starts. In a board session with sketching
        // allowed, restartMirror first asks the host to stream full screen.
        if (isMirroring()) {
            if (ezboardInfo != null && isSketchAllowed()) {
                restartMirror();
            } else {
                startDisplay();
            }
        }
    }

    /**
     * If no HostRequestManager instance exists, neither the full-screen request nor startDisplay
     * happens.
     */
    private void restartMirror() {
        HostRequestManager requestManager = HostRequestManager.getInstance();
        if (requestManager != null) {
            requestManager.requestStreamFullScreen();
            startDisplay();
        }
    }

    @Override
    public void onStop() {
        // Stops the display before the superclass stops, so capture ends while the view is still
        // attached.
        stopDisplay();
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // The menu is inflated only outside full screen and with an action bar. Otherwise the back
        // and forward fields stay null and findItem below returns null, which
        // updateVideoQualityIcon tolerates.
        if (!isFullScreen() && hasActionBar()) {
            inflater.inflate(R.menu.web_viewer, menu);
            backMenuItem = menu.findItem(R.id.back);
            backMenuItem.setEnabled(false);
            forwardMenuItem = menu.findItem(R.id.forward);
            forwardMenuItem.setEnabled(false);

            String category = getArguments().getString("com.teltetix.MediaPlayerWindow.category");
            // The channel item is hidden when channels are disabled or when the page already
            // belongs to the "ezchannel" category.
            if (!isEzChannelEnabled() || category.equals("ezchannel")) {
                menu.findItem(R.id.add_to_channel).setVisible(false);
            }
            if (!isBookmarkEnabled()) {
                menu.findItem(R.id.add_to_favorites).setVisible(false);
            }
        }
        updateVideoQualityIcon(menu.findItem(R.id.toggle_video_quality));

        super.onCreateOptionsMenu(menu, inflater);
    }

    private boolean isEzChannelEnabled() {
        // Channels are on when either the stored preference, which defaults to false, or the app
        // config enables them. Bookmarks below instead default to true.
        return PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("com.teltetix.iezvu.support_ezchannel", false) || AppConfig.isEzChannelEnabled();
    }

    private boolean isBookmarkEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("com.teltetix.iezvu.support_bookmark", true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rc;
        rc = true;
        // The saved value becomes the opposite of the checked state. The icon is then refreshed
        // from preferences, and the script is injected again so the page's
        // AM_VIDEO_QUALITY_PREFERENCE variable matches the new choice.
        if (item.getItemId() == R.id.toggle_video_quality) {
            boolean isHq = item.isChecked(); // before toggle
            if (isHq)
                Analytics.sendEvent("Web", "Enable HQ", null);
            else
                Analytics.sendEvent("Web", "Disable HQ", null);
            saveVideoQuality(!isHq);
            updateVideoQualityIcon(item);
            injectVideoDetectionScript();
        } else if (item.getItemId() == R.id.report_cant_play) {
            Analytics.sendEvent("Web", "Disable HQ", null);
            // The current page title and URL are handed to the report dialog together with the
            // device info.
            String sUrl = webView.getUrl();
            String sTitle = webView.getTitle();
            ReportProblemDialog dialog = new ReportProblemDialog(getActivity(), sTitle, sUrl, getDeviceInfo());
            dialog.show();
        } else if (item.getItemId() == R.id.add_to_favorites) {
            addBookmark(webView.getTitle(), webView.getUrl());
            Analytics.sendEvent("Web", "Add bookmark", webView.getUrl());

        } else if (item.getItemId() == R.id.add_to_channel) {
            // The channel entry is built from the current page title and URL, marked as coming
            // from "web" with type "html".
            ChannelAddHandler handler = new ChannelAddHandler(getActivity());
            Bundle bd = new Bundle();
            bd.putString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.name", webView.getTitle());
            bd.putString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.url", webView.getUrl());
            bd.putString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.from", "web");
            bd.putString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.type", "html");
            handler.add(bd);
        } else if (R.id.toggle_mirror == item.getItemId()) {
            toggleMirror();
        } else {
            // Back, forward and any unlisted item fall through to rc = false, so the superclass or
            // the activity may also handle them. The sketch item returns true early after
            // forwarding the press to its action view.
            if (R.id.back == item.getItemId()) {
                navigateBack();
            } else if (R.id.forward == item.getItemId()) {
                goForward();
            } else if (R.id.menu_sketch == item.getItemId()) {
                item.getActionView().performClick();
                return rc;
            }
            rc = false;
        }
        return rc;
    }

    /**
     * Flips the stored per-category flag. Turning mirroring off also pauses the display and calls
     * StandByStreamer.startStandBy.
     */
    private void toggleMirror() {
        if (!isMirroring()) {
            startDisplay();
            saveMirrorStatus(true);
        } else {
            pauseDisplay();
            StandByStreamer.startStandBy(getActivity());
            saveMirrorStatus(false);
        }
    }

    /**
     * For "web", "cloud_video" and "ezchannel" the flag is read from "<category>_mirrorstatus",
     * defaulting to isAutoRotate(). "ezboard" always mirrors and any other or null category never
     * does. For example, a "web" page with nothing saved and no displayConfig mirrors, because
     * isAutoRotate then returns true.
     */
    private boolean isMirroring() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String category = getArguments().getString("com.teltetix.MediaPlayerWindow.category");
        if ("web".equals(category)) {
            return sp.getBoolean(category + "_mirrorstatus", isAutoRotate());
        } else if ("cloud_video".equals(category)) {
            return sp.getBoolean(category + "_mirrorstatus", isAutoRotate());
        } else if ("ezchannel".equals(category)) {
            return sp.getBoolean(category + "_mirrorstatus", isAutoRotate());
        }
        return "ezboard".equals(category);
    }

    private void initReloadButton(View view) {
        reloadButton = (ImageView) view.findViewById(R.id.button_reload);
        // Stays disabled until the first onPageFinished, so the button cannot act before any page
        // exists.
        reloadButton.setEnabled(false);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageLoading) {
                    stopPageLoading();
                } else {
                    reloadPage();
                }
            }
        });
    }

    private void initUrlBar(View view) {
        urlEditText = (EditText) view.findViewById(R.id.urlText);
        urlEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Fires on the keyboard's Go action or on a hardware Enter key. For IME actions
                // event may be null, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    webView.requestFocus();
                    Analytics.sendEvent("Web", "User edit URL", v.getText().toString());

                    String inUrl;
                    // Chooses the search template used when the typed text is not a URL; the %s
                    // receives the query.
                    if (isChinaRegion(getActivity())) {
                        inUrl = "http://www.baidu.com/s?wd=%s";
                    } else {
                        inUrl = "http://www.google.com/m?q=%s";
                    }

                    String url =
                            UrlUtils
                                    .smartUrlFilter(
                                            inUrl,
                                            v.getText().toString(), true);

                    // A non-null result is loaded and the keyboard hidden. The action is reported
                    // as handled even when nothing was loaded.
                    if (url != null) {
                        webView.loadUrl(url);
                        InputMethodManager imm = (InputMethodManager) getActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * Prefers the region code from RegionUtils and falls back to the default locale's country. The
     * comparison ignores case, so "cn" also counts.
     */
    private boolean isChinaRegion(final Context context) {
        String countryCode = null;
        countryCode = RegionUtils.getRegionCode(context);

        if (countryCode == null) {
            countryCode = Locale.getDefault().getCountry();
        }

        return countryCode.equalsIgnoreCase("CN");
    }

    /**
     * Reads the boolean "html5.video" from this activity's manifest meta-data. Missing meta-data,
     * a missing key or a lookup failure all give false.
     */
    private boolean hasHtml5VideoFlag() {
        try {
            ActivityInfo ai = getActivity().getPackageManager().getActivityInfo(
                    getActivity().getComponentName(), PackageManager.GET_ACTIVITIES
                            | PackageManager.GET_META_DATA);
            if (ai.metaData != null)
                return ai.metaData.getBoolean("html5.video");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same lookup as hasHtml5VideoFlag for the "m3u8" key; false unless the activity declares it
     * true.
     */
    private boolean hasM3u8Flag() {
        try {
            ActivityInfo ai = getActivity().getPackageManager().getActivityInfo(
                    getActivity().getComponentName(), PackageManager.GET_ACTIVITIES
                            | PackageManager.GET_META_DATA);
            if (ai.metaData != null)
                return ai.metaData.getBoolean("m3u8");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onLowMemory() {
        // Only frees WebView memory; nothing else is released here.
        if (webView != null)
            webView.freeMemory();
    }

    /**
     * Creates the bridge with 0 and "/service" and starts it at once. Its server URL is later
     * injected as AM_INTERNAL_SERVER_URL and, with "serverinfo", appended to the first URL.
     * onDestroyView stops it.
     */
    private void initJsBridge() {
        jsBridge = JsBridge.create(getActivity(), 0, "/service");
        jsBridge.setListener(new JsBridge.JsBridgeListener() {
            @Override
            public void onVideoFound(String json) {
                try {
                    Logger.verbose("WebviewerFragment", "videoDidFound");
                    findVideoObject(json);
                } catch (JSONException e) {
                    Logger.error("WebviewerFragment", "videoDidFound error: " + e.getMessage());
                }
            }

            @Override
            public void onPlaylistFound(String json) {
                // Playlists are opened only when the device supports HTTP streaming; otherwise the
                // found playlist is ignored.
                if (supportsHttpStreaming) {
                    openVideoPlaylist(json);
                }
            }
        });
        jsBridge.start();
    }

    @JavascriptInterface
    public void findVideoObject(String json) throws JSONException {
        if (json == null) return;
        Logger.verbose("WebviewerFragment", "findVideoObject: " + json);
        JSONObject object = new JSONObject(json);
        if (object != null) {
            final String src;
            if (object.isNull("src")) {
                src = null;
            } else {
                src = object.getString("src");
            }
            final String page;
            if (object.isNull("page")) {
                page = null;
            } else {
                page = object.getString("page");
            }
            final String title;
            if (object.isNull("title")) {
                title = null;
            } else {
                title = object.getString("title");
            }
            final String image;
            if (object.isNull("image")) {
                image = null;
            } else {
                image = object.getString("image");
            }
            final String sid;
            if (object.isNull("sid")) {
                sid = null;
            } else {
                sid = object.getString("sid");
            }
            final String source_type;
            if (object.isNull("source_type")) {
                source_type = null;
            } else {
                source_type = object.getString("source_type");
            }
            if (source_type != null && source_type.equalsIgnoreCase("html")) {
                playVideo(src, title, image, source_type);
            } else {
                // Here src is read with getString instead of the null-tolerant value above, so a
                // missing src throws JSONException to the caller.
                Uri srcUri = Uri.parse(object.getString("src"));
                // m3u8 sources are only played when the activity declares m3u8 support
                if ((hasM3u8Flag() || !"m3u8".equalsIgnoreCase(AppUtils2.getExtension(srcUri.getPath()))) && isAdded()) {
                    // The second isAdded check is needed because the fragment may detach between
                    // posting and running the task.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showControls();
                            showNavBar();
                            if (isAdded()) {
                                openStreamingVideo(src, page, title, image, sid, source_type);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds a call to window[NAMESPACE].core.playlist.play with every argument run through
     * JSONObject.quote, so quotes and backslashes in titles stay inside string literals. Newlines
     * are removed from the title, a null image becomes "", and a null type becomes the text
     * "null". Nothing is sent when src is null.
     */
    public void playVideo(final String src, String title, String image, String sourceType) {
        String titleName = "";
        String imageName = "";
        if (title != null) {
            titleName = title.replaceAll("\\n", "");
        }
        if (image != null) {
            imageName = image;
        }
        if (src != null) {
            final String script = "window[NAMESPACE]['core']['playlist'].play(" + JSONObject.quote(src) + "," +
                    JSONObject.quote(titleName) + "," +
                    JSONObject.quote(imageName) + "," +
                    JSONObject.quote(String.valueOf(sourceType))
                    + ")";
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJs(script);
                    }
                });
            }
        }
    }

    /**
     * commit writes synchronously, so the new value is in place before the icon and the injected
     * script read it right after.
     */
    private void saveVideoQuality(boolean isHq) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("AM_VIDEO_QUALITY_PREFERENCE", isHq);
        editor.commit();
    }

    /**
     * Uses the same key and default of true as buildPageParams, so the icon and the page agree on
     * the quality setting.
     */
    private void updateVideoQualityIcon(MenuItem item) {
        if (item != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
            boolean isHq = sp.getBoolean("AM_VIDEO_QUALITY_PREFERENCE", true);
            item.setChecked(isHq);
            if (isHq)
                item.setIcon(R.drawable.hq_enabled);
            else
                item.setIcon(R.drawable.hq_disabled);
        }
    }

    /**
     * The exit button is hidden while the action bar is shown, and hideControls shows it again, so
     * only one way out is visible at a time. Unlike hideControls, this side skips the action bar
     * in full screen.
     */
    public void showControls() {
        if (hasActionBar() && !isFullScreen() && getActivity() != null && getActivity().getActionBar() != null) {
            getActivity().getActionBar().show();
        }
        if (hasExitButton()) {
            exitToMainLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void hideControls() {
        if (hasActionBar() && getActivity() != null && getActivity().getActionBar() != null) {
            getActivity().getActionBar().hide();
        }
        if (hasExitButton()) {
            exitToMainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In full screen the navigation bar is never shown again, matching the GONE state set in
     * onCreateView.
     */
    public void showNavBar() {
        if (hasNavBar() && !isFullScreen() && navBar != null) {
            navBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideNavBar() {
        if (hasNavBar() && navBar != null) {
            navBar.setVisibility(View.GONE);
        }
    }

    @JavascriptInterface
    public void showProgressBar() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != bufferingIndicator) {
                        bufferingIndicator.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void dismissProgressBar() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != bufferingIndicator) {
                        bufferingIndicator.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void endEZBoard(String reasons) {
        if (ezboardInfo == null) {
            return;
        }
        if (AppManager.getInstance().getPlayer().getState() == ApiManager.ManagerState.CAPTURE) {
            AppManager.getInstance().getPlayer().stopCapture();
        }
        getActivity().finish();
    }

    /**
     * Emits one "var KEY=VALUE;" statement per entry. Boolean and Integer values are written bare
     * and anything else goes inside double quotes as its toString. For example, {AM_LOCALE:
     * "en_US", AM_VIDEO_QUALITY_PREFERENCE: true} gives var AM_LOCALE="en_US";var
     * AM_VIDEO_QUALITY_PREFERENCE=true; in HashMap order.
     */
    private String buildJsVariables(final Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        for (String key : params.keySet()) {
            Object val = params.get(key);
            if ((val instanceof Boolean) || (val instanceof Integer)) {
                builder.append("var " + key + "=" + val + ";");
            } else {
                builder.append("var " + key + "=\"" + val + "\";");
            }
        }
        return builder.toString();
    }

    /**
     * Returns "" for a null or empty key, missing device info or a missing parameter, so every
     * page variable built from it is at least an empty string.
     */
    private String getDeviceParameter(final String paramKey) {
        String param = "";
        if (paramKey != null && !paramKey.isEmpty() && getDeviceInfo() != null && getDeviceInfo().getParameter(paramKey) != null) {
            param = getDeviceInfo().getParameter(paramKey);
        }
        return param;
    }

    /**
     * Every value except AM_VIDEO_QUALITY_PREFERENCE is a String, including AM_SUPPORT_CACHE, so
     * buildJsVariables writes only the quality flag as a bare boolean.
     */
    private Map<String, Object> buildPageParams() {
        final String internalServerUrl = jsBridge.getServerUrl();
        Boolean isHq = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("AM_VIDEO_QUALITY_PREFERENCE", true);
        String locale = Locale.getDefault().toString() != null ? Locale.getDefault().toString() : "";
        String SSID = getDeviceParameter("hostname");
        String srcvers = getDeviceParameter("srcvers");
        String deviceid = getDeviceParameter("deviceid");
        String appId = AppUtils.getAppId(getActivity());
        String appVersion = RegionUtils.getAppVersion(getActivity());
        String androidOsVersion = android.os.Build.VERSION.RELEASE != null ? android.os.Build.VERSION.RELEASE : "";
        String mobileDevice = android.os.Build.MODEL != null ? android.os.Build.MODEL : "";
        String versionRef = getResources().getString(R.string.ezcast_js_version) != null ? getResources().getString(R.string.ezcast_js_version) : "";

        Map<String, Object> params = new HashMap<>();
        params.put("AM_INTERNAL_SERVER_URL", internalServerUrl);
        params.put("AM_VIDEO_QUALITY_PREFERENCE", isHq);
        params.put("AM_LOCALE", locale);
        params.put("AM_DONGLE_SSID", SSID);
        params.put("AM_DONGLE_FIRMWARE", srcvers);
        params.put("AM_DONGLE_MAC", deviceid);
        params.put("AM_APP_MAC", appId);
        params.put("AM_APP_VERSION", appVersion);
        params.put("AM_OS_VERSION", androidOsVersion);
        params.put("AM_MOBILE_DEVICE", mobileDevice);
        params.put("AM_JS_VERSION", versionRef);
        params.put("AM_SUPPORT_CACHE", "true");
        return params;
    }

    /**
     * The global variables are prepended so they exist before the script runs. The bundled script
     * wins only when its version string compares greater than the saved one: local "2.1" against
     * saved "2.0" picks the bundled script, while equal versions pick the saved one. If either
     * version cannot be extracted, the bundled script is used.
     */
    private void injectVideoDetectionScript() {
        Logger.verbose("WebviewerFragment", "injectJavaScriptToDetectVideoElement");
        try {
            final String globalConfig = buildJsVariables(buildPageParams());
            final DynamicJsTool jsTool = new DynamicJsTool(getActivity());
            final String localScript = jsTool.getScriptSource();
            final String savedScript = jsTool.getSavedVersion();
            final String localVersion = jsTool.extractVersion(localScript);
            final String savedVersion = jsTool.extractVersion(savedScript);
            Logger.verbose("WebviewerFragment", "Local js version: " + localVersion);
            Logger.verbose("WebviewerFragment", "Server js version: " + savedVersion);

            String script;
            if (savedVersion != null && localVersion != null) {
                if (localVersion.compareTo(savedVersion) > 0) {
                    script = localScript;
                } else {
                    script = savedScript;
                }
            } else {
                script = localScript;
            }
            evaluateJs(globalConfig + script);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing resource is logged and nothing is evaluated.
     */
    private void injectEZBoardProxyScript() {
        Logger.verbose("WebviewerFragment", "injectEZBoardProxyJavaScript");
        try {
            String script = loadEZBoardProxyScript(getActivity());
            evaluateJs(script);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the raw resource cannot be read, so evaluateJs then receives an empty
     * script.
     */
    private String loadEZBoardProxyScript(final Context context) {
        String script = "";
        try {
            script = AppUtils.readStreamToString(context.getResources().openRawResource(R.raw.ezboard_proxy));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return script;
    }

    /**
     * KitKat and later evaluate the script directly with no result callback; older versions load
     * it as a javascript: URL. Nothing happens before initWebView has assigned the WebView.
     */
    private void evaluateJs(String script) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(script, null);
            } else {
                webView.loadUrl("javascript:" + script);
            }
        }
    }

    /**
     * Makes a blocking network request, so it runs only on the thread from resolveInBackground. It
     * fetches the JSON at the URL in the "play" query parameter and opens the first
     * video.videoReferences entry whose playerType is "ios". It returns true when one was found;
     * URL, network and JSON errors are logged and give false.
     */
    private boolean resolveIosVideoUrl(String webUrl) {
        boolean rc;
        rc = false;
        Uri uri = Uri.parse(webUrl);
        try {
            if (uri != null) {
                URL url = new URL(uri.getQueryParameter("play"));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                AppUtils2.copyStream(conn.getInputStream(), baos);
                JSONObject object = new JSONObject(baos.toString());
                JSONObject videoInfo = object.getJSONObject("video");
                JSONArray videoReferences = videoInfo.getJSONArray("videoReferences");
                for (int i = 0; i < videoReferences.length(); i++) {
                    JSONObject videoRef = videoReferences.getJSONObject(i);
                    // Entries are checked in array order and the loop stops at the first match, so
                    // later "ios" entries are ignored.
                    if (videoRef.getString("playerType").equals("ios") && isAdded()) {
                        final String videoUrl = videoRef.getString("url");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    showControls();
                                    showNavBar();
                                    openStreamingVideo(videoUrl, "", "", "", "", "");
                                }
                            }
                        });
                        rc = true;
                        break;
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rc;
    }

    /**
     * Starts a new plain thread per URL so the network request stays off the UI thread.
     */
    private void resolveInBackground(final String webUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                resolveIosVideoUrl(webUrl);
            }
        }).start();
    }

    /**
     * Posts to the UI thread so it can be called from network callbacks, and does nothing once the
     * fragment is detached.
     */
    private void showToast(final String message) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Sends the title and URL, each URL-encoded as UTF-8, to the bookmark API with category=1 and
     * the app id; a null title or URL is sent as "error". A true "status" shows the success toast.
     * A false status, a request error or an unreadable status shows the failure toast. Results
     * arriving after detach are dropped.
     */
    private void addBookmark(final String title, final String url) {
        String nameUrl = "error";
        String linkUrl = "error";
        String apiUrl = "error";
        try {
            if(title != null)
                nameUrl = URLEncoder.encode(title, "UTF-8");
            if(url != null)
                linkUrl = URLEncoder.encode(url, "UTF-8");

            apiUrl = "http://cloud.service.example/cloud/api/bookmark/add/?app_id="
                    + URLEncoder.encode(AppUtils.getAppId(getActivity()), "UTF-8")
                    + "&category=1&name=" + nameUrl + "&link=" + linkUrl;

            AsyncHttpGet request = new AsyncHttpGet(apiUrl);
            AsyncHttpClient.getDefaultInstance().executeJSONObject(request, new AsyncHttpClient.JSONObjectCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse response, JSONObject jsonObject) {
                    if (isAdded()) {
                        Resources res = getResources();
                        if (e == null) {
                            try {
                                boolean status = jsonObject.getBoolean("status");
                                if (status) {
                                    showToast(String.format(res.getString(R.string.message_add_to_bookmark), title));
                                } else {
                                    showToast(String.format(res.getString(R.string.message_add_to_bookmark_failed), title));
                                }
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                                // Reassigning e routes a response without a readable status into
                                // the single failure toast below.
                                e = e2;
                            }
                        }

                        if (e != null) {
                            showToast(String.format(res.getString(R.string.message_add_to_bookmark_failed), title));
                        }
                    }
                }
            });
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches each listed "//host" as a substring anywhere in the URL, so the host also matches
     * inside a path or query string. A null URL is never treated as an ad.
     */
    private boolean isAdUrl(final String url) {
        if (url != null) {
            for (String addr : getAdDomains()) {
                if (url.indexOf(addr) >= 0)
                    return true;
            }
        }
        return false;
    }

    /**
     * A fresh list is built on every call.
     */
    private List<String> getAdDomains() {
        List<String> list = new ArrayList<String>();
        list.add("//www.adcash.com");
        list.add("//ziflx.trackvoluum.com");
        list.add("//defend-android.com");
        list.add("//yepwin.com");
        list.add("//onclickads.net");
        list.add("//admin.appnext.com");

        return list;
    }

    /**
     * Both reloadPage and stopPageLoading do nothing before the WebView exists.
     */
    private void reloadPage() {
        if (webView != null)
            webView.reload();
    }

    private void stopPageLoading() {
        if (webView != null)
            webView.stopLoading();
    }

    /**
     * Does nothing when there is no forward history; no analytics event is sent then.
     */
    private void goForward() {
        if (webView != null) {
            if (webView.canGoForward()) {
                Analytics.sendEvent("Web", "Go foward", null);
                webView.goForward();
            }
        }
    }

    /**
     * Returns true only when a back step was actually taken, which canDismiss passes on as its own
     * result.
     */
    private boolean navigateBack() {
        boolean rc = false;
        if (webView != null) {
            if (webView.canGoBack()) {
                Analytics.sendEvent("Web", "Go back", null);
                webView.goBack();
                rc = true;
            }
        }
        return rc;
    }

    @Override
    public boolean canDismiss() {
        boolean rc = true;
        if (isSketchVisible()) {
            rc = false;
        } else if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
            overlayView.setVisibility(View.GONE);
        } else if (bufferingIndicator.getVisibility() == View.VISIBLE) {
            dismissProgressBar();
            reloadPage();
        } else {
            rc = navigateBack();
        }
        return rc;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.web_viewer;
    }

    /**
     * Called on page start, page finish and history updates, so the icons and enabled state follow
     * canGoBack and canGoForward.
     */
    private void updateNavButtons() {
        if (webView != null) {
            if (backMenuItem != null) {
                backMenuItem.setEnabled(webView.canGoBack());
                backMenuItem.setIcon(webView.canGoBack() ? R.drawable.ic_back_holo_dark : R.drawable.ic_back_disabled_holo_dark);
            }
            if (forwardMenuItem != null) {
                forwardMenuItem.setEnabled(webView.canGoForward());
                forwardMenuItem.setIcon(webView.canGoForward() ? R.drawable.ic_forward_holo_dark : R.drawable.ic_forward_disabled_holo_dark);
            }
        }
    }

    /**
     * Stores the agent under "com.teltetix.ezdisplay.user_agent" with a synchronous commit.
     */
    private void saveUserAgent(String ua) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sp.edit();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("com.teltetix.ezdisplay.user_agent", ua);
        editor.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.saveState(savedWebState);
            webView.freeMemory();
            webView.stopLoading();
            webView.loadData("", "text/html", "utf-8");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            jsBridge.stop();
            clearRoleListener();
        }
        navBar = null;
    }

    private void clearRoleListener() {
        HostRequestManager requestManager = HostRequestManager.getInstance();
        if (requestManager != null) {
            requestManager.setRoleListener(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (filePathCallback == null) return; // no receiver for the file chooser
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                filePathCallback = null;
                return;
            }
        } else {
            if (requestCode == 1) {
                if (uploadCallback == null) return;
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                if (result != null) {
                    String path = AppUtils2.getPath(getActivity(), result);
                    if (path != null)
                        result = Uri.fromFile(new File(path));
                }
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean isFullScreen() {
        return displayConfig != null ? displayConfig.isFullScreen() : false;
    }

    @Override
    public boolean isImmersive() {
        return displayConfig != null ? displayConfig.isImmersive() : false;
    }

    @Override
    public boolean isAutoRotate() {
        return displayConfig != null ? displayConfig.isAutoRotate() : true;
    }

    @Override
    public boolean isSketchAllowed() {
        return displayConfig != null ? displayConfig.isSketchAllowed() : true;
    }

    @Override
    public boolean hasNavBar() {
        return displayConfig != null ? displayConfig.hasNavBar() : true;
    }

    @Override
    public boolean hasActionBar() {
        return displayConfig != null ? displayConfig.hasActionBar() : true;
    }

    @Override
    public boolean hasExitButton() {
        return displayConfig != null ? displayConfig.hasExitButton() : false;
    }

    @Override
    public boolean allowCapture() {
        return isSketchAllowed();
    }

    @Override
    public boolean isDisplaying() {
        return true;
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWebView(View view, Bundle savedInstanceState) {

        webView = (WebView) view.findViewById(R.id.webView);
        RelativeLayout webTouch = (RelativeLayout) view.findViewById(R.id.web_touch);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content compatibility mode lets secure pages load some insecure subresources;
            // third-party cookies are accepted for this WebView.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // The device's default agent plus a suffix is saved to preferences before the WebView
        // switches to a fixed mobile agent string with the same suffix, so the saved value still
        // holds the real agent.
        final String oldUa = webView.getSettings().getUserAgentString();
        final String androidDesktop = "Mozilla/5.0 (Linux; U; Android 4.2; Ezcast Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36";
        saveUserAgent(oldUa + "/ezcast");

        webView.getSettings().setUserAgentString(androidDesktop + "/ezcast");
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setDomStorageEnabled(true);
        faviconView = (ImageView) view.findViewById(R.id.favicon_image_view);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.verbose("WebviewerFragment", "shouldOverrideUrlLoading:" + url);
                Uri parsedUri = Uri.parse(url);
                Activity parentActivity = (Activity) view.getContext();
                // Android Market URI scheme
                if (parsedUri.getScheme().equals("market") || url.indexOf("play.google.com/store/apps/details?id=") >= 0) {
                    String sid = url.substring(url.indexOf("id=") + 3);
                    String launchMarketLink = "market://details?id=" + sid;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        intent.setData(Uri.parse(launchMarketLink));
                        parentActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + sid));
                        parentActivity.startActivity(intent);
                    }
                    return true;

                    // mailto
                } else if (parsedUri.getScheme().toLowerCase().startsWith(
                        "mailto")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
                    parentActivity.startActivity(intent);
                    return true;
                } else if (isAdUrl(url)) {
                    // do nothing for ad url
                    return true;
                } else if (null != activityCallback && UrlEventHandler.isSupported(url)) {
                    // The activity decides whether the URL counts as handled, and its answer is
                    // returned as is.
                    return activityCallback.handleUrl(url);
                } else {
                    try {
                        URI uri = new URI(url);
                        // A path whose extension is a supported media type is not loaded as a
                        // page. probeUrl instead decides from the Content-Type whether to hand it
                        // to the player.
                        if (uri.getPath() != null && MediaPlayerWindow.isSupportedMedia(AppUtils2.getExtension(uri.getPath()), true)) {
                            probeUrl(url);
                            return true;
                        }

                        if (url.startsWith("svtplay://")) {
                            resolveInBackground(url);
                            return true;
                        } else if (uri.getHost() != null && uri.getPath() != null && uri.getQuery() != null && uri.getHost().endsWith("svtplay.se") && uri.getPath().equals("/app/android") && uri.getQuery().contains("play=")) {
                            URI svtplayUri = new URI("svtplay", uri.getUserInfo(), uri.getHost(), uri.getPort(), uri.getPath(), uri.getQuery(), uri.getFragment());
                            resolveInBackground(svtplayUri.toString());
                            return true;
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    // conventional URI
                    return false;
                }
            }

            // Creates a single-thread executor per call. Reading Content-Type performs the
            // request. A missing header or anything other than text/html counts as media and is
            // opened in the player on the UI thread, while HTML responses are dropped. Errors are
            // logged, and the finally block disconnects any opened connection.
            private void probeUrl(final String url) {
                ExecutorService executor = Executors.newFixedThreadPool(1);
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        HttpURLConnection conn = null;
                        try {
                            URL urlObj = new URL(url);
                            conn = (HttpURLConnection) urlObj.openConnection();
                            conn.setRequestMethod("GET");
                            String type = conn.getHeaderField("Content-Type");
                            if (type == null || !(type.contains("text/html"))) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // discovered media file
                                        showControls();
                                        showNavBar();
                                        openStreamingVideo(url, "", "", "", "", "");
                                    }
                                });
                            } else {
                                // seems to be html file
                            }
                        } catch (MalformedURLException e) {
                            Logger.error("WebviewerFragment", "" + e);
                        } catch (IOException e) {
                            Logger.error("WebviewerFragment", "" + e);
                        } catch (Exception e) {
                            Logger.error("WebviewerFragment", "" + e);
                        } finally {
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                    }
                });
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.verbose("WebviewerFragment", "onPageStarted: " + url);
                Analytics.sendEvent("Web", "WebUrl", url);
                try {
                    Analytics.sendEvent("Web", "Domain", new URL(url).getHost());
                } catch (Throwable e) {}
                urlEditText.setText(url);
                progressBar.setVisibility(View.VISIBLE);
                if (null != favicon) {
                    faviconView.setImageBitmap(favicon);
                } else {
                    faviconView
                            .setImageResource(R.drawable.ic_launcher);
                }
                reloadButton.setImageResource(R.drawable.ic_stop_holo_dark);
                reloadButton.invalidate();
                pageLoading = true;
                updateNavButtons();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.verbose("WebviewerFragment", "onPageFinished: " + url);
                progressBar.setVisibility(View.INVISIBLE);
                reloadButton.setEnabled(true);
                reloadButton.setImageResource(R.drawable.ic_refresh_holo_dark);
                pageLoading = false;
                updateNavButtons();

                if ((supportsHttpStreaming || getDeviceInfo() == null) && hasHtml5VideoFlag()) {
                    injectVideoDetectionScript();
                }

                // The proxy script is evaluated before registerEZBoardProxy, whose call depends on
                // the objects that script sets up in the page.
                if (ezboardInfo != null) {
                    injectEZBoardProxyScript();
                    registerEZBoardProxy();
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url,
                                               boolean isReload) {
                updateNavButtons();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Logger.verbose("WebviewerFragment", "shouldInterceptRequest:" + url);
                WebResourceResponse rc = null;
                if (url.equalsIgnoreCase("http://connect.qq.com/widget/loader/loader.js") ||
                        url.startsWith("http://dwtracking.sdo.com/ku6.gif") ||
                        url.startsWith("http://m.ku6.com/statics/js/jquery.min.map") ||
                        url.startsWith("http://main.gslb.ku6.com/s") ||
                        url.startsWith("http://m.ku6.com/api.php?op=follow_favorite")) {
                    rc = new WebResourceResponse("text/javascript", "UTF-8", new ByteArrayInputStream(new String("var WTF;").getBytes()));
                }
                return rc;
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                Logger.verbose("WebviewerFragment", "shouldOverrideKeyEvent:" + event);
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Logger.error("WebviewerFragment", "onReceivedError: code=" + errorCode
                        + ", description=" + description + ", failingUrl =" + failingUrl);
            }
        });

        // A saved-instance bundle takes priority over the in-memory history from savedWebState.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else if (savedWebState.size() == 0) {
            String url = getDefaultUrl();
            if (getArguments().getBoolean("serverinfo", false)) {
                Uri rawUrl = Uri.parse(url);
                Uri.Builder builder = new Uri.Builder();
                builder.scheme(rawUrl.getScheme());
                builder.encodedAuthority(rawUrl.getEncodedAuthority());
                builder.path(rawUrl.getPath());
                builder.encodedFragment(rawUrl.getFragment());
                for (String key : rawUrl.getQueryParameterNames()) {
                    builder.appendQueryParameter(key, rawUrl.getQueryParameter(key));
                }
                builder.appendQueryParameter("u", jsBridge.getServerUrl());
                url = builder.build().toString();
            }
            // Read only on this fresh-load branch. A restore from either bundle leaves the field
            // with whatever value this instance already had.
            ezboardInfo = getArguments().getString("ezboardinfo");
            if (ezboardInfo != null) {
                registerRoleListener();
                // Concatenated directly onto the URL with no separator added.
                url = url + ezboardInfo;
                // Board sessions install a sketch listener whose canSketch returns false and whose
                // change and close callbacks do nothing.
                setListener(new SketchHost() {
                    @Override
                    public boolean canSketch() {
                        return false;
                    }

                    @Override
                    public void onSketchChanged(SketchView view) {

                    }

                    @Override
                    public void onSketchClosed() {

                    }
                });
            }
            webView.loadUrl(url);
        } else {
            webView.restoreState(savedWebState);
        }

        // Each name exposes every @JavascriptInterface method of this fragment to the page:
        // findVideoObject, showProgressBar, dismissProgressBar and endEZBoard.
        webView.addJavascriptInterface(this, "injectedObject");
        if (ezboardInfo != null) {
            webView.addJavascriptInterface(this, "EZBoardProxy");
        }
        // A board page that may be sketched gets a software layer and every other page gets none.
        // The scroll handler clears the layer, and ACTION_UP sets it back.
        if (ezboardInfo != null && isSketchAllowed()) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        webTouch.setOnTouchListener(new View.OnTouchListener() {
            // Touches land on the web_touch view. Each event goes to the gesture detector above
            // Jelly Bean, then is passed on to the WebView by hand. The listener returns false, so
            // it does not mark the event as consumed.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    gestureDetector.onTouchEvent(event);
                }
                // When a scroll gesture ends, capture restarts if mirroring and sketching are both
                // on, with the software layer restored for board pages; otherwise the layer is
                // cleared.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (scrolling) {
                        scrolling = false;
                        if (isMirroring() && isSketchAllowed()) {
                            if (ezboardInfo != null) {
                                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            }
                            captureView.startCapture();
                        } else {
                            webView.setLayerType(View.LAYER_TYPE_NONE, null);
                        }
                    }
                }
                webView.onTouchEvent(event);
                return false;
            }
        });
    }

    private void registerRoleListener() {
        // Only a "host" role reaches the page, as EZBoardJSObject.handleAppRoleChanged('host');
        // other roles are only logged. onDestroyView removes this listener.
        HostRequestManager requestManager = HostRequestManager.getInstance();
        if (requestManager != null) {
            requestManager.setRoleListener(new HostRequestManager.RoleListener() {
                @Override
                public void onRoleAssigned(String role) {
                    Logger.verbose("WebviewerFragment", "roleDidChange:" + role);
                    if (role.equals("host")) {
                        String script = "EZBoardJSObject.handleAppRoleChanged('"+role+"')";
                        evaluateJs(script);
                    }
                }
            });
        }
    }

    private void registerEZBoardProxy() {
        // Runs after the proxy script in onPageFinished. It hands EZBoardAppProxy to the page's
        // EZBoardJSObject only when that value is a non-null object.
        String script = "if(EZBoardJSObject !== null && typeof(EZBoardJSObject) === 'object')\n" +
                "{\n" +
                "    console.log('registerProxy')\n" +
                "    EZBoardJSObject.registerProxy(EZBoardAppProxy)\n" +
                "}";
        evaluateJs(script);
    }

    private String getDefaultUrl() {
        // Uses the "default_url" argument when it is present, otherwise the default_web_page
        // string resource.
        String url = getArguments().getString(
                "default_url",
                getString(R.string.default_web_page));
        return url;
    }

    /**
     * Reads title, image, page and url from the first playlist item, and page falls back to the
     * item's src. An empty array or bad JSON throws inside the try, leaving "playlist" as the URL
     * and empty strings. The full JSON is passed too, the player window starts with 2 as the last
     * argument and previous/next enabled, and the display is paused.
     */
    private void openVideoPlaylist(String jsonData) {
        dismissProgressBar();
        Bundle args = new Bundle();

        Bundle webVideoBundle = new Bundle();
        String videoUrl = "playlist";
        String title = "";
        String image = "";
        String page = "";
        try {
            JSONObject playlistJson = new JSONObject(jsonData);
            JSONArray jsonArray = playlistJson.getJSONArray("playlist");
            JSONObject itemJSONObject = jsonArray.getJSONObject(0);
            videoUrl = itemJSONObject.optString("url", "playlist");
            title = itemJSONObject.optString("title", "");
            image = itemJSONObject.optString("image", "");
            page = itemJSONObject.optString("page", "");
            if (page.isEmpty()) {
                page = itemJSONObject.optString("src", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webVideoBundle.putString("com.teltetix.iezvu.urldivertinfoclass.video_url", videoUrl);
        webVideoBundle.putString("com.teltetix.remote.webUrl", page);
        webVideoBundle.putString("com.teltetix.MediaPlayerWindow.title", title);
        webVideoBundle.putString("com.teltetix.MediaPlayerWindow.thumbnail", image);
        args.putParcelable("com.teltetix.iezvu.urldivertinfoclass.web_video_bundle_item_key", webVideoBundle);
        args.putString("com.teltetix.MediaPlayerWindow.category", getArguments().getString("com.teltetix.MediaPlayerWindow.category"));
        args.putLong("total_duration", -1);
        args.putLong("current_time", 0);
        args.putString("media_url", "playlist");
        args.putString("com.teltetix.iezvu.urldivertinfoclass.playlist_bundle_item_key", jsonData);

        args.putBoolean("autoplay", true);
        args.putBoolean("show_open_file_menu_item", false);
        args.putString("subtitle_path", "");
        args.putBoolean("com.teltetix.MediaPlayerWindow.show_previous_next", true);
        args.putInt("starting_image_res_id", StandByImageHelper.getStandByImageResId(getArguments(), R.raw.start_streaming_media));
        args.putParcelable("com.teltetix.remote.MediaPlayerWindow.device_info", getDeviceInfo());
        AppManager.getInstance().showPlayerWindow(getActivity());
        AppManager.getInstance().startMediaPlayerWindow(getActivity(), args, 2);
        pauseDisplay();
    }

    /**
     * Carries a single media URL and its source type instead of a playlist. The player window
     * starts with 0 as the last argument and no previous/next flag, and the mirrored display is
     * paused while the player runs.
     */
    private void openStreamingVideo(String url, String page, String title, String image, String sid, String type) {
        dismissProgressBar();
        Bundle args = new Bundle();
        Bundle webVideoBundle = new Bundle();
        webVideoBundle.putString("com.teltetix.MediaPlayerWindow.title", title);
        webVideoBundle.putString("com.teltetix.remote.webUrl", page);
        webVideoBundle.putString("com.teltetix.MediaPlayerWindow.sid", sid);
        webVideoBundle.putString("com.teltetix.MediaPlayerWindow.thumbnail", image);
        args.putParcelable("com.teltetix.iezvu.urldivertinfoclass.web_video_bundle_item_key", webVideoBundle);
        args.putString("com.teltetix.MediaPlayerWindow.category", getArguments().getString("com.teltetix.MediaPlayerWindow.category"));
        args.putString("com.teltetix.iezvu.source_type_bundle_item_key", type);
        args.putLong("total_duration", -1);
        args.putLong("current_time", 0);
        args.putString("media_url", url);
        args.putBoolean("autoplay", true);
        args.putBoolean("show_open_file_menu_item", false);
        args.putString("subtitle_path", "");
        args.putInt("starting_image_res_id", StandByImageHelper.getStandByImageResId(getArguments(), R.raw.start_streaming_media));
        args.putParcelable("com.teltetix.remote.MediaPlayerWindow.device_info", getDeviceInfo());
        AppManager.getInstance().showPlayerWindow(getActivity());
        AppManager.getInstance().startMediaPlayerWindow(getActivity(), args, 0);
        pauseDisplay();
    }

    /**
     * Only the three categories that isMirroring reads from preferences are stored; for "ezboard"
     * or any other category nothing is written.
     */
    private void saveMirrorStatus(boolean isMirroring) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String category = getArguments().getString("com.teltetix.MediaPlayerWindow.category");
        SharedPreferences.Editor editor = sp.edit();
        if ("web".equals(category) ||
                "cloud_video".equals(category) ||
                "ezchannel".equals(category)) {
            editor.putBoolean(category + "_mirrorstatus", isMirroring);
            editor.commit();
        }
    }

    /**
     * Chrome client that turns page alerts into native dialogs, drives the progress bar and
     * favicon, logs console output and starts file choosers.
     */
    public class CustomWebClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.confirm();
                                }
                            }).setCancelable(false).create().show();
            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int progress) {
            // The bar is hidden at 100 percent; any lower value shows it and sets its progress.
            if (progress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                progressBar.invalidate();
            }
        }


        /**
         * A null icon keeps whatever onPageStarted already put in the favicon view.
         */
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (icon != null) {
                faviconView.setImageBitmap(icon);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (consoleMessage != null) {
                Logger.verbose("WebviewerFragment", " **Console [" + consoleMessage.sourceId() + "] ("
                        + consoleMessage.lineNumber() + ") [" + consoleMessage.message() + "]");
            }
            return true;
        }

        @Override
        public boolean onJsTimeout() {
            Logger.verbose("WebviewerFragment", "onJsTimeout");
            return false;
        }


        /**
         * Each openFileChooser variant stores the single-URI callback and opens an image-only
         * GET_CONTENT chooser under request code 1, which onActivityResult answers on pre-Lollipop
         * devices.
         */
        protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), 1);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(
                WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            boolean rc = true;
            if (WebViewerFragment.this.filePathCallback != null) {
                WebViewerFragment.this.filePathCallback.onReceiveValue(null);  // make sure to cancel existing value before re-assign value for filePathCallback
                WebViewerFragment.this.filePathCallback = null;
            }
            WebViewerFragment.this.filePathCallback = filePathCallback;
            // The chooser intent comes from the page's own parameters, such as accept types,
            // instead of the fixed image filter used by the older variants.
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                WebViewerFragment.this.filePathCallback = null;
                Toast.makeText(getActivity(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                rc = false;
            }
            return rc;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), 1);
        }


        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"),
                    1);
        }
    }
}
