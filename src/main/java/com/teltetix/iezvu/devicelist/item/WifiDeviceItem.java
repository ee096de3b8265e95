/*
 * Turns a Wi-Fi scan result into a selectable device-list entry, gets the phone onto that network,
 * then searches it for a device. select picks one of three paths. If the phone is already on the
 * SSID, it waits and searches. If the SSID was recorded as failed, or auto-connect is off, it asks
 * the user through a dialog. Otherwise it joins a saved or newly added network while a 10 second
 * timer races a network-state receiver; the winner cancels or unregisters the other. Failed SSIDs
 * persist in default SharedPreferences as a JSON array, and the handler, timeout task, receiver
 * and password field are per-instance state shared by these steps.
 */
package com.teltetix.iezvu.devicelist.item;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.helper.GetDeviceInfoHelper;
import com.teltetix.iezvu.settings.AppConfig;
import com.delta.qumicast.R;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The wrapped device must be a ScanResult: every accessor casts it, so any other type fails with
 * ClassCastException on first use.
 */
public class WifiDeviceItem extends DeviceItem {

    private EditText passwordInput;
    private WifiStateReceiver wifiReceiver;
    /**
     * Built with the default constructor, so it binds to the Looper of the thread that creates
     * this item; timeouts run on that thread.
     */
    Handler handler = new Handler();
    /**
     * Only the latest posted timeout is kept: a second postTimeout overwrites the reference, and
     * cancelTimeout can then remove only that newest one.
     */
    Runnable timeoutTask;

    /**
     * Outcomes passed to onDeviceItemSelected when no device is found; a found device goes to
     * onDeviceSelected instead.
     */
    public enum ConnectResult {
        WIFI_PASSWORD_ERROR,
        WIFI_PASSWORD_ERROR_LOLIPOP_HIGHER,
        DIALOG_CANCELLED,
        SEARCH_TIME_OUT,
    }

    public WifiDeviceItem(Object device) {
        super(device);
    }

    private ScanResult scanResult() {
        return (ScanResult) getDevice();
    }

    @Override
    public String getDisplayName() {
        return scanResult().SSID;
    }

