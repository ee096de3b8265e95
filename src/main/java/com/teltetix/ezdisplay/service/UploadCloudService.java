/*
 * Handles start commands only: the uploadcloud action passes its key and msg extras to
 * UploadReporter.uploadDeviceInfo, other actions are logged, a null intent or action does nothing,
 * and binding throws.
 */
package com.teltetix.ezdisplay.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.teltetix.ezdisplay.imageloader.UploadReporter;
import com.teltetix.util.Logger;

public class UploadCloudService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    throw new UnsupportedOperationException("Not yet implemented");
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      String action = intent.getAction();
      if (action != null) {
        Logger.verbose("UploadCloudService", "State Action = " + action);
      }
      if (action != null) {
        if (action.equals("uploadcloud")) {
          // Both extras may be null; they are logged and passed on as read.
          final String key = intent.getStringExtra("key");
          Logger.verbose("UploadCloudService", "key " + key);
          final String msg = intent.getStringExtra("msg");
          Logger.verbose("UploadCloudService", "msg " + msg);
          UploadReporter.uploadDeviceInfo(UploadCloudService.this, key, msg);
        } else {
          Logger.verbose("UploadCloudService", "receive action " + action + " is not supported");
        }
      }
    }
    // The system is not asked to recreate the service after killing it.
    return Service.START_NOT_STICKY;
  }
}
