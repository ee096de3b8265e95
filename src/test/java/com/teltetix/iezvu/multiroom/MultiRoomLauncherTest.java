package com.teltetix.iezvu.multiroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.app.Fragment;
import android.widget.ListView;

import com.delta.qumicast.R;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.d.services.ServiceStage;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The multi-room button: the dialog lists the rooms the device names, and a tap changes a room's
 * choice.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiRoomLauncherTest {
	private final ServiceStage stage = new ServiceStage();

	@After
	public void tearDown() {
		stage.stop();
	}

	@Test
	public void theRoomsOfTheDeviceAreListed() throws Exception {
		stage.start();
		stage.device.setName("Living Room");
		EzCastActivity activity = stage.open(ServiceType.SERVICE_MULTIROOM);
		Fragment shown = activity.getFragmentManager().findFragmentByTag("");
		assertTrue("shown: " + shown, shown instanceof MultiRoomListDialog);
		final ListView rooms = (ListView) ((DialogFragment) shown).getDialog().findViewById(R.id.device_list);
		assertTrue("rooms loaded", ServiceStage.idleUntil(3000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rooms.getAdapter().getCount() > 0;
			}
		}));
		assertEquals(1, rooms.getAdapter().getCount());
		MultiRoomClient.MultiRoomDevice room = (MultiRoomClient.MultiRoomDevice) rooms.getAdapter().getItem(0);
		assertEquals("Living Room", room.name);
		assertTrue(room.selected);
		rooms.performItemClick(null, 0, 0);
		assertTrue("a tap changes the choice", !room.selected);
	}
}
