/*
 * Base activity for choosing and connecting to a cast device. Filters registered in onCreate are
 * handed to a device list dialog, which is shown only while no device is connected. Picking an
 * item dismisses the dialog and, unless it is already the current device, starts the item's
 * selection. The selection result either records the device in AppManager and marks the state
 * connected, or reports failure and reopens the list. While resumed, the activity listens for
 * device changes and writes the device's SSID and name into views that subclasses provide.
 */
package com.teltetix.iezvu.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.api.ApiManager;
import com.teltetix.iezvu.settings.AppConfig;
import com.teltetix.iezvu.demo.DemoDeviceInfo;
import com.teltetix.iezvu.devicelist.DeviceListDialog;
import com.teltetix.iezvu.devicelist.filter.DeviceFilter;
import com.teltetix.iezvu.devicelist.filter.DeviceVisibilityFilter;
import com.teltetix.iezvu.devicelist.filter.SsidGroupFilter;
import com.teltetix.iezvu.devicelist.item.DeviceItem;
import com.teltetix.iezvu.devicelist.item.WifiDeviceItem;
import com.delta.qumicast.R;

import java.util.ArrayList;

public abstract class DeviceActivity extends Activity implements ApiManager.DeviceInfoListener, DeviceListDialog.DeviceListDialogListener {
    // 0 while not connected, 2 once a device is connected
    protected int connectionState = 0;
    /**
     * Filters passed to each new device list dialog in insertion order; addDeviceListItem skips
     * any entry equal to one already present.
     */
    private ArrayList<DeviceFilter> deviceListItems = new ArrayList<DeviceFilter>();
    /**
     * Holds the open list dialog; null means none is showing, which showDeviceListDialog requires
     * before it opens another.
     */
    private DeviceListDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both default filters are registered during super.onCreate, so filters a subclass adds
        // afterwards come after them.
        addDeviceListItem(new DeviceVisibilityFilter());
        addDeviceListItem(new SsidGroupFilter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppManager.getInstance().getPlayer().addDeviceInfoListener(this);
        // Refreshes the labels from the stored device right away, since a device chosen earlier
        // produces no new change callback.
        updateDisplayInfo(AppManager.getInstance().getDeviceInfo());
        if (AppConfig.isMirrorEnabled()) {

            // Collapses the status view to zero height as well as hiding it, because INVISIBLE
            // alone would still take layout space.
            View v = findViewById(R.id.device_status);
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = 0;
            v.setLayoutParams(layoutParams);
            v.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppManager.getInstance().getPlayer().removeDeviceInfoListener(this);
    }


    protected void addDeviceListItem(DeviceFilter item){
        // Duplicates are found by equals, as List.contains uses.
        if(!deviceListItems.contains(item))
            deviceListItems.add(item);
    }

    protected void showDeviceListDialog(){
        // Skipped when a dialog is already open, a device is connected (state 2), or the activity
        // is finishing.
        if (dialog == null && connectionState != 2 && !isFinishing()) {
            dialog = new DeviceListDialog();
            // Each registered filter is added to the new dialog before the dialog is committed.
            for(DeviceFilter item : deviceListItems){
                dialog.addFilter(this, item);
            }
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(dialog, DeviceListDialog.class.toString());
            // A state-loss commit avoids an IllegalStateException if the activity has already
            // saved its state.
            ft.commitAllowingStateLoss();
        }
    }

    protected void onDeviceConnected(DeviceInfo device){
        // The toast is skipped while finishing, but the device is still stored and the state still
        // set.
        if (!isFinishing()) {
            Toast.makeText(this, "Connected to " + device.getName(), Toast.LENGTH_LONG).show();
        }
        // The device is stored both as the app's current device and as the player's target device.
        AppManager.getInstance().setDeviceInfo(device);
        AppManager.getInstance().setPlayerDevice(device);
        setConnectionState(2);
    }

    protected void onConnectFailed(){
        if (!isFinishing()) {
            Toast.makeText(this, "Connect to device failed.", Toast.LENGTH_LONG).show();
        }
        // Resetting to 0 lets showDeviceListDialog open the list again.
        setConnectionState(0);
    }

    @Override
    public void onDeviceSelected(DeviceItem item) {
        // The list is closed before any connection attempt, whether or not the chosen item is new.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Choosing the current device again only closes the list.
        if(!isCurrentDevice(item)) {

            item.select(this, new DeviceItem.SelectionListener() {
                @Override
                public void onDeviceSelected(DeviceInfo device) {
                    onDeviceConnected(device);
                }

                @Override
                public void onDeviceItemSelected(WifiDeviceItem.ConnectResult result) {
                    switch (result) {
                        // These outcomes count as failure: the state resets to 0 and the list
                        // reopens so the user can choose again, which works because the dialog
                        // field was cleared above.
                        case WIFI_PASSWORD_ERROR:
                        case DIALOG_CANCELLED:
                        case SEARCH_TIME_OUT:
                            onConnectFailed();
                            showDeviceListDialog();
                            break;

                        case WIFI_PASSWORD_ERROR_LOLIPOP_HIGHER:
                            // For this password error, the player is disabled and the system Wi-Fi
                            // settings are opened for a result with request code 0x1ae; the list
                            // is not reopened.
                            AppManager.getInstance().getPlayer().setEnabled(false);
                            startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0x1ae);
                            break;
                        // Any other result leaves both the state and the dialog unchanged.
                        default:
                            break;
                    }
                }


            });
        }
    }

