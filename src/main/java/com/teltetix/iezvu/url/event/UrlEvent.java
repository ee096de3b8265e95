/*
 * Base for custom-scheme URL events. It stores the raw URL and gives subclasses query lookup plus
 * the path with the scheme, host and query removed. Subclasses supply the scheme and the handling.
 */
package com.teltetix.iezvu.url.event;

import android.app.Activity;
import android.net.Uri;

public abstract class UrlEvent {
    private String url;
    public UrlEvent(final String url) {
        this.url = url;
    }

    public abstract boolean handle(Activity activity);


    protected abstract String getScheme();

    protected String stripAppPrefix(String s) {
        return s.replace(getScheme() + Uri.parse(s).getHost() + "/", "");
    }

    protected String getQueryParam(final String key) {
        Uri uri = Uri.parse(this.url);
        String param = uri.getQueryParameter(key);
        // A missing parameter becomes "" rather than null, so callers can test isEmpty.
        return param == null ? "" : param;
    }

    protected String getUrl() {
        return url;
    }

    public String getPathWithoutQuery() {
        String url = null;
        if (this.url != null) {
            url = stripAppPrefix(getUrl());
            // Tests the raw URL for "?" but cuts the stripped string. "install?url=x" becomes
            // "install".
            if (this.url.contains("?")) {
                // has query param
                url = url.substring(0, url.indexOf("?"));
            } else {
                url = url.substring(0);
            }
        }
        return url;
    }
}
