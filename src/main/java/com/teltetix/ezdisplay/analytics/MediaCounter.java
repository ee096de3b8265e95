/*
 * Counts media items in a single process-wide instance and reports the total as a playlist
 * analytics event.
 */
package com.teltetix.ezdisplay.analytics;

import com.teltetix.util.Logger;

public class MediaCounter {
    private static final String TAG = MediaCounter.class.getSimpleName();
    public static MediaCounter getInstance() {
        if (instance == null) {
            instance = new MediaCounter();
        }
        return instance;
    }

    public int count = 0;

    public void increment() {
        ++count;
    }

    public void reset() {
        count = 0;
    }

    public void reportCount() {
        // A zero count sends nothing; after a send the count resets, so each batch is reported
        // once.
        if (0 != count) {
            Logger.verbose(TAG, "media_count " + count);
            Analytics.sendEvent("playlist", "media_count", String.valueOf(count));
            reset();
        }
    }

    private MediaCounter() {
    }
    private static MediaCounter instance = null;
}
