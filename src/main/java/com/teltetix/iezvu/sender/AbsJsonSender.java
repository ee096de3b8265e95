package com.teltetix.iezvu.sender;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Abstract JSON sender template. Override the abstract methods
 * <code>getUri</code> and <code>buildPayload</code> to prepare
 * an URI and a JSON body to send to the URI depending on your type
 * of needs.
 *
 */
public abstract class AbsJsonSender extends AsyncTask<Void, Void, Object> {
    private static final String TAG = AbsJsonSender.class.getSimpleName();

    @Override
    protected Object doInBackground(Void... voids) {
        return send(voids);
    }

    protected Object send(Void... voids) {
        String result = null;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost();
            URI url = getUri();
            if(url != null) {
                post.setURI(url);
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");

                StringEntity se = new StringEntity(buildPayload().toString());
                post.setEntity(se);

                HttpResponse response = httpClient.execute(post);
                BufferedReader rd = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));
                result = rd.readLine();
            }

        } catch (Exception e ) {
            Log.e(TAG, "Exception in AbsJsonSender " + e.toString());
        }
        return result;
    }

    protected abstract URI getUri();
    protected abstract JSONObject buildPayload();
}
