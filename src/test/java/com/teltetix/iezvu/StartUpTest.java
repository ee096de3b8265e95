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
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.util.HashSet;
import java.util.Set;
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
				R.id.offline_activity_button, R.id.ezchannel_activity_button};
		String[] names = {"Connect", "Wire", "Code", "Offline demo", "Channel"};
		Set<Integer> colours = new HashSet<Integer>();
		for (int i = 0; i < buttons.length; i++) {
			Button button = (Button) modes.findViewById(buttons[i]);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertEquals(names[i], button.getText().toString());
			colours.add(colourOf(button.getCompoundDrawables()[0]));
			System.out.println("  button: " + button.getText());
		}
		ImageView receiver = (ImageView) modes.findViewById(R.id.ezscreen_icon);
		assertEquals(View.VISIBLE, receiver.getVisibility());
		assertEquals("Receiver", receiver.getContentDescription());
		colours.add(colourOf(receiver.getDrawable()));
		colours.add(colourOf(((ImageView) modes.findViewById(R.id.ezcast_happy)).getDrawable()));
		assertEquals("buttons, receiver icon and logo told apart", buttons.length + 2, colours.size());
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

	private static int colourOf(Drawable art) {
		return ((GradientDrawable) art).getColor().getDefaultColor();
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
