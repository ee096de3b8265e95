package com.teltetix.iezvu.devicelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.delta.qumicast.R;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.falcon.Falcon;
import com.teltetix.iezvu.devicelist.item.DeviceItem;
import com.teltetix.iezvu.devicelist.item.GenericDeviceItem;
import com.teltetix.iezvu.devicelist.item.WifiDeviceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.device.StandInDevice;

/**
 * The device list: it finds the stand-in device on the network and picking it gives that device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListDialogTest {
    private StandInDevice device;

    @Before
    public void setUp() throws Exception {
        System.setProperty(Falcon.SEARCH_ADDRESS_PROPERTY, "127.0.0.1");
        new EzCastSdk(RuntimeEnvironment.getApplication(), "key", "secret").init(null, null);
        device = new StandInDevice("127.0.0.1").setName("Meeting Room").setParameter("type", "tv");
        device.start();
    }

    @After
    public void tearDown() {
        Falcon.getInstance().stopSearch();
        device.close();
    }

    @Test
    public void listsTheDeviceFoundAndPickingItGivesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<DeviceItem> picked = new CopyOnWriteArrayList<>();
        DeviceListDialog dialog = new DeviceListDialog();
        dialog.setDialogListener(new DeviceListDialog.DeviceListDialogListener() {
            @Override
            public void onDeviceSelected(DeviceItem item) {
                picked.add(item);
            }

            @Override
            public void dismissDeviceDialog() {
            }
        });
        dialog.show(activity.getFragmentManager(), "devices");
        activity.getFragmentManager().executePendingTransactions();
        ListView list = (ListView) dialog.getDialog().findViewById(R.id.app_listview);

        long deadline = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertEquals(1, picked.size());
        DeviceItem item = picked.get(0);
        assertTrue(item instanceof GenericDeviceItem);
        assertEquals("Meeting Room", item.getDisplayName());
        assertEquals(R.drawable.tv_list_icon, item.getIconResId());

        final List<DeviceInfo> selected = new CopyOnWriteArrayList<>();
        item.select(activity, new DeviceItem.SelectionListener() {
            @Override
            public void onDeviceSelected(DeviceInfo deviceInfo) {
                selected.add(deviceInfo);
            }

            @Override
            public void onDeviceItemSelected(WifiDeviceItem.ConnectResult connectResult) {
            }
        });
        assertNotNull(selected.get(0));
        assertEquals("127.0.0.1", selected.get(0).getIpAddress().getHostAddress());
        dialog.dismiss();
    }

    @Test
    public void closingRightAfterRefreshLeavesTheSearchStopped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceListDialog dialog = new DeviceListDialog();
        dialog.show(activity.getFragmentManager(), "devices");
        activity.getFragmentManager().executePendingTransactions();
        dialog.getDialog().findViewById(R.id.btn_refresh).performClick();
        dialog.dismiss();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);

        long deadline = System.currentTimeMillis() + 1000;
        while (Falcon.getInstance().getProjectorInfoList().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(Falcon.getInstance().getProjectorInfoList().isEmpty());
    }
}
