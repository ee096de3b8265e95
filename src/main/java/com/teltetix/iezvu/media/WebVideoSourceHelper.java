/*
 * Finds a playable video behind a web page using an off-screen WebView. The constructor configures
 * a JavaScript-enabled WebView, starts a JsBridge whose listener receives detection results, and
 * loads a placeholder page. Every page finish injects configuration variables followed by a
 * detection script. Results arrive through the bridge as JSON and become VideoSourceCallback
 * calls, after which webView is cleared and the bridge stopped. Navigations are also inspected:
 * media paths are probed for their content type, and one custom scheme is resolved by fetching a
 * JSON description on a background thread.
 */
package com.teltetix.iezvu.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.ezdisplay.helper.JsBridge;
import com.teltetix.ezdisplay.service.MediaPlayerWindow;
import com.teltetix.ezdisplay.analytics.MediaCounter;
import com.teltetix.iezvu.helper.DynamicJsTool;
import com.teltetix.util.AppUtils;
import com.teltetix.util.AppUtils2;
import com.teltetix.util.Logger;
import com.delta.qumicast.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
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

public class WebVideoSourceHelper {
    /**
     * onVideoFound may run on worker threads, namely the content-type probe thread and the
     * link-resolving thread, so implementations cannot assume the main thread.
     */
    public interface VideoSourceCallback {
        void onVideoFound(String videoURL, String originalURL, String title, String image, String sid, String type);
        void onPlayListFound(String playlist);
        void onNoVideo();
    }
    private WebView webView;
    private VideoSourceCallback callback;
    private Context context;
    private DeviceInfo deviceInfo;
    private JsBridge jsBridge;
    /**
     * Never reset to false, so once the first pairing of page finish and playSource happens, every
     * later playSource evaluates at once.
     */
    private boolean pageLoaded = false;
    private String pendingScript;
    public WebVideoSourceHelper(Context context, DeviceInfo deviceInfo, VideoSourceCallback callback) {
        this.context = context;
        this.callback = callback;
        this.deviceInfo = deviceInfo;
        // WebView has to be created on the main thread, so this constructor must run there.
        this.webView = new WebView(context);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);  //Enable viewport support properties
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.2; Ezcast Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36" + "/ezcast");
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            // Matching is by substring, not by host, so a URL that only carries a listed entry in
            // its query also counts as an ad. A null URL is not an ad.
            private boolean isAdUrl(String url)
            {
                if(url != null) {
                    for (String adUrl : getAdUrls()) {
                        if (url.indexOf(adUrl) >= 0) {
                            return true;
                        }
                    }
                }
                return false;
            }

            // Builds a new list on every call.
            private List<String> getAdUrls()
            {
                List<String> urls = new ArrayList<String>();
                urls.add("//www.adcash.com");
                urls.add("//ziflx.trackvoluum.com");
                urls.add("//defend-android.com");
                urls.add("//yepwin.com");
                urls.add("//onclickads.net");
                urls.add("//admin.appnext.com");
                return urls;
            }

            // Returning true stops the WebView from loading the URL. Ad hosts are dropped, svtplay
            // links are handed to resolveIosVideoUrl, and a path with a supported media extension
            // still loads while its content type is checked in the background.
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Logger.verbose("WebVideoSourceHelper", "shouldOverrideUrlLoading:" + url);

