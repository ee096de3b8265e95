package com.teltetix.iezvu.cloudmessage;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.teltetix.iezvu.activity.EZChannelActivity;
import com.teltetix.iezvu.activity.ShoppingHelpActivity;
import com.delta.qumicast.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is started when we receive the GCM message, it does
 * nothing but showing the message on the notification bar.
 */
public class GcmIntentService extends IntentService {
  /**
   * Assigned on each showNotification call before use, so it is never read while still null.
   */
  private NotificationManager notificationManager;
  /**
   * Parsed form of the "aps" JSON. Every field keeps its default ("" or null) when data is null or
   * a required key is missing.
   */
  private class NotificationPayload{
    private String title="";
    private String body="";
    private android.app.PendingIntent contentIntent=null;

    /**
     * Any JSONException stops parsing at the failing key. Fields read before it keep their parsed
     * values, so a title can be set while the body stays "".
     */
    public NotificationPayload(String data) {
      if (data!=null) {
        try {
          JSONObject root = new JSONObject(data);
          JSONObject alert = root.getJSONObject("alert");
          title = alert.getString("title");
          body = alert.getString("body");
          // A missing "action" object throws here, after title and body are already set. The
          // notification then still shows, just with no tap target.
          JSONObject actionObj=alert.getJSONObject("action");
          applyAction(actionObj);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    public String getTitle() {
      return title;
    }

    public String getBody() {
      return body;
    }

    public android.app.PendingIntent getContentIntent() {
      return contentIntent;
    }

    /**
     * Only "link" and "ezchannel#link" (compared case-insensitively) with non-empty data set a
     * content intent. Any other type leaves it null.
     */
    private void applyAction(JSONObject actionObj) {
      try {
        if (   actionObj.getString("type").compareToIgnoreCase("link")==0
            && !actionObj.getString("data").isEmpty()
            ) {
          Uri uri = Uri.parse(actionObj.getString("data"));
          // Only mailto links go straight to the system VIEW handler. Every other link opens in
          // ShoppingHelpActivity with the raw data string as an extra.
          if (uri.getScheme() != null && uri.getScheme().toLowerCase().startsWith("mailto")) {
            Intent msgIntent = new Intent(Intent.ACTION_VIEW, uri);
            // All branches use request code 0 with FLAG_CANCEL_CURRENT, so each new notification
            // cancels the pending intent of the previous one.
            contentIntent = PendingIntent.getActivity(GcmIntentService.this, 0, msgIntent, PendingIntent.FLAG_CANCEL_CURRENT);
          } else {
            Intent shoppingHelpIntent = new Intent(GcmIntentService.this, ShoppingHelpActivity.class);
            shoppingHelpIntent.putExtra("actions.ezcast.notification.intent,data", actionObj.getString("data"));
            contentIntent = android.app.PendingIntent.getActivity(GcmIntentService.this, 0, shoppingHelpIntent, android.app.PendingIntent.FLAG_CANCEL_CURRENT);
          }
        } else if( actionObj.getString("type").compareToIgnoreCase("ezchannel#link")==0
                && !actionObj.getString("data").isEmpty() ) {
          Intent ezchannelIntent = new Intent(GcmIntentService.this, EZChannelActivity.class);
          ezchannelIntent.putExtra( "ezchannel.notify.intent.data.key", actionObj.getString("data") );
          contentIntent = android.app.PendingIntent.getActivity( GcmIntentService.this, 0, ezchannelIntent, android.app.PendingIntent.FLAG_CANCEL_CURRENT);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  public GcmIntentService() {
    super("GcmIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
    // The getMessageType() intent parameter must be the intent you received
    // in your BroadcastReceiver.
    String messageType = gcm.getMessageType(intent);

    // getExtras() may return null for an intent without extras, and this line would then throw.
    if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
      /*
       * Filter messages based on message type. Since it is likely that GCM
       * will be extended in the future with new message types, just ignore
       * any message types you're not interested in, or that you don't
       * recognize.
       */
      if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
        // Send errors are ignored.
      } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
        // Deleted messages are ignored.
      }else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
        // If it's a regular GCM message, do some work.
        NotificationPayload payload=new NotificationPayload(extras.getString("aps"));
        // Only MESSAGE_TYPE_MESSAGE posts a notification. Send errors, deletions and unknown types
        // are dropped silently.
        showNotification(payload);
      }
    }
    // Release the wake lock provided by the WakefulBroadcastReceiver.
    GcmBroadcastReceiver.completeWakefulIntent(intent);
  }

  // Put the message into a notification and post it.
  private void showNotification(NotificationPayload payload) {
    notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

    NotificationCompat.Builder mBuilder =
        new NotificationCompat.Builder(this)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(payload.getTitle())
            .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(payload.getBody())
                        )
            .setContentText(payload.getBody());
    if (payload.getContentIntent() != null) {
      mBuilder.setContentIntent(payload.getContentIntent());
    }

    // Fixed id 1: each message replaces the notification currently shown instead of adding
    // another.
    notificationManager.notify(1, mBuilder.build());
  }
}
