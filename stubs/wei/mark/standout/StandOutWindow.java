/*
 * Stands in for StandOut's StandOutWindow (wei.mark.standout, floating windows drawn over other
 * apps), which no registry serves, under the short member names the app calls. A window is a
 * Service: the static calls start it with an intent to show, hide or close a window of an id, or
 * to hand it data; each window is the app's view in a Window added to the WindowManager.
 */
package wei.mark.standout;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import wei.mark.standout.ui.Window;

public abstract class StandOutWindow extends Service {
	static final String ACTION_SHOW = "SHOW";
	static final String ACTION_HIDE = "HIDE";
	static final String ACTION_CLOSE = "CLOSE";
	static final String ACTION_SEND_DATA = "SEND_DATA";

	private final Map<Integer, Window> windows = new HashMap<Integer, Window>();
	private WindowManager windowManager;

	/** shows the window of the id, making it first if needed */
	public static void a(Context context, Class<? extends StandOutWindow> cls, int id) {
		context.startService(d(context, cls, id));
	}

	/** hides the window of the id */
	public static void b(Context context, Class<? extends StandOutWindow> cls, int id) {
		context.startService(intent(context, cls, id, ACTION_HIDE));
	}

	/** closes the window of the id */
	public static void c(Context context, Class<? extends StandOutWindow> cls, int id) {
		context.startService(f(context, cls, id));
	}

	public static void sendData(Context context, Class<? extends StandOutWindow> toCls, int toId, int requestCode, Bundle data,
			Class<? extends StandOutWindow> fromCls, int fromId) {
		Intent intent = intent(context, toCls, toId, ACTION_SEND_DATA);
		intent.putExtra("requestCode", requestCode);
		intent.putExtra("wei.mark.standout.data", data);
		intent.putExtra("fromCls", fromCls);
		intent.putExtra("fromId", fromId);
		context.startService(intent);
	}

	/** the intent that shows the window of the id */
	public static Intent d(Context context, Class<? extends StandOutWindow> cls, int id) {
		return intent(context, cls, id, ACTION_SHOW);
	}

	/** the intent that closes the window of the id */
	public static Intent f(Context context, Class<? extends StandOutWindow> cls, int id) {
		return intent(context, cls, id, ACTION_CLOSE);
	}

	private static Intent intent(Context context, Class<? extends StandOutWindow> cls, int id, String action) {
		return new Intent(context, cls).putExtra("id", id).setAction(action);
	}

	/** the app's name, for the notification */
	public abstract String c();

	/** the app's icon, for the notification */
	public abstract int d();

	/** puts the window's view in the frame */
	public abstract void a(int id, FrameLayout frame);

	/** the size and place of the window */
	public abstract StandOutLayoutParams a(int id, Window window);

	/** the window's flags */
	public int a(int id) {
		return 0;
	}

	/** the text of the window's notification */
	public String b(int id) {
		return "";
	}

	/** the intent of the window's notification */
	public Intent c(int id) {
		return null;
	}

	/** the window's notification */
	public Notification d(int id) {
		Notification.Builder builder = new Notification.Builder(this).setSmallIcon(d()).setContentTitle(c()).setContentText(b(id));
		Intent intent = c(id);
		if (intent != null) {
			builder.setContentIntent(PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		return builder.build();
	}

	/** told before the window closes; true keeps it open */
	public boolean b(int id, Window window) {
		return false;
	}

	/** told before the window shows; true keeps it hidden */
	public boolean d(int id, Window window) {
		return false;
	}

	/** a key on the window; true when used */
	public boolean a(int id, Window window, KeyEvent event) {
		return false;
	}

	/** data sent to the window by sendData */
	public void a(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	}

	@Override
	@SuppressWarnings("unchecked")
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getAction() != null) {
			int id = intent.getIntExtra("id", 0);
			String action = intent.getAction();
			if (ACTION_SHOW.equals(action)) {
				l(id);
			} else if (ACTION_HIDE.equals(action)) {
				m(id);
			} else if (ACTION_CLOSE.equals(action)) {
				n(id);
			} else if (ACTION_SEND_DATA.equals(action)) {
				a(id, intent.getIntExtra("requestCode", 0), intent.getBundleExtra("wei.mark.standout.data"),
						(Class<? extends StandOutWindow>) intent.getSerializableExtra("fromCls"), intent.getIntExtra("fromId", 0));
			}
		}
		return START_NOT_STICKY;
	}

	/** shows the window of the id, making it first if needed */
	public final synchronized Window l(int id) {
		Window window = windows.get(id);
		if (window != null) {
			return window;
		}
		window = new Window(this, id);
		a(id, window);
		StandOutLayoutParams params = a(id, window);
		window.setLayoutParams(params);
		if (d(id, window)) {
			return null;
		}
		windowManager.addView(window, params);
		windows.put(id, window);
		return window;
	}

	/** hides the window of the id: it leaves the screen */
	public final synchronized void m(int id) {
		Window window = windows.remove(id);
		if (window != null) {
			windowManager.removeView(window);
		}
		stopIfEmpty();
	}

	/** closes the window of the id, unless it refuses */
	public final synchronized void n(int id) {
		Window window = windows.get(id);
		if (window == null || b(id, window)) {
			return;
		}
		windows.remove(id);
		windowManager.removeView(window);
		stopIfEmpty();
	}

	/** the window of the id, or null when it is not shown */
	public final synchronized Window r(int id) {
		return windows.get(id);
	}

	private void stopIfEmpty() {
		if (windows.isEmpty()) {
			stopSelf();
		}
	}

	/**
	 * The size and place of a window; a place of Integer.MIN_VALUE centres it.
	 */
	public class StandOutLayoutParams extends WindowManager.LayoutParams {
		public final int id;

		public StandOutLayoutParams(int id, int width, int height, int x, int y) {
			super(width, height,
					Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
					PixelFormat.TRANSLUCENT);
			this.id = id;
			if (x == Integer.MIN_VALUE || y == Integer.MIN_VALUE) {
				gravity = Gravity.CENTER;
			} else {
				gravity = Gravity.TOP | Gravity.LEFT;
				this.x = x;
				this.y = y;
			}
		}
	}
}
