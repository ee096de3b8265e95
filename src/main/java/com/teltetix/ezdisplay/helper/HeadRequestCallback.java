/*
 * Answers HEAD probes for a URL given in the query string by copying the target's redirect
 * response headers, notably Location, into the reply. onRequest sets CORS headers that expose
 * Location and calls requestHead. It then replies 200 when a Location header was copied, 400
 * otherwise, and 401 when an exception escapes. requestHead refuses addresses that
 * CachedHttpRequestCallback.isInternalAddress rejects, applies headers from the am_properties
 * JSON, and turns off redirect following when am_redirect says so.
 */
package com.teltetix.ezdisplay.helper;

import com.teltetix.util.Logger;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.koushikdutta.async.http.Multimap;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadRequestCallback implements HttpServerRequestCallback {
    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        try {
            response.getHeaders().set("Access-Control-Allow-Origin", "*");
            response.getHeaders().set("Access-Control-Expose-Headers", "Location");
            
            Multimap queryStrings = request.getQuery();
            
            requestHead(queryStrings.getString("url"), queryStrings.getString("am_properties"), queryStrings.getString("am_redirect"), response);
            
            // Location is present only if requestHead copied the headers of a 3xx reply.
            if (response.getHeaders().get("Location") != null) {
                response.code(200);
                response.end();
            } else {
                response.code(400);
                response.end();
            }
        } catch (Exception e) {
            Logger.error("AMRequestHeadCallback", "Exception: " + e);
            response.code(401);
            response.end();
        }
    }
    
    protected void requestHead(String urlString, String properties, String redirect, AsyncHttpServerResponse response) {
        HttpURLConnection urlConnection = null;
        if (CachedHttpRequestCallback.isInternalAddress(urlString)) {
            return;
        }
        try {
            urlConnection = (HttpURLConnection) (new URL(urlString)).openConnection();
            
            // new Boolean(s) is true only for "true" in any letter case, so any other am_redirect
            // value turns redirect following off. With following on, the connection moves on to
            // the redirect target, so the final status is usually not 3xx.
            Boolean redr = true;
            if (redirect != null)
              redr = new Boolean(redirect);
            if (redr == false) {
              urlConnection.setInstanceFollowRedirects(redr);
            }
            urlConnection.setRequestMethod("HEAD");
            urlConnection.setConnectTimeout(20000);
            urlConnection.setReadTimeout(25000);
            if (properties != null) {
                try {
                    JSONObject json = new JSONObject(properties);
                    @SuppressWarnings("unchecked")
                    Iterator<String> keys = json.keys();
                    while(keys.hasNext()) {
                        String key = keys.next();
                        String value = json.getString(key);
                        urlConnection.setRequestProperty(key, value);
                    }
                } catch (JSONException e) {
                    Logger.error("AMRequestHeadCallback", 
                            "cannot decode json string: " + properties + " with exception: " + e.getMessage());
                }
            }
            
            int status = urlConnection.getResponseCode();
            Map<String, List<String>> headers = urlConnection.getHeaderFields();
            
            Logger.verbose("AMRequestHeadCallback", "status: " + status);
            
            // Headers are copied only for a 3xx status; any other status leaves the reply without
            // Location.
            if (300 <= status && status < 400) {
                response.getHeaders().addAll(copyHeaders(headers));
            }
            
        } catch (IOException e) {
            Logger.error("AMRequestHeadCallback", e.getStackTrace().toString());
        } catch (Exception e) {
            Logger.error("AMRequestHeadCallback", e.getStackTrace().toString());
        } finally {
            urlConnection.disconnect();
        }
        
    }
    
    /**
     * Skips the null key, which HttpURLConnection uses for the status line, so only named headers
     * are added.
     */
    private Map<String, List<String>> copyHeaders(Map<String, List<String>> original) {
        Map<String, List<String>> newheaders = new HashMap<String, List<String>>();
        if (original != null) {
            for(String key: original.keySet()) {
                if (key != null) {
                    newheaders.put(key, original.get(key));
                }
            }
        }
        return newheaders;
    }
}
