package com.teltetix.iezvu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;

import com.delta.qumicast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The picture guide to the permissions a Xiaomi phone asks for: a tap shows the next picture, and
 * the guide closes after its last one.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {
	@Test
	public void afterARotationTheGuideStillClosesAtItsLastPicture() {
		ActivityController<PermissionGuide> guide = Robolectric.buildActivity(PermissionGuide.class).setup();
		guide.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		List<Fragment> shown = guide.get().getFragmentManager().getFragments();
		assertEquals(1, shown.size());
		for (int i = 0; i < 4; i++) {
			shown.get(0).getView().findViewById(R.id.image).performClick();
		}
		assertTrue(guide.get().isFinishing());
	}
}
