package com.teltetix.iezvu.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;

import com.delta.qumicast.R;
import com.teltetix.ezdisplay.activity.GalleryFragment;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The service container puts the screen of the service its extra names into its container, and
 * closes when the bit names no service it can host.
 */
@RunWith(RobolectricTestRunner.class)
public class EzCastActivityTest {

	@Test
	public void photoBitOpensTheGalleryInTheContainer() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EzCastActivity.class)
				.putExtra("ezcast.servicebit.ezcastactivity.bundlE", ServiceType.SERVICE_PHOTO.getBitmask());
		EzCastActivity activity = Robolectric.buildActivity(EzCastActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment shown = activity.getFragmentManager().findFragmentById(R.id.ezcast_container);
		assertTrue("shown: " + shown, shown instanceof GalleryFragment);
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void bitWithoutAScreenClosesTheContainer() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EzCastActivity.class)
				.putExtra("ezcast.servicebit.ezcastactivity.bundlE", ServiceType.SERVICE_DLNA.getBitmask());
		EzCastActivity activity = Robolectric.buildActivity(EzCastActivity.class, intent).setup().get();
		assertTrue(activity.isFinishing());
	}
}