                if (isAdUrl(url)) return true; // Leave the scene whenever we see ads.
                try {
                    URI uri = new URI(url);
                    // The extension of the path alone decides. Returning false lets the page keep
                    // loading while the probe runs.
                    if (uri.getPath() != null && MediaPlayerWindow.isSupportedMedia(AppUtils2.getExtension(uri.getPath()), true)) {
                        checkContentType(url);
                        return false;
                    }
                    else
                    if(url.startsWith("svtplay://")){
                        WebVideoSourceHelper.this.resolveInBackground(url);
                        return true;
                    }
                    else
                    if(uri.getHost() != null && uri.getPath() != null && uri.getQuery() != null && uri.getHost().endsWith("svtplay.se") && uri.getPath().equals("/app/android") && uri.getQuery().contains("play="))
                    {
                        // Rebuilds the link with the custom scheme and keeps every other
                        // component, so the resolver still finds the play parameter in the query.
                        URI svtUri = new URI("svtplay", uri.getUserInfo(), uri.getHost(), uri.getPort(), uri.getPath(), uri.getQuery(), uri.getFragment());
                        WebVideoSourceHelper.this.resolveInBackground(svtUri.toString());
                        return true;
                    }
                } catch (URISyntaxException e) {
                    // An unparseable URL falls through to normal loading.
                    e.printStackTrace();
                }
                return false;
            }

            private void checkContentType(final String url) {

                // Each probe gets its own single-thread pool. shutdown still lets the submitted
                // task finish, and the thread ends afterwards.
                ExecutorService pool = Executors.newFixedThreadPool(1);
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        HttpURLConnection conn = null;
                        try {
                            conn = (HttpURLConnection) new URL(url).openConnection();
                            conn.setRequestMethod("GET");
                            // Reading the header implicitly opens the connection and sends the
                            // request.
                            String contentType = conn.getHeaderField("Content-Type");
                            // Anything that is not HTML counts as video, including a missing
                            // header. For example, "video/mp4" is reported, while "text/html;
                            // charset=utf-8" is not. Every failure is dropped silently.
                            if(contentType == null || !contentType.contains("text/html")) {
                                WebVideoSourceHelper.this.callback.onVideoFound(url,"","","","","");
                            }
                        } catch (MalformedURLException e) {
                            return;
                        } catch (IOException e) {
                            return;
                        } catch (Exception e) {
                            return;
                        }
                        finally
                        {
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                    }
                });
                pool.shutdown();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            }
            // Two events must both happen before pendingScript runs: this page finish and a
            // playSource call. Whichever comes first only sets pageLoaded; the second one
            // evaluates the script. The video-detecting script is injected on every finish.
            @Override
            public void onPageFinished(WebView view, String url) {
                WebVideoSourceHelper.this.injectJavaScriptToDetectVideoElement();
                if(pageLoaded){
                    if(pendingScript != null)
                        evaluateScript(pendingScript);
                    pendingScript = null;
                }
                else
                    pageLoaded = true;

            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Logger.verbose("WebVideoSourceHelper", "shouldInterceptRequest:" + url);
                WebResourceResponse response = null;
                if(url.equalsIgnoreCase("http://connect.qq.com/widget/loader/loader.js")
                    || url.startsWith("http://dwtracking.sdo.com/ku6.gif")
                    || url.startsWith("http://m.ku6.com/statics/js/jquery.min.map")
                    || url.startsWith("http://main.gslb.ku6.com/s")
                    || url.startsWith("http://m.ku6.com/api.php?op=follow_favorite")){
                    InputStream stream = new ByteArrayInputStream(new String("var WTF;").getBytes());
                    response = new WebResourceResponse("text/javascript","UTF-8",stream);
                }
                return response;
            }

        });
        setUpJsBridge();
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // This placeholder load triggers the first onPageFinished, which injects the detection
        // script and either sets pageLoaded or drains pendingScript.
        webView.loadDataWithBaseURL("http://localhost/", "<html><body>Yo~ Yo! Check it out!</body></html>", "text/html", "utf-8",null);


    }
    /**
     * "stream" sources skip the page. The bridge listener is detached and the bridge stopped, then
     * the URL is reported as both video and original address with an empty sid. Every other type
     * goes through playSource. A null source_type throws.
     */
    public void playVideo(String url, String title, String image, String source_type){
        if(source_type.equals("stream")){
            jsBridge.setListener(null);
            jsBridge.stop();
            callback.onVideoFound(url,url,title,image,"",source_type);
        }
        else
        {
            playSource(url,title,image,source_type);
        }
    }

    /**
     * Runs on a new thread because the caller is on the main thread, where Android forbids network
     * access.
     */
    private void resolveInBackground(final String newUrl){
        new Thread(new Runnable() {
            @Override
            public void run() {
                resolveIosVideoUrl(newUrl);
            }
        }).start();
    }

    /**
     * Reads the play query parameter as a URL, downloads JSON and walks video.videoReferences for
     * the first entry whose playerType is "ios". For example, with
     * [{playerType:"flash"},{playerType:"ios",url:X}] it reports X and returns true. If nothing
     * matches, no callback fires and false is returned. Network and JSON failures, including a
     * missing key, report onNoVideo.
     */
    private boolean resolveIosVideoUrl(String newUrl){
        String url = newUrl;
        Uri uri = Uri.parse(url);
        if (uri != null) {
            try {
                URL id_url = new URL(uri.getQueryParameter("play")
                );
                HttpURLConnection urlConnection = (HttpURLConnection) id_url.openConnection();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                AppUtils2.copyStream(urlConnection.getInputStream(), baos);
                JSONObject json = new JSONObject(baos.toString());
                JSONObject video = json.getJSONObject("video");
                JSONArray array = video.getJSONArray("videoReferences");
                for(int i=0;i<array.length();i++){
                    JSONObject ref = array.getJSONObject(i);
                    if(ref.getString("playerType").equals("ios")) {
                        callback.onVideoFound(ref.getString("url"),"","","","","");
                        return true;
                    }
                }

            } catch (MalformedURLException e) {
                callback.onNoVideo();
                e.printStackTrace();
            } catch (IOException e) {
                callback.onNoVideo();
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onNoVideo();
            }
            finally {
                // Runs on every path, including after the early return, so the helper is finished
                // after one resolution whatever the outcome.
                webView = null;
                jsBridge.stop();
            }
        }
        return false;
    }
    /**
     * The configuration prefix comes first, then a detection script. The resource copy is chosen
     * when either version is missing or the resource version sorts higher; otherwise the saved
     * copy is used. Versions are compared as strings, so resource "1.10" against saved "1.9" picks
     * the saved copy, because '1' sorts before '9'. Only a missing resource is caught.
     */
    private void injectJavaScriptToDetectVideoElement(){
        Logger.verbose("WebVideoSourceHelper", "injectJavaScriptToDetectVideoElement");
        try {
            String script = buildScript(collectScriptVariables());
            DynamicJsTool tool = new DynamicJsTool(context);
            String scriptFromRes = tool.getScriptSource();
            String scriptFromSave = tool.getSavedVersion();
            String resVersion = tool.extractVersion(scriptFromRes);
            String saveVersion = tool.extractVersion(scriptFromSave);
            String javascript = "";

            if (saveVersion == null || resVersion == null)
                javascript = scriptFromRes;
            else if(resVersion.compareTo(saveVersion) > 0)
                javascript = scriptFromRes;
            else
                javascript = scriptFromSave;
            evaluateScript(script + javascript);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void evaluateScript(String script)
    {
        // Once webView has been cleared after a result, scripts are ignored.
        if(webView!=null) {
            // From API 19 on, the script is evaluated and its result is logged; older versions
            // load a javascript: URL and get no result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(script, new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object o) {
                        logResult((String) o);
                    }

                    public void logResult(String result) {
                        Logger.error("WebVideoSourceHelper", "evaluateJavaScript ReceiveValue: " + (result == null ? "null" : result));
                    }
                });
            } else {
                webView.loadUrl("javascript:" + script);
            }
        }
    }

    /**
     * Boolean and Integer values are written bare, and everything else is quoted. For example,
     * true becomes var AM_VIDEO_QUALITY_PREFERENCE=true; and the string "true" becomes var
     * AM_SUPPORT_CACHE="true";. A null value becomes the string "null". HashMap order is
     * unspecified, so the order of the declarations can vary.
     */
    private String buildScript(Map<String, Object> configs) {
        StringBuilder sb = new StringBuilder();

        for (String key : configs.keySet()) {
            Object value = configs.get(key);

            if ((value instanceof Boolean) || (value instanceof Integer)) {
                sb.append("var " + key + "=" + value + ";");
            } else {
                sb.append("var " + key + "=" + toJsStringLiteral(String.valueOf(value)) + ";");
            }
        }
        return sb.toString();
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == '\'' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
        return sb.toString();
    }
    /**
     * Returns an empty string for a null or empty key, missing device info or a missing parameter.
     */
    private String getDeviceParameter(String key) {
        return (key == null || key.isEmpty() || getDeviceInfo() == null || getDeviceInfo().getParameter(key) == null)
                ? "" : getDeviceInfo().getParameter(key);
    }
    private DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }
    /**
     * Each key becomes a global var in the injected prefix. Needs jsBridge to exist already, and
     * the quality flag defaults to true when the preference was never saved.
     */
    private Map<String, Object> collectScriptVariables() {
        String internalServerUrl = jsBridge.getServerUrl();
        Boolean isOriginQuality = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AM_VIDEO_QUALITY_PREFERENCE", true);
        String locale = Locale.getDefault().toString() != null ? Locale.getDefault().toString() : "";
        String dongleSsid = getDeviceParameter("hostname");
        String dongleFirmware = getDeviceParameter("srcvers");
        String dongleMac = getDeviceParameter("deviceid");
        String appMac = AppUtils.getMacAddress(context);
        String appVersion = RegionUtils.getAppVersion(context);
        String osVersion = Build.VERSION.RELEASE != null ?  Build.VERSION.RELEASE : "";
        String mobileDevice = Build.MODEL != null ? Build.MODEL : "";
        String jsVersion = context.getResources().getString(R.string.ezcast_js_version) != null ?
                context.getResources().getString(R.string.ezcast_js_version) : "";
        Map<String, Object> configs = new HashMap<>();
        configs.put("AM_INTERNAL_SERVER_URL", internalServerUrl);
        configs.put("AM_VIDEO_QUALITY_PREFERENCE", isOriginQuality);
        configs.put("AM_LOCALE", locale);
        configs.put("AM_DONGLE_SSID", dongleSsid);
        configs.put("AM_DONGLE_FIRMWARE", dongleFirmware);
        configs.put("AM_DONGLE_MAC", dongleMac);
        configs.put("AM_APP_MAC", appMac);
        configs.put("AM_APP_VERSION", appVersion);
        configs.put("AM_OS_VERSION", osVersion);
        configs.put("AM_MOBILE_DEVICE", mobileDevice);
        configs.put("AM_JS_VERSION", jsVersion);
        configs.put("AM_SUPPORT_CACHE", "true");
        return configs;
    }
    /**
     * Absent or JSON-null fields become null. An "html" source type is not reported; it is passed
     * to playSource to play inside the page, while every other type goes to the callback. A null
     * string is ignored, and malformed JSON throws to the bridge listener.
     */
    public void handleVideoFound(String string) throws JSONException {
        if (string != null) {
            Logger.verbose("WebVideoSourceHelper", "findVideoObject: " + string);
            JSONObject message = new JSONObject(string);
            if (message != null) {
                String url = message.isNull("src") ? null : message.getString("src");
                String originalURL = message.isNull("page") ? null : message.getString("page");
                String title = message.isNull("title") ? null : message.getString("title");
                String image = message.isNull("image") ? null : message.getString("image");
                String sid = message.isNull("sid") ? null : message.getString("sid");
                String videoType = message.isNull("source_type") ? null : message.getString("source_type");

                if (videoType != null && videoType.equalsIgnoreCase("html")) {
                    playSource(url,title,image,videoType);
                } else {
                    callback.onVideoFound(url, originalURL, title, image, sid, videoType);
                }
            } else {
                callback.onNoVideo();
            }
        }
    }
    private void setUpJsBridge() {
        jsBridge = JsBridge.create(context,0,"/service");
        // The bridge has to be created before collectScriptVariables reads its internal server URL
        // during script injection.
        jsBridge.start();
        // Each result ends the session: webView is cleared and the bridge stopped, even when
        // parsing fails.
        jsBridge.setListener(new JsBridge.JsBridgeListener() {
            @Override
            public void onVideoFound(String setting) {
                try {
                    Logger.verbose("WebVideoSourceHelper", "videoDidFound");
                    handleVideoFound(setting);
                } catch (JSONException e) {
                    Logger.error("WebVideoSourceHelper", "videoDidFound error: " + e.getMessage());
                }
                webView = null;
                jsBridge.stop();
            }

            @Override
            public void onPlaylistFound(String playListJSON) {
                callback.onPlayListFound(playListJSON);
                webView = null;
                jsBridge.stop();
                Logger.error("WebVideoSourceHelper", "playListDidFound");
            }
        });
    }

    /**
     * Counts every call, strips newlines from the title (for example "Line1\nLine2" becomes
     * "Line1Line2"), and turns a null image into an empty string and a null videoType into "null".
     * A null src is only counted.
     */
    public void playSource(String src, String title, String image, String videoType) {
        MediaCounter.getInstance().increment();
        String _title = (title == null) ? "" : title.replaceAll("\\n","");
        String _image = (image == null) ? "" : image;
        if (src != null) {
            pendingScript = "window[NAMESPACE]['core']['playlist'].play(" + toJsStringLiteral(src) + "," + toJsStringLiteral(_title) + "," + toJsStringLiteral(_image) + "," + toJsStringLiteral(String.valueOf(videoType)) + ")";
            if (pageLoaded) {
                evaluateScript(pendingScript);
                pendingScript = null;
            }
            else
                pageLoaded = true;
        }
    }

}
