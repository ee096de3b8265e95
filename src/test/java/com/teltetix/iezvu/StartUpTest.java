package com.teltetix.iezvu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.delta.qumicast.R;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.ezdisplay.analytics.Analytics;
import com.teltetix.iezvu.activity.EZChannelActivity;
import com.teltetix.iezvu.activity.IEzVuActivity;
import com.teltetix.iezvu.activity.ModeSelectionActivity;
import com.teltetix.iezvu.d.services.CloudStage;
import com.teltetix.iezvu.d.services.ServiceStage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The start as a user sees it: the manifest's launcher, the SDK set up, then mode selection.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	@Rule
	public final CloudStage cloud = new CloudStage("ezcast-bundle-ezscreen");

	@Test
	public void launcherSetsUpSdkAndShowsModeSelection() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof com.teltetix.iezvu.app.Application);
		assertNotNull(Analytics.getTracker());

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity startUp = Robolectric.buildActivity(launcher, launch).setup().get();
		assertEquals(StartUpActivity.class, startUp.getClass());
		assertTrue("timed out", ServiceStage.idleUntil(10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return EzCastSdk.getSharedSdk() != null && EzCastSdk.getSharedSdk().isInitialized();
			}
		}));
		Intent next = shadowOf(startUp).getNextStartedActivity();
		assertEquals(ModeSelectionActivity.class.getName(), next.getComponent().getClassName());

		final ModeSelectionActivity modes = Robolectric.buildActivity(ModeSelectionActivity.class, next).setup().get();
		System.out.println("Mode selection shows:");
		int[] buttons = {R.id.ezcast_activity_button, R.id.shop_activity_button, R.id.miracode_activity_button,
				R.id.offline_activity_button, R.id.ezchannel_activity_button, R.id.ezscreen_icon};
		String[] names = {"Connect", "Wire", "Code", "Offline demo", "Channel", "Receiver"};
		for (int i = 0; i < buttons.length; i++) {
			View button = modes.findViewById(buttons[i]);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertEquals(names[i], button.getContentDescription());
			System.out.println("  button: " + button.getContentDescription());
		}
		TextView version = (TextView) modes.findViewById(R.id.ver_text);
		assertEquals("Version 1.0", version.getText().toString());
		System.out.println("  version: " + version.getText());

		// the cloud stand-in enables the phone-as-receiver service
		final TextView serviceName = (TextView) modes.findViewById(R.id.ezscreen_service_name);
		assertTrue("timed out", ServiceStage.idleUntil(10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return modes.getString(R.string.ezscreen_launch_hint).equals(serviceName.getText().toString());
			}
		}));
		System.out.println("  receiver: " + serviceName.getText());

		modes.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertEquals(modes.getString(R.string.exit_dialog_message), shadowOf(exit).getMessage().toString());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!exit.isShowing() && !modes.isFinishing());

		modes.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(modes.isFinishing());
	}

	@Test
	public void eachButtonStartsWhatItNames() {
		ActivityController<ModeSelectionActivity> controller = Robolectric.buildActivity(ModeSelectionActivity.class).setup();
		ModeSelectionActivity modes = controller.get();
		int[] buttons = {R.id.ezcast_activity_button, R.id.shop_activity_button, R.id.offline_activity_button};
		int[] modeNumbers = {0, 4, 2};
		for (int i = 0; i < buttons.length; i++) {
			modes.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(modes).getNextStartedActivity();
			assertEquals(IEzVuActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(modeNumbers[i], started.getIntExtra("com.teltetix.iezvu.mode_selection", -1));
		}
		modes.findViewById(R.id.ezchannel_activity_button).performClick();
		assertEquals(EZChannelActivity.class.getName(), shadowOf(modes).getNextStartedActivity().getComponent().getClassName());

		modes.findViewById(R.id.miracode_activity_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText codeText = (EditText) shadowOf(code).getView();
		codeText.setText(" 1234 ");
		code.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(modes).getNextStartedActivity();
		assertEquals(3, started.getIntExtra("com.teltetix.iezvu.mode_selection", -1));
		assertEquals("1234", started.getStringExtra("com.teltetix.iezvu.miracode"));
	}
}
