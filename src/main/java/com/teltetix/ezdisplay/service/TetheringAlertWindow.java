/*
 * Shows a small floating icon in the bottom-right corner that, when tapped, launches
 * ModeSelectionActivity with start type 1 in a fresh task and closes itself. getParams sizes and
 * places the window from the real screen size, navigation-bar offset, status-bar height and
 * launcher icon size, and registers a callback that repositions window 0 on configuration changes;
 * onClose unregisters it. Each show collapses the status bar and closes window 0 four seconds
 * later, and a cached notification opens the same activity.
 */
package com.teltetix.ezdisplay.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.teltetix.ezdisplay.imageloader.StatusBarCollapser;
import com.teltetix.iezvu.activity.ModeSelectionActivity;
import com.delta.qumicast.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

public class TetheringAlertWindow extends StandOutWindow {

  private View layoutView;
  private Point screenSize;
  /**
   * Navigation-bar offset from getWindowOffset, computed in getParams and reused on configuration
   * changes.
   */
  private Point offset;
  private int statusBarHeight;
  private int iconSize;
  private int cachedIconSize;
  private ComponentCallbacks2 memoryCallbacks;
  private Notification notification;

  @Override
  public String getAppName() {
    return getPackageName();
  }

  @Override
  public int getAppIcon() {
    return R.drawable.ic_launcher;
  }