    @Override
    public String getName() {
        return getDisplayName();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getIconResId() {
        // Lowercasing does not change the result, since each pattern already accepts both cases.
        // The whole SSID must match, and the separator before the eight hex digits picks the icon:
        // "Room_1a2b3c4d" gets list_pro, "Room-1a2b3c4d" gets list_ez, "Room#1a2b3c4d" gets
        // list_music. Any other character, such as a dot, falls through to the default icon.
        String ssid = scanResult().SSID.toLowerCase();

        if (matchesPattern(ssid, "[a-zA-Z0-9\\s]+_[0-9A-Fa-f]{8}")) {
            return R.drawable.list_pro;
        }
        if (matchesPattern(ssid, "[a-zA-Z0-9\\s]+-[0-9A-Fa-f]{8}")) {
            return R.drawable.list_ez;
        }
        if (matchesPattern(ssid, "[a-zA-Z0-9\\s]+#[0-9A-Fa-f]{8}")) {
            return R.drawable.list_music;
        }

        return R.drawable.dongle_list_icon;
    }

    @Override
    public void select(final Context context, final SelectionListener listener) {
        // The platform may report the SSID wrapped in quotes, so they are removed before comparing
        // with the raw scan SSID.
        String connectedSsid = stripQuotes(RegionUtils.getCurrentSsid(context));
        String selectedSsid = getDisplayName();

        // Case 1: already connected
        if (connectedSsid != null && connectedSsid.equals(selectedSsid)) {
            // Already on the target network, so no connect step is needed; the search starts after
            // a fixed 2 second delay.
            new Handler().postDelayed(new Runnable() {
                @Override

                public void run() {
                    connectViaSearch(context, listener);
                }
            }, 2000);

            return;
        }

        // Case 2: need connection flow
        if (isAssumeFailed(context, getDisplayName()) || AppConfig.isAutoConnectDisabled()) {
            // Android 5.0+ --> Device Setting
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                showWifiSettingsDialog(context, listener);
            }
            // Android 4.x --> Enter Password
            else {
                showPasswordDialog(context, getDisplayName(), listener);
            }
        } else {
            // The timer is posted before connecting and registering the receiver, so it runs
            // however the connect attempt ends. Because connectSavedNetwork marks the SSID as
            // failed before the timer can fire, the timeout normally takes the dialog branch.
            // SEARCH_TIME_OUT is reported only if that mark was not stored.
            postTimeout(new TimeoutListener() {
                @Override
                public void onTimeout() {
                    unregisterStateReceiver(context);
                    if (listener != null) {
                        if (isAssumeFailed(context, getDisplayName())) {
                            // Android 5.0+ --> Device Setting
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                showWifiSettingsDialog(context, listener);
                            } else {
                                // Android 4.x --> Enter Password
                                showPasswordDialog(context, getDisplayName(), listener);
                            }

                        } else {
                            listener.onDeviceItemSelected(ConnectResult.SEARCH_TIME_OUT);
                        }
                    }
                }
            }, 10 * 1000);

            // The receiver is registered after the connect request, so it waits for the state
            // broadcast this request produces.
            connectSavedNetwork(context);
            registerStateReceiver(context, getDisplayName(), listener);
        }
    }

    /**
     * Removes every double quote, not just outer ones: "\"Room-1\"" becomes Room-1. Null or empty
     * input gives null, which callers treat as not connected.
     */
    public static String stripQuotes(String ssid) {
        if (ssid == null || ssid.isEmpty()) return null;
        return ssid.replaceAll("\"", "");
    }

    @Override
    public boolean isRemoteControllable() {
        return true;
    }

    /**
     * Reuses a saved profile when one exists; otherwise it adds a WPA profile whose password comes
     * from deriveDeviceId. The SSID is marked failed in both cases, so a later selection goes
     * straight to the dialogs even if this attempt succeeds.
     */
    private void connectSavedNetwork(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration wifiConfiguration = findConfiguredNetwork(getDisplayName(), context, wifiManager);
        if (wifiConfiguration != null) {
            wifiManager.enableNetwork(wifiConfiguration.networkId, true);
        } else {
            //connect it with auto generate password.
            String password = deriveDeviceId(getDisplayName());
            addNetwork(context, getDisplayName(), password);
        }

        markAssumeFailed(context, getDisplayName());
    }

    /**
     * Saved profiles keep the SSID in quotes, so the scan SSID is wrapped before comparing. The
     * first match wins, and a null list from the manager gives null.
     */
    private WifiConfiguration findConfiguredNetwork(String ssid, Context context, WifiManager wifiManager) {
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks != null) {
            for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                if (wifiConfiguration.SSID != null && wifiConfiguration.SSID.equals("\"" + ssid + "\"")) {
                    return wifiConfiguration;
                }
            }
        }
        return null;
    }

    /**
     * The OK button opens no settings screen itself; it only reports
     * WIFI_PASSWORD_ERROR_LOLIPOP_HIGHER and leaves the next step to the listener.
     */
    private void showWifiSettingsDialog(Context context, SelectionListener listener) {
        // create dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Go to Wifi Setting");

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                listener.onDeviceItemSelected(ConnectResult.WIFI_PASSWORD_ERROR_LOLIPOP_HIGHER); //connect failed
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                listener.onDeviceItemSelected(ConnectResult.DIALOG_CANCELLED);
                return;
            }
        });

        AlertDialog d=alert.create();
        d.show();

    }

    private void showPasswordDialog(final Context context, final String ssid, final SelectionListener listener) {
        // create dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Input Password");

        passwordInput = new EditText(context);
        alert.setView(passwordInput);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Only an eight-character entry starts a connect attempt. Any other length closes
                // the dialog without calling the listener. On this path the timeout always reports
                // WIFI_PASSWORD_ERROR, because no other fallback is left.
                if (passwordInput.getText().toString().length() == 8) {
                    postTimeout(new TimeoutListener() {
                        @Override
                        public void onTimeout() {
                            unregisterStateReceiver(context);
                            listener.onDeviceItemSelected(ConnectResult.WIFI_PASSWORD_ERROR);
                        }
                    }, 10 * 1000);

                    addNetwork(context, ssid, passwordInput.getText().toString());
                    registerStateReceiver(context, getDisplayName(), listener);
                }
                hideKeyboard(context);
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                listener.onDeviceItemSelected(ConnectResult.DIALOG_CANCELLED);
                hideKeyboard(context);
            }
        });

        alert.create().show();
        showKeyboard(context);
    }

    /**
     * Builds one profile that allows both WPA and RSN with TKIP and CCMP, so the same profile
     * works whichever of these the access point uses. Both SSID and key are quoted, which marks
     * them as ASCII text.
     */
    private void addNetwork(Context context, String ssid, String password) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.SSID = "\"" + ssid + "\"";
        wifiConfig.preSharedKey = "\"" + password + "\"";
        wifiConfig.status = WifiConfiguration.Status.ENABLED;

        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);

        // addNetwork returns -1 on failure; then nothing is enabled or saved and the caller only
        // learns of it through the timeout.
        int newNetworkId = wifiManager.addNetwork(wifiConfig);
        if (newNetworkId != -1) {
            List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            // Looks the profile up again by quoted SSID rather than by newNetworkId, so an older
            // saved profile with the same SSID is enabled first if it comes earlier in the list.
            // enableNetwork with true also disables the other networks.
            for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                if (wifiConfiguration.SSID != null && wifiConfiguration.SSID.equals("\"" + ssid + "\"")) {
                    wifiManager.enableNetwork(wifiConfiguration.networkId, true);
                    wifiManager.saveConfiguration();
                    break;
                }
            }
        }
    }

    /**
     * Runs once the phone is on the target network. The target name is set only for a non-empty
     * SSID. A timeout falls back to the same dialogs as select, and the first device that passes
     * the filter goes to onDeviceSelected.
     */
    private void connectViaSearch(final Context context, final SelectionListener listener) {
        String ssid = scanResult().SSID;

        GetDeviceInfoHelper helper = new GetDeviceInfoHelper(context);
        if (ssid != null && !ssid.isEmpty()) {
            helper.setTargetName(ssid);
        }

        helper.setSearchListener(new GetDeviceInfoHelper.SearchListener() {
            @Override
            public void onTimeout() {
                if (listener != null) {
                    if (isAssumeFailed(context, getDisplayName())) {
                        // Android 5.0+ --> Device Setting
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            showWifiSettingsDialog(context, listener);
                        } else {
                            // Android 4.x --> Enter Password
                            showPasswordDialog(context, getDisplayName(), listener);
                        }
                    } else {
                        listener.onDeviceItemSelected(ConnectResult.SEARCH_TIME_OUT);
                    }
                }
            }

            @Override
            public void onDeviceFound(DeviceInfo deviceInfo) {
                if (listener != null) {
                    listener.onDeviceSelected(deviceInfo);
                }
            }
        });

        // Only PigeonDeviceInfo results count as found; all others are ignored by the search.
        helper.setFilter(new GetDeviceInfoHelper.DeviceFilter() {
            @Override
            public boolean accept(DeviceInfo deviceInfo) {
                return (deviceInfo instanceof PigeonDeviceInfo);
            }
        });
        helper.search();
    }

    /**
     * Returns "00000000" for a '#' SSID with a hex tail when that option is on, and "" when the
     * separator is absent. Otherwise at least eight characters must follow the last separator, or
     * the array read throws ArrayIndexOutOfBoundsException.
     */
    public String deriveDeviceId(String ssid) {
        if (hasHexSuffix(ssid)) {
            return defaultSuffix();
        }

        int strIndex = ssid.lastIndexOf(AppConfig.getSsidSeparator());
        if (strIndex < 0) {
            return "";
        }
        char[] charArray = ssid.substring(strIndex + 1)
                .toCharArray();//extract and convert to char array then convert to integer
        // Chars 0 and 1 both land unshifted and the rest step by 4 bits, so the nibbles overlap.
        // For a tail of "00000000" (each 0x30) the OR gives 0x33333330, which is 858993456.
        int suffix = charArray[0] | (charArray[1]
                | (charArray[2] << 4) | (charArray[3] << 8)
                | (charArray[4] << 12) | (charArray[5] << 16) | (charArray[6] << 20)
                | (charArray[7] << 24));
        // ASCII chars keep suffix non-negative, so this lands in 10000000..99999999, an
        // eight-digit string. Continuing the example: 858993456 % 90000000 = 48993456, plus
        // 10000000 gives "58993456".
        return (10000000 + (suffix % 90000000)) + "";
    }

    /**
     * True only when the hash option is on and the text after the last '#' is exactly eight hex
     * digits, e.g. "Speaker#00AB12CD".
     */
    private boolean hasHexSuffix(String ssid) {
        if (AppConfig.isHashSuffixEnabled()) {
            if (ssid.contains("#")) {
                int s = ssid.lastIndexOf("#");
                if (s >= 0) {
                    ssid = ssid.substring(s + 1);
                    return ssid.length() == 8 && ssid.matches("[0-9A-Fa-f]{8}");
                }
            }
        }
        return false;
    }

    private String defaultSuffix() {
        return "00000000";
    }

    private boolean matchesPattern(String ssid, String pattern) {
        if (ssid == null) return false;
        return ssid.matches(pattern);
    }

    /**
     * Reads the stored JSON array of SSIDs. A missing key, an empty string or malformed JSON all
     * give false, and the comparison is exact and case-sensitive.
     */
    private boolean isAssumeFailed(Context context, String ssid) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String failed = prefs.getString("devicelist.assume_failed_string", "");

        try {
            if (!failed.isEmpty()) {
                JSONArray jsonArray = new JSONArray(failed);
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getString(i).equals(ssid)) return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Appends without checking for an existing entry, so repeated attempts store the SSID more
     * than once; isAssumeFailed still works since any match returns true.
     */
    public static void markAssumeFailed(Context context, String ssid) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String failed = prefs.getString("devicelist.assume_failed_string", "");

        try {
            JSONArray jsonArray;
            if (failed.isEmpty()) {
                jsonArray = new JSONArray();
            } else {
                jsonArray = new JSONArray(failed);
            }

            jsonArray.put(ssid);

            saveStringPreference(context, jsonArray.toString(), "devicelist.assume_failed_string");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * commit writes synchronously, so the mark is on disk before connectSavedNetwork returns and
     * the timeout check reads it.
     */
    private static void saveStringPreference(Context context, String json, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, json);
        editor.commit();
    }

    /**
     * Forces the soft keyboard only when the password field actually takes focus; the toggle is
     * global, so hideKeyboard must undo it.
     */
    private void showKeyboard(Context context) {
        if (context == null) {
            return;
        }
        if (passwordInput != null) {
            if (passwordInput.requestFocus()) {
                // 顯示鍵盤
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    /**
     * Depends on passwordInput from showPasswordDialog; it is called only from that dialog's
     * buttons, after the field exists.
     */
    private void hideKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
    }

    /**
     * Keeps one receiver in a field. Registering again replaces the reference, and any earlier
     * receiver can then no longer be unregistered through this object.
     */
    private void registerStateReceiver(Context context, String item, SelectionListener listener) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiReceiver = new WifiStateReceiver();
        wifiReceiver.setExpectedSsid(item);
        wifiReceiver.setCallback(new NetworkChangeListener() {
            @Override
            public void onNetworkChanged(Intent intent) {
                // Cancels the timer first so the timeout cannot also report; unregistering
                // afterwards makes any later broadcasts go nowhere.
                cancelTimeout();
                //Success.
                connectViaSearch(context, listener);
                unregisterStateReceiver(context);

            }
        });
        context.registerReceiver(wifiReceiver, intentFilter);
    }

    /**
     * Synchronized and null-checked so the timeout and success paths can both call it. The second
     * call does nothing, and an unregister error is swallowed.
     */
    synchronized private void unregisterStateReceiver(Context context) {
        try {
            if (wifiReceiver != null) {
                context.unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts through the shared handler; the delay is in milliseconds, so callers pass 10 * 1000
     * for ten seconds.
     */
    private void postTimeout(final TimeoutListener timeoutListener, int postTime) {
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                timeoutListener.onTimeout();
            }
        };
        handler.postDelayed(timeoutTask, postTime);
    }

    private void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
        timeoutTask = null;
    }

    public interface TimeoutListener {
        void onTimeout();
    }

    /**
     * Matches by SSID alone: any network state broadcast naming the expected SSID triggers the
     * callback, whatever the NetworkInfo state.
     */
    private class WifiStateReceiver extends BroadcastReceiver {
        private String expectedSsid;
        private NetworkChangeListener callback;

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo ni = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

            if (ni != null) {
                String connectedSsid = ni.getExtraInfo();

                // 如果 extraInfo 是 null，改用 RegionUtils.getCurrentSsid(context)
                if (connectedSsid == null) {
                    connectedSsid = RegionUtils.getCurrentSsid(context);
                }

                connectedSsid = stripQuotes(connectedSsid);

                // A broadcast with no SSID, even after the fallback lookup, is ignored rather than
                // treated as a mismatch.
                if (connectedSsid == null || connectedSsid.isEmpty()) return;

                // expectedSsid is the unquoted scan SSID, so it compares directly with the
                // stripped value.
                if (connectedSsid.equals(expectedSsid)) {
                    callback.onNetworkChanged(intent);
                }
            }
        }


        public void setCallback(NetworkChangeListener callback) {
            this.callback = callback;
        }

        public void setExpectedSsid(String ssid) {
            this.expectedSsid = ssid;
        }
    }

    public interface NetworkChangeListener {
        void onNetworkChanged(Intent intent);
    }
}
