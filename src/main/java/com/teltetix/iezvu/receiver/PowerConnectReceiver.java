/*
 * Reacts to the charger being plugged in or unplugged. On power-connect, if MirrorPreferences
 * reports the wire as connected but UsbTetherChecker finds no USB tethering, it shows a floating
 * tethering alert window and a toast. On Xiaomi devices it also opens PermissionGuide, unless that
 * guide was opted out through PopUp's preference. On power-disconnect it closes the same alert
 * window.
 */
package com.teltetix.iezvu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.teltetix.ezdisplay.imageloader.MirrorPreferences;
import com.teltetix.ezdisplay.imageloader.UsbTetherChecker;
import com.teltetix.ezdisplay.service.TetheringAlertWindow;
import com.teltetix.iezvu.PermissionGuide;
import com.teltetix.iezvu.popupinfo.PopUp;
import com.teltetix.util.Logger;
import com.delta.qumicast.R;

import wei.mark.standout.StandOutWindow;

public class PowerConnectReceiver extends BroadcastReceiver {
    private final static String TAG = PowerConnectReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.verbose(TAG,"onReceive = "+ intent.getAction());
        // Checked for every broadcast, although only the power-connected branch uses the result.
        boolean isUsbTethered = UsbTetherChecker.isUsbTethered(context);
        Logger.verbose(TAG,"isUsbTethered = "+ isUsbTethered);
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            if(!MirrorPreferences.isWireConnected(context)){
                Logger.verbose(TAG,"EZCast wire not connected yet");
            }else {
                if(!isUsbTethered){
                    // Show permission guide on `miui`
                    if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi") && PopUp.shouldShow(context, "permissionguide.PopUp.NOT_SHOW_AGAIN_BUNDLE_KEY")) {
                        // The preference key is the same name PopUp uses for its don't-show-again
                        // file, so ticking the box in the guide stops this launch.
                        Intent permissionGuide = new Intent(context, PermissionGuide.class);
                        // A receiver's context is not an activity, so the new-task flag is needed
                        // to start one from here.
                        permissionGuide.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(permissionGuide);
                    }
                    // Start service to popup tethering notification.
                    StandOutWindow.show(context, TetheringAlertWindow.class, 0);
                    Toast.makeText(context, R.string.wire_notification_toast_hint, Toast.LENGTH_SHORT).show();
                }
            }

        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())){
            Logger.verbose(TAG,"close tethering window ");
            // Window id 0 matches the id used by show, so this closes the same alert. Closing when
            // none is open is still attempted.
            StandOutWindow.close(context, TetheringAlertWindow.class, 0);
        }
    }
}
