/*
 * Picks the UrlEvent subclass for a URL by its scheme and passes handle calls on to it.
 * isSupported separately checks whether a URL uses one of the two known schemes.
 */
package com.teltetix.iezvu.url.event;

import android.app.Activity;

import com.teltetix.iezvu.url.event.ezcast.EzcastUrlEvent;
import com.teltetix.iezvu.url.event.ezchannel.EZChannelUrlEvent;

public class UrlEventHandler {
    private static final String[] SCHEMES = new String[]{"ezchannel://", "ezcast://"};
    private UrlEvent handler;

    public UrlEventHandler(final String url) {
        if (url.startsWith("ezchannel://")) {
            handler = new EZChannelUrlEvent(url);
        } else {
            handler = new EzcastUrlEvent(url);
        }
    }

    public boolean handle(Activity activity) {
        return this.handler.handle(activity);
    }

    public static boolean isSupported(final String url) {
        for(String scheme : SCHEMES) {
            if (url.startsWith(scheme)) {
                return true;
            }
        }
        return false;
    }
}
