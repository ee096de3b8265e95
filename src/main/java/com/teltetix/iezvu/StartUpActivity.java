/*
 * A startup screen that registers Fabric with a StartupKit, ensures a shared EzCastSdk exists and
 * is initialized, and then opens ModeSelectionActivity. When the SDK still needs initializing,
 * init runs on an AsyncTask while the progress animation plays, and mode selection starts from
 * onPostExecute. Otherwise mode selection starts at once. A "restart reason" extra of 1 also shows
 * a stopped-by-projector toast.
 */
package com.teltetix.iezvu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.iezvu.activity.ModeSelectionActivity;
import com.teltetix.iezvu.service2.ProjectorInfoFilter;
import com.velraria.ids.StartupKit;
import com.delta.qumicast.R;

import io.fabric.sdk.android.Fabric;

public class StartUpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new StartupKit());
		setContentView(R.layout.activity_start_up);
		View view = findViewById(R.id.progressImage);
		final AnimationDrawable animation = (AnimationDrawable) view.getBackground();
		// From API 24 on, the main thread's StrictMode policy is set to permit everything.
		if (Build.VERSION.SDK_INT >= 24) {
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.
		    Builder().permitAll().build();

		    StrictMode.setThreadPolicy(policy);
		}
		EzCastSdk sharedSdk = EzCastSdk.getSharedSdk();
		// A new SDK is built from the key and secret string resources only when there is no shared
		// instance.
		if (sharedSdk == null) {
            sharedSdk = new EzCastSdk(getApplicationContext(),
						getResources().getString(R.string.amsdk_key), getResources().getString(R.string.amsdk_secret));
		}
		if (!sharedSdk.isInitialized()) {
            // The animation plays only while init runs in the background; onPostExecute runs on
            // the main thread and launches mode selection.
            new AsyncTask<EzCastSdk, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    animation.start();
                }

                @Override
                protected Void doInBackground(
                        EzCastSdk... params) {
                    params[0].init(null, new ProjectorInfoFilter());
                    return null;
                }
                @Override
                protected void onPostExecute(Void result) {
                    onSdkReady(result);
                }
                protected void onSdkReady(Void result) {
                    launchModeSelection();
                }
            }.execute(sharedSdk);
		} else {
			launchModeSelection();
		}

		// The toast is shown on both paths; a missing extra defaults to 0 and shows nothing.
		if (getIntent().getIntExtra("restart reason", 0) == 1) {
			Toast.makeText(this, getString(R.string.message_stopped_by_projector), Toast.LENGTH_SHORT).show();
		}
	}

	private void launchModeSelection() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), ModeSelectionActivity.class);
		startActivity(intent);
	}

    /**
     * The empty override makes the back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
