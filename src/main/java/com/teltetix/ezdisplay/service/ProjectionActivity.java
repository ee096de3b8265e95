/*
 * Asks the user for screen-capture permission and passes the grant to a mirroring service.
 * onCreate reads the projection type from the intent and immediately opens the system consent
 * screen. On refusal, onActivityResult pops the player's stream state. On approval, it starts
 * ScreenCastService or UsbMirrorService with the result code and data. The activity finishes after
 * any result.
 */
package com.teltetix.ezdisplay.service;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.teltetix.iezvu.AppManager;

public class ProjectionActivity extends Activity {
    /**
     * The default, 0, selects ScreenCastService. The value 1 selects UsbMirrorService.
     */
    private int projectionType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectionType = getIntent().getIntExtra("com.teltetix.projection_type", 0);
        startScreenCapture();
    }

    /**
     * Opens the system consent dialog. The user's answer returns to onActivityResult with request
     * code 1.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startScreenCapture() {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        startActivityForResult(
                mediaProjectionManager.createScreenCaptureIntent(),
                1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                Log.i("iEzVu", "User cancelled");
                Toast.makeText(ProjectionActivity.this, "user cancel", Toast.LENGTH_SHORT).show();
                // Pops the player's stream state, because no mirroring service will be started.
                AppManager.getInstance().getPlayer().popStreamState();
                finish();
                return;
            }
            Log.i("iEzVu", "Starting screen capture");
            // projection type 1 mirrors over USB
            Class<? extends Service> serviceClass = ScreenCastService.class;
            if (projectionType == 1)
                serviceClass = UsbMirrorService.class;
            Intent i = new Intent(this, serviceClass);
            i.setAction("com.teltetix.ezdisplay.service.startmirror");
            // MediaProjectionManager.getMediaProjection takes both the result code and the data
            // intent, so both are forwarded to the service.
            i.putExtra("resultCode", resultCode);
            i.putExtra("resultData", data);
            startService(i);
        }
        // Reached after the service has been started, and also for any other request code.
        finish();
    }
}
