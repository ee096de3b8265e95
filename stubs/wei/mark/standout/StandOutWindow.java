// Stand-in for StandOut's wei.mark.standout.StandOutWindow (a floating-window library that no
// registry serves), with the library's class and member names. A Service that shows, hides and
// closes windows through the WindowManager and passes data between windows by intents; its windows
// close when it is destroyed.
package wei.mark.standout;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

public abstract class StandOutWindow extends Service {
	public static final String ACTION_SHOW = "SHOW";
	public static final String ACTION_HIDE = "HIDE";
	public static final String ACTION_CLOSE = "CLOSE";
	public static final String ACTION_SEND_DATA = "SEND_DATA";

	private static final Map<Class<?>, Map<Integer, Window>> windows = new HashMap<Class<?>, Map<Integer, Window>>();

	private WindowManager windowManager;

	/** Shows window id of cls. */
	public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
		context.startService(getShowIntent(context, cls, id));
	}

	/** Hides window id of cls. */
	public static void hide(Context context, Class<? extends StandOutWindow> cls, int id) {
		context.startService(getHideIntent(context, cls, id));
	}

	/** Closes window id of cls. */
	public static void close(Context context, Class<? extends StandOutWindow> cls, int id) {
		context.startService(getCloseIntent(context, cls, id));
	}

	public static void sendData(Context context, Class<? extends StandOutWindow> toCls, int toId, int requestCode,
			Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
		context.startService(intent(context, toCls, toId, ACTION_SEND_DATA)
				.putExtra("requestCode", requestCode).putExtra("wei.mark.standout.data", data)
				.putExtra("wei.mark.standout.fromCls", fromCls).putExtra("fromId", fromId));
	}

	/** The intent that shows a window. */
	public static Intent getShowIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
		return intent(context, cls, id, ACTION_SHOW);
	}

	/** The intent that hides a window. */
	public static Intent getHideIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
		return intent(context, cls, id, ACTION_HIDE);
	}

	/** The intent that closes a window. */
	public static Intent getCloseIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
		return intent(context, cls, id, ACTION_CLOSE);
	}

	private static Intent intent(Context context, Class<? extends StandOutWindow> cls, int id, String action) {
		return new Intent(context, cls).putExtra("id", id).setAction(action)
				.setData(Uri.parse("standout://" + cls + '/' + id));
	}

	/** The application name shown in the notification. */
	public abstract String getAppName();

	/** The notification icon. */
	public abstract int getAppIcon();

	/** Builds the window's view into frame. */
	public abstract void createAndAttachView(int id, FrameLayout frame);

	/** The window's size and place. */
	public abstract StandOutLayoutParams getParams(int id, Window window);

	/** The window's StandOutFlags. */
	public int getFlags(int id) {
		return 0;
	}

	/** The notification text. */
	public String getPersistentNotificationMessage(int id) {
		return "";
	}

	/** What tapping the notification does. */
	public Intent getPersistentNotificationIntent(int id) {
		return null;
	}

	/** The notification shown while a window is open. */
	public Notification getPersistentNotification(int id) {
		Notification.Builder builder = new Notification.Builder(this).setSmallIcon(getAppIcon())
				.setContentTitle(getAppName()).setContentText(getPersistentNotificationMessage(id));
		Intent intent = getPersistentNotificationIntent(id);
		if (intent != null) {
			builder.setContentIntent(PendingIntent.getService(this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		return builder.build();
	}

	/** Called when a window closes; true keeps it open. */
	public boolean onClose(int id, Window window) {
		return false;
	}

	/** Called when a window is shown; true cancels the showing. */
	public boolean onShow(int id, Window window) {
		return false;
	}

	/** A key event in a window; true consumes it. */
	public boolean onKeyEvent(int id, Window window, KeyEvent event) {
		return false;
	}

	/** Data sent by sendData. */
	public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
	}

	/** A destroyed service's windows close with it (StandOut: closeAll). */
	@Override
	public void onDestroy() {
		super.onDestroy();
		for (Integer id : new ArrayList<Integer>(myWindows().keySet())) {
			close(id);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getAction() != null) {
			int id = intent.getIntExtra("id", 0);
			String action = intent.getAction();
			if (ACTION_SHOW.equals(action)) {
				show(id);
			} else if (ACTION_HIDE.equals(action)) {
				hide(id);
			} else if (ACTION_CLOSE.equals(action)) {
				close(id);
			} else if (ACTION_SEND_DATA.equals(action)) {
				onReceiveData(id, intent.getIntExtra("requestCode", 0), intent.getBundleExtra("wei.mark.standout.data"),
						(Class<? extends StandOutWindow>) intent.getSerializableExtra("wei.mark.standout.fromCls"),
						intent.getIntExtra("fromId", 0));
			}
		}
		return START_NOT_STICKY;
	}

	private Map<Integer, Window> myWindows() {
		synchronized (windows) {
			Map<Integer, Window> mine = windows.get(getClass());
			if (mine == null) {
				mine = new HashMap<Integer, Window>();
				windows.put(getClass(), mine);
			}
			return mine;
		}
	}

	/** The window with this id, or null. */
	public final Window getWindow(int id) {
		return myWindows().get(id);
	}

	/** Shows window id, building it the first time. */
	public final Window show(int id) {
		Window window = getWindow(id);
		boolean created = window == null;
		if (created) {
			window = new Window(this, id);
			createAndAttachView(id, (FrameLayout) window);
			window.setLayoutParams(getParams(id, window));
			myWindows().put(id, window);
		} else if (window.isShown()) {
			return window;
		}
		if (onShow(id, window)) {
			return null;
		}
		windowManager.addView(window, window.getLayoutParams());
		startForeground(getClass().hashCode() + id, getPersistentNotification(id));
		return window;
	}

	/** Hides window id, keeping it for a later show. */
	public final void hide(int id) {
		Window window = getWindow(id);
		if (window != null && window.isAttachedToWindow()) {
			windowManager.removeView(window);
		}
	}

	/** Closes window id, unless its onClose keeps it. */
	public final void close(int id) {
		Window window = getWindow(id);
		if (window == null || onClose(id, window)) {
			return;
		}
		hide(id);
		myWindows().remove(id);
		if (myWindows().isEmpty()) {
			stopForeground(true);
			stopSelf();
		}
	}

	public void updateViewLayout(int id, StandOutLayoutParams params) {
		Window window = getWindow(id);
		if (window != null && window.isAttachedToWindow()) {
			windowManager.updateViewLayout(window, params);
		}
	}

	/** A window's size and place on the screen. */
	public class StandOutLayoutParams extends WindowManager.LayoutParams {
		public StandOutLayoutParams(int id, int w, int h, int xpos, int ypos) {
			super(w, h, Build.VERSION.SDK_INT >= 26 ? TYPE_APPLICATION_OVERLAY : TYPE_PHONE,
					(getFlags(id) & StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE) != 0 ? FLAG_NOT_FOCUSABLE : 0, PixelFormat.TRANSLUCENT);
			// Integer.MIN_VALUE as a position centres the window on that axis
			gravity = (xpos == Integer.MIN_VALUE ? android.view.Gravity.CENTER_HORIZONTAL : android.view.Gravity.LEFT)
					| (ypos == Integer.MIN_VALUE ? android.view.Gravity.CENTER_VERTICAL : android.view.Gravity.TOP);
			x = xpos == Integer.MIN_VALUE ? 0 : xpos;
			y = ypos == Integer.MIN_VALUE ? 0 : ypos;
		}
	}
}
