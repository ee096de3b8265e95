/*
 * Starts showing the stand-by image on the shared player. It skips this when the player is H.264
 * streaming now or was just before, or when its previous state was capture. The image comes from a
 * file path saved in the "adverImage" preferences, or else from the bundled raw resource.
 */
package com.teltetix.ezdisplay.imageloader;

import android.content.Context;

import com.teltetix.ezdisplay.activity.StandByImageHelper;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.api.ApiManager;
import com.delta.qumicast.R;

import java.io.InputStream;

public class StandByStreamer {
    public static void startStandBy(Context context) {
        AppManager appManager = AppManager.getInstance();

        if ((AppManager.getInstance().getPlayer().getState() != ApiManager.ManagerState.H264_STREAMING
                && AppManager.getInstance().getPlayer().getPreviousState() != ApiManager.ManagerState.H264_STREAMING)) {
            if (AppManager.getInstance().getPlayer().getPreviousState() != ApiManager.ManagerState.CAPTURE) {
                // The stream is handed to the player and not closed here.
                InputStream inputStream = StandByImageHelper.openStandByImage(context, R.raw.ezcast_startstreaming, "adverImage", "com.teltetix.remote.WifiDisplayFragment.standByImageResID");
                appManager.getPlayer().startDisplayStream(inputStream, 0L);
            }
        }
    }
}
