/*
 * Collapses the notification shade by reflectively calling a StatusBarManager method on the
 * "statusbar" system service. It uses "collapse" on API 16 and below and "collapsePanels" above
 * that. Any failure in the lookup or the call is caught and only logged.
 */
package com.teltetix.ezdisplay.imageloader;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public class StatusBarCollapser {
    private static void invokeStatusBarMethod(Context context, String collapse) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Class<?> statusBarManagerClass = Class.forName("android.app.StatusBarManager");
            Method collapseMethod = statusBarManagerClass.getMethod(collapse);
            collapseMethod.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void collapseStatusBar(Context context) {
        String method = Build.VERSION.SDK_INT <= 16 ? "collapse" : "collapsePanels";
        invokeStatusBarMethod(context, method);
    }
}
