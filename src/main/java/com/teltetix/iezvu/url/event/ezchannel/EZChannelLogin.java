/*
 * Runs the channel's browser login inside a WebView and keeps the resulting token in preferences.
 * The constructor prepares the WebView with JavaScript, DOM storage, cookies and a fixed user
 * agent, and installs a client that watches navigations for the ezchannel login callback.
 * startLogin loads the redirect page; when the server redirects to the callback, the token is
 * saved and the listener told, or onAuthFailed is called for an error callback. getToken and
 * saveToken are static, so other classes read and write the same stored token without an instance.
 */
package com.teltetix.iezvu.url.event.ezchannel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.helper.WebUrlBuilder;

/**
 * To use EZ Channel to login.
 *
 */
public class EZChannelLogin {

    /**
     * Besides naming log output, TAG is passed to the RegionUtils preference calls for the token.
     */
    public static final String TAG = EZChannelLogin.class.toString();
    private EZChannelLoginWebview webView;
    private LoginResultListener listener;
    private Context context;

    /**
     * Interface to know if the login is a success or not.
     */
    public interface LoginResultListener{
        public void onTokenReceived(String token);
        public void onAuthFailed();
    }

    private void setListener(LoginResultListener listener) {
        this.listener = listener;
    }

    /**
     * Create a EZChannel Login objct.
     *
     * @param context Context
     * @param listener receives the login result, may be null
     */
    public EZChannelLogin(Context context, LoginResultListener listener) {
        // context must be set before initWebView, which uses it to build the WebView and write
        // preferences.
        this.context = context;
        initWebView();
        setListener(listener);
    }

    /**
     * Start to login process in a WebView.
     */
    public void startLogin() {
        webView.loadLoginPage();
    }

    /**
     * Logout EZChannel
     */
    public void logout() {
        // The logout URL carries the current token, so it is read before saveToken overwrites it
        // with an empty string.
        webView.loadUrl(WebUrlBuilder.getServiceHost(context, "https://channel.service.example") + "/ez/auth/logout?token=" + getToken(context));
        saveToken(context, "");
    }

    /**
     * Get EZ Channel login webview.
     * @return EZChannelLogin Webview
     */
    public EZChannelLoginWebview getWebView() {
        return webView;
    }

    /**
     * Read the stored EZ Channel token.
     */
    public static final String getToken(Context context) {
        return RegionUtils.getPreference(context, "com.teltetix.iezvu.url.event.ezchannel.token.key", TAG);
    }

    /**
     * Store the EZ Channel token.
     */
    public static void saveToken(Context context, String value) {
        RegionUtils.setPreference(context, value, "com.teltetix.iezvu.url.event.ezchannel.token.key", TAG);
    }

    @SuppressLint("NewApi")
    private void initWebView() {
        try {

            // createInstance must run before the getInstance call used for the sync below.
            CookieSyncManager.createInstance(context);
            if (webView == null) {
                webView = new EZChannelLoginWebview(context);
            }

            webView.setWebViewClient(new LoginPageClient());

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setBlockNetworkLoads(false);
            webSettings.setSupportZoom(true);

            // The saved agent is the WebView's default agent plus /ezcast, read before
            // setUserAgentString replaces it with the fixed string.
            saveUserAgent(webSettings.getUserAgentString() + "/ezcast");
            webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.2; Ezcast Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36" + "/ezcast");

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // setAcceptThirdPartyCookies exists only from API 21, hence the version check and the
            // NewApi suppression.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }

            CookieSyncManager.getInstance().sync();

        } catch (Exception ex){
            Log.e("EZChannelLodin", "Init WebView exception " + Log.getStackTraceString(ex));
        } catch(Error ex){
            Log.e("EZChannelLodin", "Init WebView error " + Log.getStackTraceString(ex));
        }

    }

    private void saveUserAgent(String userAgent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor = prefs.edit();
        editor.putString("com.teltetix.ezdisplay.user_agent", userAgent);
        editor.commit();
    }

    /**
     * EZ Channel login web view.
     */
    public class EZChannelLoginWebview extends WebView {
        public EZChannelLoginWebview(Context context) {
            super(context);
        }

        public void loadLoginPage() {
            loadUrl(WebUrlBuilder.getServiceHost(context, "https://channel.service.example") + "/ez/auth/login/redirect?login_redirect_url=ezchannel%3A%2F%2Fapp.example%2Flogin&os=android");
        }
    }

    private class LoginPageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean done = false;
            if (url.startsWith("ezchannel://app.example/login?token=")) {
                done = true;
                Uri uri = Uri.parse(url);
                String token = uri.getQueryParameter("token");
                EZChannelLogin.saveToken(context, token);
                if (listener != null) {
                    listener.onTokenReceived(token);
                }
            } else if (url.startsWith("ezchannel://app.example/login?error=login")) {
                done = true;
                Log.e("EZChannelLodin", "Auth failed");
                if (listener != null) {
                    listener.onAuthFailed();
                }
            }
            return done;
        }
    }
}
