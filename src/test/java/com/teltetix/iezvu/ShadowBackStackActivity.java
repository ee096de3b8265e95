package com.teltetix.iezvu;

import android.app.Activity;
import android.app.FragmentManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The platform's Back: it pops the activity's fragment back stack first and finishes only when
 * nothing is on it, as on a phone (the host's default finishes at once). Set for every test in
 * robolectric.properties.
 */
@Implements(Activity.class)
public class ShadowBackStackActivity extends ShadowActivity {
	@Implementation
	@Override
	protected void onBackPressed() {
		FragmentManager fragments = realActivity.getFragmentManager();
		if (!fragments.isStateSaved() && fragments.popBackStackImmediate()) {
			return;
		}
		super.onBackPressed();
	}
}
