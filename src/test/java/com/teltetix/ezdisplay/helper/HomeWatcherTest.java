package com.teltetix.ezdisplay.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home and recent-apps keys reach the listener once the watcher is registered; other reasons
 * and events after unregistering do not.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWatcherTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void closeSystemDialogs(String reason) {
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeAndRecentKeysReachTheListenerWhileRegistered() {
		final List<String> keys = new ArrayList<String>();
		HomeWatcher watcher = new HomeWatcher(app);
		watcher.register();
		closeSystemDialogs("homekey");
		assertEquals(0, keys.size());

		watcher.setListener(new HomeKeyListener() {
			public void onHomePressed() {
				keys.add("home");
			}

			public void onRecentAppsPressed() {
				keys.add("recent");
			}
		});
		watcher.register();
		watcher.register();
		closeSystemDialogs("homekey");
		closeSystemDialogs("recentapps");
		closeSystemDialogs("globalactions");
		assertEquals("[home, recent]", keys.toString());

		watcher.unregister();
		watcher.unregister();
		closeSystemDialogs("homekey");
		assertEquals(2, keys.size());
	}
}