  @Override
  public void createAndAttachView(int id, FrameLayout window) {
    LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    layoutView = mLayoutInflater.inflate(R.layout.tethering_alert_window, window, true);

    View close = layoutView.findViewById(R.id.launch_ezwire_icon);
    close.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Log.d("TetheringAlertWindow", "launch_ezwire_icon");
        Intent intent = new Intent();
        intent.setClass(TetheringAlertWindow.this, ModeSelectionActivity.class);
        // CLEAR_TASK with NEW_TASK starts the activity in a cleared task, which a service context
        // needs.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("start type", 1);
        startActivity(intent);
        closeWindow();
      }
    });
  }

  @Override
  public StandOutLayoutParams getParams(int id, Window window) {
    screenSize = new Point();
    readScreenSize(screenSize);
    offset = getWindowOffset(this);
    statusBarHeight = getStatusBarHeight(this);
    iconSize = ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
            .getLauncherLargeIconSize();
    cachedIconSize = iconSize;
    // Registered below and unregistered in onClose; only onConfigurationChanged does more than
    // log.
    memoryCallbacks = new ComponentCallbacks2() {
      @Override
      public void onTrimMemory(int level) {
        Log.d("TetheringAlertWindow", "onTrimMemory");
      }

      @Override
      public void onLowMemory() {
      }

      @Override
      public void onConfigurationChanged(Configuration newConfig) {
        Window window = getWindow(0);
        if (window != null) {
          int width = window.getWidth();
          int height = window.getHeight();
          Point screenSize = new Point();
          readScreenSize(screenSize);
          int x = screenSize.x;
          // Recomputes only the screen size; offset and statusBarHeight keep their getParams
          // values.
          int y = screenSize.y - height - offset.y - statusBarHeight;
          window.edit().setPosition(x - width, y).commit();
        }
      }
    };
    registerComponentCallbacks(memoryCallbacks);
    int x = screenSize.x - iconSize;
    int y = screenSize.y - cachedIconSize - statusBarHeight;
    if (offset.x > offset.y) {
      y -= offset.y;
    }
    return new StandOutLayoutParams(id, iconSize, cachedIconSize, x, y);
  }

  private void readScreenSize(Point outSize) {
    Point real = getRealDisplaySize(this);
    outSize.set(real.x, real.y);
  }

  @Override
  public int getFlags(int id) {
    // Adds body dragging and keeps the window from taking focus, on top of StandOut's base flags.
    return super.getFlags(id)
            | StandOutFlags.FLAG_BODY_MOVE_ENABLE | StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE;
  }

  @Override
  public String getPersistentNotificationMessage(int id) {
    return getString(R.string.wire_notification_text);
  }

  @Override
  public Intent getPersistentNotificationIntent(int id) {
    return StandOutWindow.getShowIntent(this, TetheringAlertWindow.class, id);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public Notification getPersistentNotification(int id) {
    Notification notif;
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
      if (notification == null) {
        buildNotification(this);
      }
      notif = notification;
    } else {
      notif = super.getPersistentNotification(id);
    }
    return notif;
  }

  private void buildNotification(Context context) {
    Intent notificationIntent = new Intent();
    notificationIntent.setClass(context, ModeSelectionActivity.class);
    notificationIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    notificationIntent.putExtra("start type", 1);

    // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with request code 0.
    PendingIntent disconnectPi = PendingIntent.getActivity(context, 0,
            notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    notification = (new Notification.Builder(context)
            .setSmallIcon(R.drawable.ic_ezwire)
            .setContentTitle(getString(R.string.wire_notification_title))
            .setContentText(getString(R.string.wire_notification_text))
            .setContentIntent(disconnectPi)
            .setAutoCancel(true)
            .build()
    );
  }

  @Override
  public boolean onShow(int id, Window window) {
    // collapse status bar
    StatusBarCollapser.collapseStatusBar(this);

    Handler handler = new Handler(Looper.getMainLooper());
    // Closes window 0 four seconds after showing, on the main thread, whatever id was shown.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        close(0);
      }
    }, 4000);
    return super.onShow(id, window);
  }

  @Override
  public boolean onClose(int id, Window window) {
    // Pairs with registerComponentCallbacks in getParams.
    unregisterComponentCallbacks(memoryCallbacks);
    return super.onClose(id, window);
  }

  @Override
  public boolean onKeyEvent(int id, Window window, KeyEvent event) {
    if (KeyEvent.ACTION_UP == event.getAction()) {
      if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
        hide(id);
        // A back key release hides this window id; false leaves the event unconsumed.
        return false;
      }
    }
    return super.onKeyEvent(id, window, event);
  }

  private void closeWindow() {
    close(0);
  }

  /**
   * Gives the navigation bar's thickness on the axis where the usable size is smaller than the
   * real size, with the other coordinate set to the usable length of the opposite axis, or (0, 0)
   * when both sizes match.
   */
  public static Point getWindowOffset(Context context) {
    Point s = getDisplaySize(context);
    Point r = getRealDisplaySize(context);
    Point off = new Point();
    if (s.x < r.x) {
      off.x = r.x - s.x;
      off.y = s.y;
    } else if (s.y < r.y) {
      off.x = s.x;
      off.y = r.y - s.y;
    } else {
      off.x = 0;
      off.y = 0;
    }
    return off;
  }

  public static Point getDisplaySize(Context context) {
    WindowManager manager = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
    Display display = manager.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    return size;
  }

  /**
   * API 17 and later use getRealSize; API 14 to 16 call getRawWidth and getRawHeight by
   * reflection, leaving 0 if that fails; older versions return (0, 0).
   */
  public static Point getRealDisplaySize(Context context) {
    WindowManager manager = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
    Display display = manager.getDefaultDisplay();
    Point size = new Point();
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
      display.getRealSize(size);
    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      try {
        Method mGetRawW = Display.class.getMethod("getRawWidth");
        Method mGetRawH = Display.class.getMethod("getRawHeight");
        size.x = (Integer) mGetRawW.invoke(display);
        size.y = (Integer) mGetRawH.invoke(display);
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      } catch (NoSuchMethodException e) {
      }
    }

    return size;
  }

  /**
   * Reads the platform status_bar_height dimension, or 0 when the resource isn't found.
   */
  public static int getStatusBarHeight(Context context) {
    int result = 0;
    int resourceId = context.getResources().getIdentifier("status_bar_height",
            "dimen", "android");
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }
}
