/*
 * Fetches URLs with a plain HTTP GET and works out how many seconds each response may be cached
 * before handing the body to the inherited cacheUrl. The base class drives it: sendRequest wraps
 * the body and headers in a CachedResponse, and cacheAndReadBody reads Cache-Control, then
 * Expires, from it to get that lifetime. The inherited cache map is restored from a file in the
 * cache directory on construction and written back to it on close.
 */
package com.teltetix.ezdisplay.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.teltetix.util.Logger;

public class CustomResponseCache extends CachedHttpRequestCallback {

    /**
     * File under the inherited cacheDir that holds the serialized map; set once by the constructor
     * and reused by close.
     */
    private File cacheFile = null;

    public CustomResponseCache(File cacheDir, CallbackListener listener) {
        super(cacheDir, listener);
        // cacheDir comes from the base class, so this must follow the super call; a missing or
        // unreadable file is only logged.
        cacheFile = new File(this.cacheDir, "AMCustomResponseCacheCallback");
        loadCache(cacheFile);
    }

    @Override
    public void close() {
        super.close();

        // Runs after the base close and serializes the whole map, replacing the file's previous
        // contents.
        saveCache(cacheFile);
    }

    @Override
    protected Response2 sendRequest(String locationId, String url, String method, String postData, String headerJsonString) {
        // Only User-Agent is taken from the header JSON; bad JSON or a missing key throws
        // JSONException, which is logged and leaves userAgent null so no header is set.
        String userAgent = null;
        if (headerJsonString != null) {
            try {
                JSONObject headers = new JSONObject(headerJsonString);
                userAgent = headers.getString("User-Agent");
            } catch (JSONException e) {
                Logger.error("AMCustomResponseCacheCallback", "cannot decode json string: " + headerJsonString + " with exception: " + e.getMessage());
            }
        }

        CachedResponse resp = null;
        HttpResponse response = null;
        try {
            // The user info and path are decoded and rebuilt through the multi-argument URI
            // constructor, which quotes illegal characters part by part. The query keeps its
            // escapes and only has illegal characters quoted. The fragment is dropped.
            URL u = new URL(url);
            String userInfo = u.getUserInfo() == null ? null : URLDecoder.decode(u.getUserInfo(), "utf-8");
            // Example: path /a%20b c decodes to /a b c, which the constructor quotes back to
            // /a%20b%20c, so escaped and raw spaces end up the same.
            URI uri = new URI(u.getProtocol(), userInfo, u.getHost(), u.getPort(), URLDecoder.decode(u.getPath(), "utf-8"), null, null);
            // This constructor also quotes every %, so q=a%20b c becomes q=a%2520b%20c, and
            // replacing %25 with % gives q=a%20b%20c.
            String query = u.getQuery() == null ? "" : "?" + new URI(null, null, null, u.getQuery(), null).getRawQuery().replace("%25", "%");
            HttpGet httpGet = new HttpGet(uri.toString() + query);

            if (userAgent != null)
                httpGet.setHeader("User-Agent", userAgent);
            DefaultHttpClient client = new DefaultHttpClient();
            response = client.execute(httpGet);
            String result = EntityUtils.toString(response.getEntity());
            resp = new CachedResponse(result, response.getAllHeaders());
        } catch (IOException e) {
            Logger.error("AMCustomResponseCacheCallback", e.getStackTrace().toString());
        } catch (URISyntaxException e) {
            Logger.error("AMCustomResponseCacheCallback", e.getStackTrace().toString());
        }
        // Null when the URL is malformed, the URI cannot be built or the request fails;
        // MalformedURLException and encoding errors are IOExceptions and land in the first catch.
        return resp;
    }

    @Override
    protected void installResponseCache(File cacheDir) {
        // Empty override: no response cache is installed for this class.
        return;
    }

    @Override
    protected String cacheAndReadBody(String url, String method, Response2 response) {
        String body = null;
        if (response != null) {
            body = response.getBody();
            if (body != null) {
                // A positive lifetime goes to cacheUrl as a decimal string, so 600 becomes "600";
                // otherwise the request method fills that argument. A null response or body skips
                // caching and returns null.
                int sec = getCacheDuration(response);
                if (sec > 0) { 
                    cacheUrl(url, body, String.valueOf(sec));
                } else {
                    cacheUrl(url, body, method);
                }
            }
        }
        return body;
    }

