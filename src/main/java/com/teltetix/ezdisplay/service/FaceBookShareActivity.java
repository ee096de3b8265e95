/*
 * Shares a video link to Facebook, then reports the share to a backend service. onCreate reads the
 * link and an argument bundle from the launching intent and calls startShare, which shares at
 * once, asks for publish permission, or opens a session first. Session changes from either route
 * reach onSessionStateChanged through the shared statusCallback. presentShare uses the native
 * share dialog when it can be shown, and a web feed dialog otherwise. After a confirmed post, the
 * user's Facebook id is fetched through /me unless it is already cached, and postShareToServer
 * sends it with device and video details on a background thread.
 */
package com.teltetix.ezdisplay.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.analytics.Analytics;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.util.AppUtils;
import com.teltetix.util.Logger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class FaceBookShareActivity extends Activity{
    private static final String TAG = FaceBookShareActivity.class.getSimpleName();

    /**
     * Forwards lifecycle calls and activity results to the Facebook SDK so it can track sessions
     * and the pending native dialog. It is created in onCreate, so the lifecycle overrides below
     * rely on onCreate having run first.
     */
    private UiLifecycleHelper uiHelper;
    /**
     * Both the UiLifecycleHelper and openActiveSession in startShare use this callback, so every
     * session change from either route ends up in onSessionStateChanged.
     */
    private Session.StatusCallback statusCallback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onSessionStateChanged(session, state, exception);
        }
    };
    /**
     * The link being shared. When it is null, presentShare only finishes the activity. It is
     * cleared when permission is refused, so later session callbacks do not retry the share.
     */
    private String videoUrl = null;
    /**
     * Null until the /me request succeeds. Once it is set, later confirmed posts skip that request
     * and go straight to the server report.
     */
    private String facebookUid;
    /**
     * Intent extras bundle that postShareToServer reads the device info and the web video bundle
     * from.
     */
    private Bundle arguments;

    @Override
    protected void onResume() {
        super.onResume();
        uiHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        uiHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper must exist before any lifecycle override calls into it. Passing
        // savedInstanceState lets it restore a session after the activity is recreated.
        uiHelper = new UiLifecycleHelper(this, statusCallback);
        uiHelper.onCreate(savedInstanceState);

        videoUrl = getIntent().getStringExtra("com.teltetix.ezdisplay.service.FaceBookShareActivity.videourl");
        arguments = getIntent().getBundleExtra("com.teltetix.ezdisplay.service.FaceBookShareActivity.arguments");

        // If either extra is missing, no share is attempted.
        if (videoUrl != null && arguments != null)
            startShare(videoUrl, canPresentShareDialog());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // request code used by the Facebook share dialog
            case 64206:
                // The helper matches the result to the call tracked in presentShare and invokes
                // exactly one of the callbacks below.
                if (uiHelper != null)
                    uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
                        @Override
                        public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
                            Analytics.sendEvent("social", "facebook share", "failed:"+error.getMessage());
                            Logger.error(TAG, String.format("Error: %s", error.toString()));
                        }

                        @Override
                        public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
                            Analytics.sendEvent("social", "facebook share", "success");
                            Logger.debug(TAG, "Success!");
                            // A completed dialog does not necessarily mean something was posted,
                            // so handleDialogResult checks the completion gesture before
                            // reporting.
                            handleDialogResult(data);
                        }
                    });
                break;
        }
    }

    /**
     * True when the native share dialog can be presented on this device. This decides between the
     * native dialog and the web feed dialog.
     */
    private boolean canPresentShareDialog() {
        return FacebookDialog.canPresentShareDialog(this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
    }

    /**
     * A cancelled login or refused authorization while a link is pending ends the share.
     * Otherwise, an opened session or a refreshed token presents the share. OPENING is ignored as
     * transient, and any other state, such as CLOSED_LOGIN_FAILED, is reported and finishes the
     * activity.
     */
    private void onSessionStateChanged(final Session session, final SessionState state, final Exception exception) {
        if (videoUrl != null &&
                (exception instanceof FacebookOperationCanceledException ||
                        exception instanceof FacebookAuthorizationException)) {
            Analytics.sendEvent("social", "facebook share", "failed:"+exception.getMessage());
            Logger.verbose(TAG, "permission_not_granted");
            videoUrl = null;
            finish();
        } else {
            if (state == SessionState.OPENED) {
                presentShare();
            } else if (state == SessionState.OPENED_TOKEN_UPDATED) {
                // This state follows a successful requestNewPublishPermissions call in startShare.
                presentShare();
            } else if (state != SessionState.OPENING) {
                Analytics.sendEvent("social", "facebook share", "failed:"+state.name());
                finish();
            }
        }
    }

    /**
     * False when there is no active session. Otherwise it checks the session's granted permissions
     * for publish_actions.
     */
    private boolean hasPublishPermission() {
        Session session = Session.getActiveSession();
        return session != null && session.getPermissions().contains("publish_actions");
    }

    /**
     * Order of checks: an active session with publish permission shares at once. An opened session
     * without it requests publish_actions and continues in onSessionStateChanged. With no usable
     * session, the native dialog is presented directly if allowed, and a login is opened
     * otherwise. Example: no active session and isPresentShareDialogAllowed true leads straight to
     * presentShare without logging in.
     */
    private void startShare(String videoUrl, boolean isPresentShareDialogAllowed) {
        // Stored in the field because presentShare and onSessionStateChanged read the field, not
        // this parameter.
        this.videoUrl = videoUrl;
        final Session session = Session.getActiveSession();
        if (session != null) {
            if (hasPublishPermission()) {
                presentShare();
                return;
            }
            if (session.isOpened()) {
                session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this, "publish_actions"));
                return;
            }
        }
        if (isPresentShareDialogAllowed) {
            presentShare();
        } else {
            // Allows the login UI. The outcome arrives in onSessionStateChanged through
            // statusCallback.
            Session.openActiveSession(this, true, statusCallback);
        }
    }

    /**
     * Checks again whether the native dialog can be shown, rather than reusing the flag computed
     * in onCreate, and falls back to the web feed dialog.
     */
    private void presentShare() {
        if (videoUrl != null) {
            String url = videoUrl;
            if (canPresentShareDialog()) {
                FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
                                                        .setLink(url)
                                                        .build();
                // Tracking the pending call lets onActivityResult route this dialog's result to
                // the callbacks there.
                uiHelper.trackPendingDialogCall(shareDialog.present());
            } else {
                shareViaFeedDialog(url);
            }
        } else {
            finish();
        }
    }

    /**
     * Web fallback that posts the link through a feed dialog tied to the active session. Its
     * listener reports the outcome and finishes the activity.
     */
    private void shareViaFeedDialog(String videoUrl) {
        Bundle postParams = new Bundle();
        postParams.putString("link", videoUrl);

        WebDialog feedDialog = (
                new WebDialog.FeedDialogBuilder(this,
                                                Session.getActiveSession(),
                                                postParams)).setOnCompleteListener(new WebDialog.OnCompleteListener() {

                                                                        @Override
                                                                        public void onComplete(Bundle values,
                                                                                               FacebookException error) {
                                                                            if (error == null) {
                                                                                // When the story is posted, report it to the server
                                                                                Analytics.sendEvent("social", "facebook share", "success");
                                                                                final String postId =
                                                                                        values.getString("post_id");
                                                                                // Only a returned post_id counts as a published
                                                                                // story. The id itself is not used further.
                                                                                if (postId != null) {
                                                                                    // The server report needs the user id, so the id is
                                                                                    // fetched first when it is not cached. The /me
                                                                                    // callback then sends the report.
                                                                                    if (facebookUid == null)
                                                                                        requestUserInfo();
                                                                                    else
                                                                                        postShareToServer();
                                                                                }
                                                                            } else if (error instanceof FacebookOperationCanceledException) {
                                                                                Analytics.sendEvent("social", "facebook share", "canceled");
                                                                            } else {
                                                                                Analytics.sendEvent("social", "facebook share", "failed:"+error.getMessage());
                                                                                Toast.makeText(FaceBookShareActivity.this,
                                                                                        "Error posting story",
                                                                                        Toast.LENGTH_SHORT).show();
                                                                            }
                                                                            // Runs for success, cancellation and error alike.
                                                                            finish();
                                                                        }

                                                                    }).build();
        feedDialog.show();
    }

    /**
     * Native-dialog counterpart of the feed dialog listener. Only the "post" gesture counts as a
     * share; a null gesture or any other gesture does nothing.
     */
    private void handleDialogResult(Bundle data) {
        String completionGesture = FacebookDialog.getNativeDialogCompletionGesture(data);
        Logger.debug(TAG, "handlePostInfoToServer , completionGesture = "+completionGesture);
        if (completionGesture != null && completionGesture.equals("post")) {
            if (facebookUid == null)
                requestUserInfo();
            else
                postShareToServer();
        }
    }

    /**
     * Does nothing without an active session. If the session is not opened, it is opened with the
     * login UI and the request runs once it reports opened. The /me request runs on a new thread
     * because executeAndWait blocks.
     */
    private void requestUserInfo() {
        final Session session = Session.getActiveSession();
        if (session != null) {
            if (session.isOpened()) {
                // make request to the /me API
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Request.executeAndWait(createMeRequest(session));
                    }
                }).start();
            } else {
                Session.openActiveSession(this, true, new Session.StatusCallback() {

                                            @Override
                                            public void call(final Session session, SessionState state,
                                                             Exception exception) {
                                                if (session.isOpened() && state.isOpened()) {
                                                    // make request to the /me API
                                                    new Thread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            Request.executeAndWait(createMeRequest(session));
                                                                        }
                                                                    }).start();
                                                }
                                            }
                                        });
            }
        }
    }

    /**
     * On success, caches the id in facebookUid and chains into postShareToServer. On failure, the
     * id is only logged as missing and no server report is sent.
     */
    private Request createMeRequest(final Session session) {
        return Request.newMeRequest(session, new Request.GraphUserCallback() {
            @Override
            public void onCompleted(GraphUser user, Response response) {
                if (user != null) {
                    facebookUid = user.getId();
                    Logger.debug(TAG, "FB UID:"+user.getId());
                    postShareToServer();
                } else {
                    Logger.error(TAG, "FB UID get failed");
                }
            }
        });
    }

    /**
     * Sends a form-encoded POST off the main thread with uid, app id, the device id as dongle, the
     * link and title from the web video bundle, and type only when the device vendor equals
     * google, ignoring case. Encoding or request exceptions are printed, and a non-200 status is
     * only logged. Nothing is retried or shown to the user.
     */
    private void postShareToServer() {
        new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug(TAG, "sendPostDataToInternet");
                        // The host comes from WebUrlBuilder.getServiceHost for this context, with
                        // the share endpoint path appended.
                        HttpPost httppost = new HttpPost(WebUrlBuilder.getServiceHost(FaceBookShareActivity.this, "https://share-cloud.example") + "/cloud/api/link/fb/share");
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                        DeviceInfo deviceInfo = arguments.getParcelable("com.teltetix.remote.MediaPlayerWindow.device_info");
                        nameValuePairs.add(new BasicNameValuePair("uid", facebookUid));
                        nameValuePairs.add(new BasicNameValuePair("app", AppUtils.getAppId(FaceBookShareActivity.this)));
                        nameValuePairs.add(new BasicNameValuePair("dongle", deviceInfo.getParameter("deviceid")));
                        if (deviceInfo.getVendor().equalsIgnoreCase("google"))
                            nameValuePairs.add(new BasicNameValuePair("type", "chromecast"));
                        Bundle arg_video_bundle_item = arguments.getParcelable("com.teltetix.iezvu.urldivertinfoclass.web_video_bundle_item_key");
                        nameValuePairs.add(new BasicNameValuePair("link", arg_video_bundle_item.getString("com.teltetix.remote.webUrl")));
                        nameValuePairs.add(new BasicNameValuePair("title", arg_video_bundle_item.getString("com.teltetix.MediaPlayerWindow.title")));

                        try {
                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                            HttpClient httpclient = new DefaultHttpClient();
                            HttpResponse response = httpclient.execute(httppost);
                            if (response.getStatusLine().getStatusCode() == 200) {
                                Logger.debug(TAG, "sendPostDataToInternet Response OK!");
                            } else {
                                Logger.error(TAG, "sendPostDataToInternet Response:"+response.getStatusLine().getStatusCode());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
    }
}