    protected boolean isCurrentDevice(DeviceItem item){
        DeviceInfo deviceInfo = AppManager.getInstance().getDeviceInfo();
        // Matches by name, never for a demo device, and only when region permission agrees; a
        // Wi-Fi item counts as allowed, and only other items have their device cast and checked.
        // Example: a stored device that is allowed and a WifiDeviceItem with the same name give
        // true == true, a match. If the stored device is not allowed, the same item gives false ==
        // true, so it is selected again.
        return deviceInfo != null
                && deviceInfo.getName().equals(item.getName())
                && !(deviceInfo instanceof DemoDeviceInfo) &&
                RegionUtils.isRegionAllowed(deviceInfo) == (item instanceof WifiDeviceItem || RegionUtils.isRegionAllowed((DeviceInfo) item.getDevice()));
    }


    @Override
    public void dismissDeviceDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDeviceChanged(DeviceInfo deviceInfo) {
        // Device change callback; both labels update for the new device.
        updateDisplayInfo(deviceInfo);
    }

    private void updateDisplayInfo(final DeviceInfo deviceInfo) {
        updateSsidText(deviceInfo);
        updateDeviceNameText(deviceInfo);
    }

    private void updateSsidText(final DeviceInfo deviceInfo) {
        // A subclass returning null has no SSID label; runOnUiThread runs at once on the UI thread
        // and posts otherwise, so callers on any thread are handled.
        if (ssidView() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The label shows getName(), for example "SSID : " followed by that name.
                    ssidView().setText("SSID : " + deviceInfo.getName());
                }
            });
        }
    }

    private void updateDeviceNameText(final DeviceInfo deviceInfo) {
        if (deviceNameView() != null) {
            // Prefers the device's "name" parameter and falls back to getName() when it is null or
            // empty. Example: a parameter of "Room 2" gives "(Room 2)".
            String deviceName = deviceInfo.getParameter("name");
            final String displayName;
            if (deviceName != null && !deviceName.isEmpty()) {
                displayName = "(" + deviceName + ")";
            } else {
                displayName = "(" + deviceInfo.getName() + ")";
            }
            // The text is built before posting, so the runnable only sets it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    deviceNameView().setText(displayName);
                }
            });
        }
    }

    public void closeDeviceDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
    public int getConnectionState(){
        return connectionState;
    }
    /**
     * Plain setter; the callers shown use 0 for not connected and 2 for connected.
     */
    protected void setConnectionState(int connectionState){
        this.connectionState = connectionState;
    }
    /**
     * Subclasses return their label views, or null to skip that label.
     */
    public abstract TextView ssidView();
    public abstract TextView deviceNameView();

}
