package com.teltetix.iezvu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.delta.qumicast.R;
import com.teltetix.ezdisplay.service.ScreenCastService;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.d.services.CloudStage;
import com.teltetix.iezvu.d.services.ServiceStage;
import com.teltetix.iezvu.demo.DemoDeviceInfo;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The offline demo from mode selection: the device home shows the offline service buttons, and a
 * service button opens the service container with that service's bit.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDeviceHomeTest {
	@Rule
	public final CloudStage cloud = new CloudStage();

	@Test
	public void offlineHomeShowsServicesAndAButtonStartsTheContainer() throws Exception {
		// The device home binds the screen mirroring service; as on a phone, binding hands back
		// the service's own binder.
		Context app = RuntimeEnvironment.getApplication();
		ScreenCastService mirroring = Robolectric.buildService(ScreenCastService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(app, ScreenCastService.class), mirroring.onBind(new Intent(app, ScreenCastService.class)));

		ModeSelectionActivity modes = Robolectric.buildActivity(ModeSelectionActivity.class).setup().get();
		modes.findViewById(R.id.offline_activity_button).performClick();
		Intent home = shadowOf(modes).getNextStartedActivity();

		IEzVuActivity device = Robolectric.buildActivity(IEzVuActivity.class, home).setup().get();
		final View photo = ServiceStage.idleUntilShown(device, ServiceType.SERVICE_PHOTO.getBitmask());
		assertTrue(AppManager.getInstance().getDeviceInfo() instanceof DemoDeviceInfo);

		int[] offline = device.getResources().getIntArray(R.array.offline_service_bit_mask);
		System.out.println("Offline device home shows:");
		for (int bit : offline) {
			View button = device.findViewById(bit);
			assertNotNull("no button for service bit " + bit, button);
			assertEquals(View.VISIBLE, button.getVisibility());
			TextView label = (TextView) device.findViewById(((ServiceType) button.getTag()).getTextResId());
			System.out.println("  service: " + label.getText());
		}

		photo.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(device).getNextStartedActivity();
		assertEquals(EzCastActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(ServiceType.SERVICE_PHOTO.getBitmask(),
				started.getIntExtra("ezcast.servicebit.ezcastactivity.bundlE", -1));
	}
}
