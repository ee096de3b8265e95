package com.teltetix.iezvu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.delta.qumicast.R;
import com.teltetix.iezvu.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import wei.mark.standout.ui.Window;

/**
 * A guest's request to stream reaches the host as a floating window naming the guest; the
 * host's answer goes to the waiting listener, and hiding the request closes the window.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRequestDialogTest {

	@Test
	public void requestWindowNamesTheGuestAndPassesTheAnswer() {
		Application app = RuntimeEnvironment.getApplication();
		final List<String> answers = new ArrayList<String>();
		AppManager.getInstance().setWaitDialog(new HostRequestListener() {
			public void onFullscreenRequest() {
				answers.add("fullscreen");
			}

			public void onAcceptRequest() {
				answers.add("allow");
			}

			public void onDenyRequest() {
				answers.add("deny");
			}
		});
		Bundle params = new Bundle();
		params.putString("com.teltetix.iezvu.widget.HostRequestDialog.hostname", "Guest phone");
		params.putString("com.teltetix.iezvu.widget.HostRequestDialog.ip", "127.0.0.1");
		AppManager.getInstance().showHostRequestDialog(app, params);

		Intent show = shadowOf(app).getNextStartedService();
		ServiceController<HostRequestDialog> service = Robolectric.buildService(HostRequestDialog.class, show).create().startCommand(0, 1);
		Window window = service.get().getWindow(0);
		assertNotNull(window);
		String message = ((TextView) window.findViewById(R.id.text_msg)).getText().toString();
		assertTrue(message, message.contains("Guest phone") && message.contains("(127.0.0.1)"));

		window.findViewById(R.id.accept).performClick();
		assertEquals("allow", answers.get(0));

		AppManager.getInstance().hideHostRequestDialog(app);
		service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
		assertNull(service.get().getWindow(0));
	}
}
