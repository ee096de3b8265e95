/*
 * Runs as a local HTTP server callback that fetches a URL named in the query string and returns
 * the fetched body as plain text, keeping fetched bodies in an in-memory cache keyed by URL.
 * onRequest admits GET and POST. handleRequest sends any request carrying an "action" parameter to
 * handleCallback, which passes results to the listener. Other requests are forwarded through
 * resolveUrl, which answers from the cache, from fetchUrl for dailymotion URLs, or from
 * sendRequest. Both fetch paths end in cacheUrl, and a background thread started by the
 * constructor drops expired entries every five seconds until close() stops it.
 */
package com.teltetix.ezdisplay.helper;

import android.net.http.HttpResponseCache;

import com.teltetix.util.AppUtils2;
import com.teltetix.util.Logger;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.koushikdutta.async.http.Multimap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CachedHttpRequestCallback implements HttpServerRequestCallback {
    private CallbackListener listener = null;
    protected File cacheDir = null;
    /**
     * Keyed by the target URL. It is a ConcurrentHashMap because the expiry thread removes entries
     * through its key iterator while request handling reads and writes the same map.
     */
    protected Map<String, CacheEntry> cache = new ConcurrentHashMap<String, CacheEntry>();
    private ScheduledExecutorService expiryExecutor;
    
    /**
     * Body and header view of a fetched response; UrlResponse is the implementation in this class.
     */
    interface Response2 {
        public String getBody();
        public List<String> getHeaderValues(String name);
    }
    
    /**
     * onCallback receives the JSON built from an action=callback request, and onPlaylist receives
     * the URL taken from an action=playlist request.
     */
    public interface CallbackListener {
        void onCallback(String videoJson);
        void onPlaylist(String url);
    }
    
    public CachedHttpRequestCallback(File cacheDir, CallbackListener listener) {
        this.listener = listener;
        this.cacheDir = cacheDir;
        // Installed before any request is served, so GET requests in sendRequest, which call
        // setUseCaches(true), can use the platform response cache.
        installResponseCache(this.cacheDir);
        
        // One thread runs the expiry sweep, first immediately (initial delay 0) and then every 5
        // seconds.
        expiryExecutor = Executors.newScheduledThreadPool(1);
        expiryExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Logger.debug("AMHttpServerRequestCallback", 
                        "expire check tick. size: " + cache.size());
                Iterator<String> iter = cache.keySet().iterator();
                String key;
                while(iter.hasNext()) {
                    key = iter.next();
                    if (cache.get(key).isExpired()) {
                        iter.remove();
                        Logger.debug("AMHttpServerRequestCallback", 
                                "obj is expired for key: " + key);
                    }
                }
            }}, 0, 5, TimeUnit.SECONDS);
    }
    
    protected void installResponseCache(File dir) {
        try {
            File httpCacheDir = new File(dir, "http");
            // Looked up by reflection so that a missing class or method is caught and logged
            // instead of failing construction. The cache lives in the "http" subfolder with a
            // limit of 10 * 1024 * 1024 = 10 485 760 bytes.
            Class.forName("android.net.http.HttpResponseCache")
                .getMethod("install", File.class, long.class)
                .invoke(null, httpCacheDir, 10 * 1024 * 1024L);
        } catch (Exception httpResponseCacheNotAvailable) {
          Logger.error("AMHttpServerRequestCallback", "HTTP response cache installation failed:" + httpResponseCacheNotAvailable);
        }
      }

    /**
     * Flushes the installed response cache so buffered entries reach disk, then stops the expiry
     * thread. Setting the field to null makes a second call skip the shutdown.
     */
    public void close() {
      HttpResponseCache cache = HttpResponseCache.getInstalled();
      if (cache != null) {
        cache.flush();
      }
      if (expiryExecutor != null) {
          expiryExecutor.shutdown();
          expiryExecutor = null;
      }
    }
    
    /**
     * Returns the HTTP status for an action request: 200 on success, and 400 for a failure or an
     * action other than "callback" or "playlist".
     */
    private int handleCallback(AsyncHttpServerRequest request) {
        int status = 400;
        Multimap queryStrings = request.getQuery();

        String action = queryStrings.getString("action");
        if(action != null && action.equalsIgnoreCase("callback")) {
            // JSONObject.put with a null value removes the key, so missing parameters are left
            // out; ?action=callback&title=A&src=B yields {"title":"A","src":"B"}.
            JSONObject json = new JSONObject();
            try {
                json.put("title", queryStrings.getString("title"));
                json.put("src", queryStrings.getString("src"));
                json.put("page", queryStrings.getString("page"));
                json.put("image", queryStrings.getString("image"));
                json.put("sid", queryStrings.getString("sid"));
                json.put("source_type", queryStrings.getString("source_type"));
                
                if (listener != null) {
                    listener.onCallback(json.toString());
                }
                status = 200;
            } catch (JSONException e) {
                status = 400;
                Logger.error("AMHttpServerRequestCallback", "find internet radio failed with error: " + e);
            }
            return status;
        } else if (action != null && action.equalsIgnoreCase("playlist")) {
            try {
                String url = null;
                // A "data" query parameter takes precedence over a form body and is passed through
                // URLDecoder with UTF-8, so percent escapes still in it become characters. A form
                // field is used exactly as read.
                if (queryStrings.getString("data") != null) {
                    try {
                        url = URLDecoder.decode(queryStrings.getString("data"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        Logger.error("AMHttpServerRequestCallback", "decode error for playlist: " + e.getMessage());
                    }
                } else if (request.getBody() != null && request.getBody().getContentType().indexOf("application/x-www-form-urlencoded") >= 0) {
                    // The cast relies on the content-type check just above it.
                    com.koushikdutta.async.http.body.UrlEncodedFormBody fe = (com.koushikdutta.async.http.body.UrlEncodedFormBody)request.getBody();
                    
                    if (fe.get() != null &&
                            fe.get().getString("data") != null){
                        url = fe.get().getString("data");
                    }
                }
                // Success needs both a listener and a URL; a failed decode leaves url null and
                // gives 400.
                if (listener != null && url != null) {
                    listener.onPlaylist(url) ;
                    status = 200;
                } else {
                    status = 400;
                }
            } catch (Exception e) {
                Logger.error("AMHttpServerRequestCallback", "find playlist failed with exception: " + e);
            } catch (Error e) {
                Logger.error("AMHttpServerRequestCallback", "find playlist failed with error: " + e);
            }
            return status;
        }
        
        return status;
    }
    
    private void handleRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        // Set first so that every reply, including error replies, carries the CORS header.
        response.getHeaders().set("Access-Control-Allow-Origin", "*");
        
        Multimap queryStrings = request.getQuery();
        
        String action = queryStrings.getString("action");
        // Any value of "action" skips the fetch path entirely, and the status from handleCallback
        // becomes the reply code.
        if (action != null) {
            response.code(handleCallback(request));
            response.end();
            return;
        }
        
        String body = null;
        // A JSON POST body is forwarded as the string form of the parsed object.
        if (request.getMethod().equalsIgnoreCase("POST") &&
                request.getBody() != null && 
                request.getBody().getContentType().indexOf("application/json") >= 0) {
            com.koushikdutta.async.http.body.JSONObjectBody r = (com.koushikdutta.async.http.body.JSONObjectBody)(request.getBody());
            if (r.get() != null)
                body = r.get().toString();
        } else if (request.getMethod().equalsIgnoreCase("POST") &&
                request.getBody() instanceof com.koushikdutta.async.http.body.UrlEncodedFormBody) {
            // Rebuilds a form body as key=value pairs joined by '&', skipping pairs with an empty
            // key or value. Values are not re-encoded, and each key contributes only the one value
            // getString returns. For example, a=1, b= and c=3 give "a=1&c=3".
            com.koushikdutta.async.http.body.UrlEncodedFormBody r = (com.koushikdutta.async.http.body.UrlEncodedFormBody)request.getBody();
            Multimap qps = r.get();
            Iterator<String> keys = qps.keySet().iterator();
            StringBuilder sb = new StringBuilder();
            String k = null;
            String v = null;
            while(keys.hasNext()) {
                k = keys.next();
                v = qps.getString(k);
                if (k != null && k.length() > 0 &&
                        v != null && v.length() > 0) {
                    sb.append(k);
                    sb.append("=");
                    sb.append(v);
                    sb.append("&");
                }
            }
            // Drops the trailing '&' left by the loop.
            if (sb.length() > 0) {
                body = sb.substring(0, sb.length() - 1);
            }
        }
        // am_cached_expired is passed into the parameter named method and sets the cache lifetime
        // in seconds; am_properties is a JSON object of request headers.
        String tempStr = resolveUrl(request.getMethod(), queryStrings.getString("url"), 
                body, request.getBody().getContentType(),
                queryStrings.getString("am_cached_expired"),
                queryStrings.getString("am_properties"));
        // resolveUrl returns null for a missing or internal URL and for a failed sendRequest, and
        // that becomes a 400 reply.
        if (tempStr != null) {
            response.setContentType("text/plain");
            response.send("text/plain", tempStr);
        } else {
            response.code(400);
            response.end();
        }
    }
    
    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        try {
            if (request.getMethod().equalsIgnoreCase("GET") || 
                request.getMethod().equalsIgnoreCase("POST")) {
                handleRequest(request, response);
            } else {
                response.code(400);
                response.end();
            }
        } catch (Exception e) {
            Logger.error("AMHttpServerRequestCallback", "Exception: " + e);
        }
    }
    
    /**
     * A null response yields null content, and nothing is cached.
     */
    protected String cacheAndReadBody(String url, String method, Response2 response) {
        String content = null;
        if (response != null) {
            content = response.getBody();
            cacheUrl(url, content, method);
        }
        return content;
    }
    
    /**
     * The method argument holds the am_cached_expired string, parsed as seconds. A non-numeric
     * value is logged and nothing is stored, and "0" means the body is not cached. For example,
     * "60" stores the body with the current time in milliseconds and 60.
     */
    protected void cacheUrl(String url, String content, String method) {
        if (content != null && url != null && method != null) {
            int expireInSeconds = 0;
            if (method != null) {
                try {
                    expireInSeconds = Integer.valueOf(method);
                } catch(NumberFormatException e) {
                    Logger.error("AMHttpServerRequestCallback", 
                            "Cannot convert expired time to number. Expired: " + method);
                    return;
                }
            }
            
            if (expireInSeconds != 0) {
                cache.put(url, new CacheEntry(content, new Date().getTime(), expireInSeconds));
            }
        }
    }
    
    /**
     * Always issues a GET through a fresh Apache client, whatever method the caller received, and
     * adds each key of the properties JSON as a header. On failure it returns "" instead of null.
     */
    protected String fetchUrl(String url, String method, String properties) {
        String responseBody = "";
        
        HttpResponse response = null;
        HttpClient client = new DefaultHttpClient();
        try {
            HttpGet httpGet = new HttpGet(url);
            if (properties != null) {
                try {
                    JSONObject json = new JSONObject(properties);
                    @SuppressWarnings("unchecked")
                    Iterator<String> keys = json.keys();
                    while(keys.hasNext()) {
                        String key = keys.next();
                        String value = json.getString(key);
                        httpGet.addHeader(key, value);
                    }
                } catch (JSONException e) {
                    Logger.error("AMHttpServerRequestCallback", 
                            "cannot decode json string: " + properties + " with exception: " + e.getMessage());
                }
            }
            response = client.execute(httpGet);
            responseBody = responseBody + EntityUtils.toString(response.getEntity());
        } catch (ClientProtocolException e ) {
            responseBody = "";
            Logger.error("AMHttpServerRequestCallback", "ClientProtocolException:" + e.getMessage());
        } catch (IOException e) {
            responseBody = "";
            Logger.error("AMHttpServerRequestCallback", "IOException:" + e.getMessage());
        } finally {
            // Each call creates its own client, so its connection manager is shut down here.
            client.getConnectionManager().shutdown();
        }
        
        // Caching is attempted only when execute returned a response.
        if (response != null) {
            cacheUrl(url, responseBody, method);
        }
        
        return responseBody;
    }
    
    /**
     * Returns null when any exception occurs or when the body read is empty; otherwise it returns
     * the body with the response header map.
     */
    protected Response2 sendRequest(String httpMethod, String url, String body, String contentType, String properties) {
        Response2 response = null;
        HttpURLConnection httpCon = null;
        try {
            Date now = new Date();
            httpCon = (HttpURLConnection) new URL(url).openConnection();
            httpCon.setRequestMethod(httpMethod);
            httpCon.setRequestProperty("charset", "utf-8");
            // Connection timeout is 20 s and read timeout is 25 s.
            httpCon.setConnectTimeout(20000);
            httpCon.setReadTimeout(25000);
            httpCon.setDoInput(true);
            if (properties != null) {
                try {
                    JSONObject json = new JSONObject(properties);
                    @SuppressWarnings("unchecked")
                    Iterator<String> keys = json.keys();
                    while(keys.hasNext()) {
                        String key = keys.next();
                        String value = json.getString(key);
                        httpCon.setRequestProperty(key, value);
                    }
                } catch (JSONException e) {
                    Logger.error("AMHttpServerRequestCallback", 
                            "cannot decode json string: " + properties + " with exception: " + e.getMessage());
                }
            }
            // A body is written only for POST when both a body and a content type are given; such
            // requests bypass the response cache.
            if (httpMethod.equalsIgnoreCase("POST") && 
                    body != null  && contentType != null) {
                httpCon.setUseCaches(false);
                httpCon.setDoOutput(true);
                
                httpCon.setRequestProperty("Content-Type", contentType);
                DataOutputStream os = new DataOutputStream(httpCon.getOutputStream());
                os.writeBytes(body);
                os.flush();
           } else {
                // Other requests may be answered from the installed HttpResponseCache.
                httpCon.setUseCaches(true);
            }
            
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            AppUtils2.copyStream(httpCon.getInputStream(), os);
            // Decoded with the platform default charset.
            String data = os.toString();
            // Elapsed time in seconds, e.g. 1530 ms gives 1.53.
            double elapse = (new Date().getTime() - now.getTime())/1000.0;
            Logger.debug("AMHttpServerRequestCallback", "[HttpURLConnection] Read stream length: " + data.length() + " - " + elapse + " seconds for url: " + url);
            // An empty body is turned into null so that callers treat it as a failed fetch.
            response = data != null && data.length() > 0 ? new UrlResponse(data, httpCon.getHeaderFields()) : null;
        } catch (IOException e) {
            Logger.error("AMHttpServerRequestCallback", e.getStackTrace().toString());
        } catch (Exception e) {
            Logger.error("AMHttpServerRequestCallback", e.getStackTrace().toString());
        } finally {
            if (httpCon != null) {
                httpCon.disconnect();
            }
        }
        
        return response;
    }
    
    private class UrlResponse implements Response2 {
        private String body;
        private Map<String, List<String>> headers;
        public UrlResponse(String body, Map<String, List<String>> headers) {
            this.body = body;
            this.headers = headers;
        }
        
        @Override
        public String getBody() {
            return body;
        }

        @Override
        public List<String> getHeaderValues(String name) {
            // The lookup uses the exact map key and returns null when either the headers or the
            // name is null.
            return headers != null && name != null ? headers.get(name) : null;
        }
    }
    
    /**
     * True when the url's host is, or resolves to, a wildcard, link-local or private network
     * address, or cannot be resolved: the pages may only have public addresses fetched.
     */
    static boolean isInternalAddress(String url) {
        try {
            // Every address the host resolves to is checked, and a single match blocks the URL.
            for (InetAddress address : InetAddress.getAllByName(new URL(url).getHost())) {
                if (address.isAnyLocalAddress() || address.isLinkLocalAddress() || address.isSiteLocalAddress()
                        || (address instanceof Inet6Address && (address.getAddress()[0] & 0xfe) == 0xfc)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Lookup order is cache, then fetchUrl for dailymotion URLs, then sendRequest. A cached body
     * is returned whatever the method, body or headers of the new request.
     */
    private String resolveUrl(String httpMethod, String url, String body, String contentType, String method, String properties) {
        String content = null;
        if (url != null && !isInternalAddress(url)) {
            CacheEntry entry = cache.get(url);
            if (entry != null)
                content = entry.getValue();
            else if (url.indexOf("dailymotion.com") >= 0)
                content = fetchUrl(url, method, properties);
            else
                content = cacheAndReadBody(url, method, sendRequest(httpMethod, url, body, contentType, properties));
        }
        return content;
    }
}
