/*
 * Launches the Wi-Fi hotspot setup dialog for a device, optionally preceded by a five-image guide
 * pop-up. Both paths end in showDialog, which creates a WifiApDialogFragment carrying the device
 * info and relays each of its four callbacks to the optional outer listener before its own toast
 * or dismissal. Reaching the guide's last image marks it not to be shown again under this
 * service's tag, while leaving it with back only closes it.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.settings.AppConfig;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.popupinfo.PopUp;
import com.teltetix.iezvu.wifiap.WifiApDialogFragment;
import com.delta.qumicast.R;

public class WifiApService extends com.teltetix.iezvu.service.ServiceBase {

    /**
     * Optional outer listener; when null the dialog's callbacks still run their own toasts and
     * dismissals.
     */
    private WifiApDialogFragment.Listener listener;

    public void setListener(WifiApDialogFragment.Listener listener){
        this.listener=listener;
    }

    @Override
    public void launch(final Activity activity, int containerId,final DeviceInfo deviceInfo, Bundle bundle, String extra) {
        // Declared final so the pop-up listener below can dismiss it.
        final PopUp popUp= new PopUp(new int[] {R.drawable.wifiap_01,R.drawable.wifiap_02,R.drawable.wifiap_03,
                R.drawable.wifiap_04,R.drawable.wifiap_05});
        // The guide is shown only when the build shows it and it has not yet been marked shown
        // for this tag.
        if(PopUp.shouldShow(activity, getFragmentTag())
                && AppConfig.showsWifiApGuide()) {
            // Both callbacks dismiss the pop-up and then open the hotspot dialog, so the dialog
            // follows the guide on either exit.
            PopUp.PopUpListener listener=new PopUp.PopUpListener() {
                @Override
                public void onLastImage() {
                    popUp.setNotShowAgain(activity,getFragmentTag());
                    popUp.dismiss();
                    showDialog(activity, deviceInfo);
                }

                // Back does not call setNotShowAgain, so the guide can appear again on the next
                // launch.
                @Override
                public void onBackPressed(int position) {
                    popUp.dismiss();
                    showDialog(activity, deviceInfo);
                }
            };

            popUp.setCallback(listener);
            popUp.show(activity.getFragmentManager(), null);
        }
        else
            showDialog(activity,deviceInfo);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_WIFIAP.getName();
    }

   /**
    * A new dialog fragment is created on each call and is not kept in a field.
    */
   private void showDialog(final Activity activity,final DeviceInfo deviceInfo){
       final WifiApDialogFragment dialog = new WifiApDialogFragment();
       Bundle args = new Bundle();
       args.putParcelable("com.teltetix.wifiap.deviceinfobundle", deviceInfo);
       dialog.setArguments(args);
       dialog.setListener(new WifiApDialogFragment.Listener() {
           // The outer listener is told first, then the dialog closes and the preparing toast
           // appears.
           @Override
           public void onPrepare() {
               if(listener!=null)
                listener.onPrepare();
               dialog.dismiss();
               Toast.makeText(activity, R.string.hotspot_prepare, Toast.LENGTH_LONG).show();

           }

           @Override
           public void onCancel() {
               if(listener!=null)
                listener.onCancel();
               dialog.dismiss();
           }

           // Unlike the other callbacks this one leaves the dialog open while connecting.
           @Override
           public void onConnecting() {
               if(listener!=null)
                listener.onConnecting();
               Toast.makeText(activity, R.string.hotspot_dongle_connect, Toast.LENGTH_LONG).show();
           }

           @Override
           public void onFormatError() {
               if(listener!=null)
                listener.onFormatError();
               Toast.makeText(activity, "SSID or Password format error", Toast.LENGTH_LONG).show();
               dialog.dismiss();
           }
       });
       dialog.show(activity.getFragmentManager(), null);
   }

  @Override
  protected String getFragmentTag() {
    return WifiApService.class.toString();
  }
}