    /**
     * Uses max-age=N when the value contains max-age, otherwise s-maxage=N; "public, max-age=600"
     * gives 600. No digits after the directive, or digits too large for int, yield 0.
     */
    private int parseMaxAge(String cacheControl) {
        int maxAge = 0;
        try {
            Matcher matcher = null;
            if (cacheControl.contains("max-age")) {
                Pattern pattern = Pattern.compile("max-age=(\\d+)");
                matcher = pattern.matcher(cacheControl);
            } else if (cacheControl.contains("s-maxage")) {
                Pattern pattern = Pattern.compile("s-maxage=(\\d+)");
                matcher = pattern.matcher(cacheControl);
            }
            if (matcher != null && matcher.find()) {
                maxAge = Integer.parseInt(matcher.group(1));
            }
        } catch (Exception e) {
            Logger.error("AMCustomResponseCacheCallback", "fail to parse cache time: " + e);
        }
        return maxAge;
    }
    
    private int getCacheDuration(Response2 response) {
        int sec = 0;
        // Values are tried in order and the first positive lifetime wins; zero or no header falls
        // through to Expires. Lookup ignores case, so "expires" matches Expires.
        List<String> values = response.getHeaderValues("Cache-Control");
        if (values != null) {
            for (String value : values) {
                sec = parseMaxAge(value);
                if (sec > 0)
                    break;
            }
        }

        if (sec == 0) {
            values = response.getHeaderValues("expires");
            if (values != null) {
                for (String value : values) {
                    Date expires = null;
                    try {
                        // Tried first with a textual month, then with a numeric one, both in the
                        // device's default locale.
                        expires = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.getDefault()).parse(value);
                    } catch (ParseException e) {
                        Logger.debug("AMCustomResponseCacheCallback", "Failed to convert expires header to date with error: " + e);
                    }

                    if (expires == null) {
                        try {
                            expires = new SimpleDateFormat("EEE, dd MM yyyy HH:mm:ss zzz", Locale.getDefault()).parse(value);
                        } catch (ParseException e) {
                            Logger.debug("AMCustomResponseCacheCallback", "Failed to convert expires header to date with error: " + e);
                        }
                    }

                    if (expires != null) {
                        Date now = new Date();
                        // Whole seconds until expiry, truncated: 90.9 s ahead gives 90. A past
                        // date leaves sec at 0 but still ends the loop; only unparsable values let
                        // later Expires values be tried.
                        long before = (expires.getTime() - now.getTime()) / 1000;

                        if (before > 0) {
                            sec = (int) before;
                        }

                        break;
                    }
                }
            }
        }
        
        return sec;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadCache(File cacheFile) {
        // On any failure, including a missing file on first run, the existing map stays in place.
        synchronized (cache) {
            ObjectInputStream oin = null;
            try {
                oin = new ObjectInputStream(new FileInputStream(cacheFile));
                cache = (Map) oin.readObject();
            } catch (Exception e) {
                Logger.error("AMCustomResponseCacheCallback", "Failed to read cached data from cache storage with error: " + e);
            } finally {
                if (oin != null) {
                    try {
                        oin.close();
                    } catch (IOException e) {
                        Logger.error("AMCustomResponseCacheCallback", "Failed to close inputstream with error: " + e);
                    }
                }
            }
        }
    }

    private void saveCache(File cacheFile) {
        ObjectOutputStream oout = null;
        try {
            // Opening the stream truncates the file first; the lock is held only while
            // serializing.
            oout = new ObjectOutputStream(new FileOutputStream(cacheFile));
            synchronized (cache) {
                oout.writeObject(cache);
            }
        } catch (IOException e) {
            Logger.error("AMCustomResponseCacheCallback", "Failed to flush cached data to cache storage with error: " + e);
        } finally {
            if (oout != null) {
                try {
                    oout.close();
                } catch (IOException e) {
                    Logger.error("AMCustomResponseCacheCallback", "Failed to close outputstream with error: " + e);
                }
            }
        }
    }

    private class CachedResponse implements Response2 {

        private String body = null;
        private Header[] headers = null;

        public CachedResponse(String body, Header[] headers) {
            this.body = body;
            this.headers = headers;
        }

        @Override
        public String getBody() {
            return this.body;
        }

        @Override
        public List<String> getHeaderValues(String name) {
            // Returns null rather than an empty list when nothing matches or headers or name are
            // null, so callers must null-check as getCacheDuration does; repeated headers give one
            // entry each, in order.
            List<String> values = null;

            if (headers != null && name != null) {
                for (Header h : headers) {
                    if (h.getName().equalsIgnoreCase(name)) {
                        if (values == null) {
                            values = new ArrayList<String>();
                        }
                        values.add(h.getValue());
                    }
                }
            }

            return values;
        }

    }

}
