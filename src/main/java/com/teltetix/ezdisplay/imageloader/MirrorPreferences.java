/*
 * Keeps three mirroring flags as booleans in one private preferences file: mirror status, whether
 * the user started the mirroring, and whether a wired connection is up. Setters skip a null
 * Context silently, while getters dereference it, so reads need a non-null Context. An unset flag
 * reads as false, and values persist across process restarts.
 */
package com.teltetix.ezdisplay.imageloader;

import android.content.Context;
import android.content.SharedPreferences;

public class MirrorPreferences {


    public static void setMirrorStatus(Context context, boolean mirrorStatus) {
        if (context != null) {
            final SharedPreferences sharedpreferences = context.getSharedPreferences("ezcast last mirror preference", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean("mirror status", mirrorStatus);
            // commit writes synchronously on the calling thread, so a getter called right after
            // sees the new value.
            editor.commit();
        }
    }

    /**
     * The primitive result is boxed, so this never returns null.
     */
    public static Boolean getMirrorStatus(Context context) {
        return context.getSharedPreferences("ezcast last mirror preference", Context.MODE_PRIVATE).getBoolean("mirror status", false);
    }


    /**
     * Written to the same file as the mirror status, under its own key.
     */
    public static void setUserTriggeredMirror(Context context, boolean userTriggered) {
        if (context != null) {
            final SharedPreferences sharedpreferences = context.getSharedPreferences("ezcast last mirror preference", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean("user.trigger.mirror.status", userTriggered);
            editor.commit();
        }
    }

    public static Boolean isUserTriggeredMirror(Context context) {
        return context.getSharedPreferences("ezcast last mirror preference", Context.MODE_PRIVATE).getBoolean("user.trigger.mirror.status", false);
    }

    /**
     * Same file and null-Context rule as the other setters.
     */
    public static void setWireConnected(Context context, boolean connected) {
        if (context != null) {
            final SharedPreferences sharedpreferences = context.getSharedPreferences("ezcast last mirror preference", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean("wire is already connected", connected);
            editor.commit();
        }
    }
    public static Boolean isWireConnected(Context context) {
        return context.getSharedPreferences("ezcast last mirror preference", Context.MODE_PRIVATE).getBoolean("wire is already connected", false);
    }
}
