package com.teltetix.iezvu.cloudmessage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.teltetix.iezvu.sender.CloudNotificationSender;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Wraps GCM registration. The registration id is cached in shared preferences and tied to the app
 * versionCode.
 */
public class GcmUtility {
  private Context context=null;
  private GoogleCloudMessaging gcmClient;

  public GcmUtility(Context context) {
    this.context =context;
  }

  /**
   * Treats both a missing id and an id stored by another app version as unregistered.
   */
  public void registerIfNeeded(){
    String registrationId=getStoredRegistrationId(context);
    if(registrationId==null || registrationId.isEmpty())
      registerInBackground();
  }

  public static String getRegistrationId(Context context){
    return getStoredRegistrationId(context);
  }

  public static boolean isPlayServicesAvailable(Context context){
    if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)==ConnectionResult.SUCCESS)
      return true;
    else
      return false;
  }


  /**
   * Registers the application with GCM servers asynchronously.
   * <p>
   * Stores the registration id and app versionCode in the
   * application's shared preferences.
   */
  private void registerInBackground() {

    // Runs on a worker thread. registered is written there and read in onPostExecute on the UI
    // thread.
    AsyncTask<Void, String, String> asyncTask=new AsyncTask<Void, String, String>(){
      boolean registered=false;
      @Override
      protected String doInBackground(Void... params) {
        String msg = "";
        try {
          if (gcmClient == null) {
            gcmClient = GoogleCloudMessaging.getInstance(context);
          }
          // Blocking network call, so it must stay off the main thread.
          String regid = gcmClient.register("YOUR_GCM_SENDER_ID");
          msg = "Device registered, registration ID=" + regid;
          // The id is stored before registered is set, so the sender started after it finds the id
          // in preferences.
          storeRegistrationId(context, regid);
          registered=true;
        } catch (IOException ex) {
          msg = "Error :" + ex.getMessage();
        }
        return msg;
      }

      // Starts the cloud notification sender only after a successful registration. On IOException
      // nothing else happens and msg is dropped.
      protected void handleResult(String msg){
        if(registered){
          registered=false;
          CloudNotificationSender sender=new CloudNotificationSender();
          sender.setContext(context);
          sender.execute();
        }
      }

      @Override
      protected void onPostExecute(String msg) {
        handleResult(msg);
        super.onPostExecute(msg);
      }
    };
    asyncTask.execute(null, null, null);
  }

  /**
   * Stores the registration id, app versionCode in the application's
   * {@code SharedPreferences}.
   *
   * @param context application's context.
   * @param regId   registration id
   */
  private void storeRegistrationId(Context context, String regId) {
    final SharedPreferences prefs = getGcmPreferences(context);
    int appVersion = getAppVersion(context);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("registration_id", regId);
    // The version is stored with the id so that an app update invalidates it. See
    // getStoredRegistrationId.
    editor.putInt("appVersion", appVersion);
    editor.commit();
  }

  /**
   * @return Application's {@code SharedPreferences}.
   */
  private static SharedPreferences getGcmPreferences(Context context) {
    return context.getSharedPreferences("gcm_preference",
                                        Context.MODE_PRIVATE);
  }

  /**
   * @return Application's version code from the {@code PackageManager}.
   */
  private static int getAppVersion(Context context) {
    try {
      PackageInfo packageInfo = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0);
      return packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // should never happen
      throw new RuntimeException("Could not get package name: " + e);
    }
  }

  /**
   * Gets the current registration id for application on GCM service, if there is one.
   *
   * @return registration id, or null if none is stored or it was stored by
   * another app version.
   */
  private static String getStoredRegistrationId(Context context) {
    final SharedPreferences prefs = getGcmPreferences(context);
    String registrationId = prefs.getString("registration_id", "");
    if (registrationId.isEmpty()) {
      return null;
    }
    // check if app was updated; if so, it must clear the registration ID
    // since the existing regID is not guaranteed to work with the new
    // app version.
    int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
    int currentVersion = getAppVersion(context);
    if (registeredVersion != currentVersion) {
      return null;
    }
    return registrationId;
  }
}
