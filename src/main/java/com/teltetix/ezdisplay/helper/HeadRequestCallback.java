package com.teltetix.ezdisplay.helper;

import com.teltetix.util.Logger;
import com.d.a.c.d.b_2;
import com.d.a.c.d.d;
import com.d.a.c.d.g;
import com.d.a.c.q;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadRequestCallback implements g {
    @Override
    public void a(b_2 request, d response) {
        try {
            response.c().b("Access-Control-Allow-Origin", "*");
            response.c().b("Access-Control-Expose-Headers", "Location");
            
            q queryStrings = request.c();
            
            requestHead(queryStrings.a("url"), queryStrings.a("am_properties"), queryStrings.a("am_redirect"), response);
            
            if (response.c().a("Location") != null) {
                response.a(200);
                response.a();
            } else {
                response.a(400);
                response.a();
            }
        } catch (Exception e) {
            Logger.error("AMRequestHeadCallback", "Exception: " + e);
            response.a(401);
            response.a();
        }
    }
    
    protected void requestHead(String urlString, String properties, String redirect, d response) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) (new URL(urlString)).openConnection();
            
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
            
            if (300 <= status && status < 400) {
                response.c().a(copyHeaders(headers));
            }
            
        } catch (IOException e) {
            Logger.error("AMRequestHeadCallback", e.getStackTrace().toString());
        } catch (Exception e) {
            Logger.error("AMRequestHeadCallback", e.getStackTrace().toString());
        } finally {
            urlConnection.disconnect();
        }
        
    }
    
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
