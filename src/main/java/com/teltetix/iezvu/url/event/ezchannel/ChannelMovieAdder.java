/*
 * Sends one request that creates a channel entry from the values in a Bundle and reports a
 * MovieAddResult to a listener. add starts a new thread that first, for YouTube links, downloads
 * the page and fills imageUrl and duration from its meta tags, then builds the create URL with
 * those values, performs a GET and maps the JSON reply to a result. The listener is called once on
 * that worker thread, never on the UI thread. imageUrl and duration are instance state, so a
 * second add on the same instance starts from the values left by the first.
 */
package com.teltetix.iezvu.url.event.ezchannel;

import android.content.Context;
import android.os.Bundle;

import com.teltetix.iezvu.helper.WebUrlBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ChannelMovieAdder {

	public static enum MovieAddResult {
		SUCCESS,
		NO_TOKEN,
		NO_URL,
		URL_NOT_FOUND,
		UNKNOWN
	}
	
	public interface MovieAddListener {
		public void onResult(MovieAddResult result);
	}
	
	private Context context;
	private MovieAddListener listener;
	/**
	 * Filled by fetchVideoInfo; an empty string means no value, and buildRequestUrl then leaves
	 * the parameter out.
	 */
	private String imageUrl = "";
	private String duration = "";
	
	public ChannelMovieAdder(Context context) {
		this.context = context;
	}

	public void setListener(MovieAddListener listener) {
		this.listener = listener;
	}
	
	public void add(String token, Bundle bundle) {
		requestAdd(token, bundle);
    }
	
	private void requestAdd(final String token, final Bundle bundle) {
		 new Thread() {
		        public void run() {
		            // Stays UNKNOWN if anything below throws, so the listener is still called
		            // once.
		            MovieAddResult result = MovieAddResult.UNKNOWN;
		            
		            // Must run before buildRequestUrl, which reads the imageUrl and duration this
		            // sets.
		            fetchVideoInfo(bundle.getString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.url"));
		            
		            HttpClient Client = new DefaultHttpClient();
		             try {
		            	 HttpGet httppost = new HttpGet(buildRequestUrl(token, bundle));
		                 HttpResponse response = Client.execute(httppost);
		                 BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		                 StringBuilder builder = new StringBuilder();
		                 // Lines are joined without their line breaks, which JSON parsing does not
		                 // need.
		                 for (String line = null; (line = reader.readLine()) != null;) {
		                	 builder.append(line);
		                 }
		                 String responseString = builder.toString();
		                 result = parseResponse(responseString);
		             } catch (IllegalArgumentException e) {
		     		 } catch (ClientProtocolException e) {
		     		 } catch (IOException e) {
		     		 } catch (Exception e) {
					 }
		             
		             if (listener != null) {
		            	 listener.onResult(result);
		             }
		        }
		    }.start();
	}
	
	/**
	 * Example: token t, url u and name n, with no page data and no image key, give host +
	 * /ez/channel/movie/create?token=t&url=u&name=n&source_type=…&source_from=…, each value
	 * encoded as UTF-8.
	 */
	private String buildRequestUrl(String token, final Bundle bundle) {
		List<NameValuePair> params = new ArrayList<NameValuePair>(1);
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("url",
				bundle.getString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.url")));
		params.add(new BasicNameValuePair("name", 
				bundle.getString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.name")));
		if (!imageUrl.isEmpty()) {
			params.add(new BasicNameValuePair("image", imageUrl));
		}
		if (!duration.isEmpty()) {
			params.add(new BasicNameValuePair("duration", duration));
		}
		params.add(new BasicNameValuePair("source_type",
				bundle.getString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.type")));
		params.add(new BasicNameValuePair("source_from", 
				bundle.getString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.from")));
		
		// The Bundle image is used only when present and non-empty; EZChannelUrlEvent puts this
		// key only for a non-empty image query parameter.
		if (bundle.getString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.image") != null
				&& !bundle.getString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.image").isEmpty()) {
			params.add(new BasicNameValuePair("image", 
					bundle.getString("com.teltetix.iezvu.url.event.ezchannel.ezchanneladd.image")));
		}
		return WebUrlBuilder.getServiceHost(context, "https://channel.service.example") + "/ez/channel/movie/create?" + URLEncodedUtils.format(params, "utf-8");
	}
	
	/**
	 * A reply that is not JSON or lacks status leaves status false and error 0, which falls to
	 * UNKNOWN. status is read before error, so {"status":true} with no error key still yields
	 * SUCCESS. Example: {"status":false,"error":-1} gives NO_TOKEN, and {"status":false,"error":1}
	 * gives URL_NOT_FOUND.
	 */
	private MovieAddResult parseResponse(String response) {
		MovieAddResult result = MovieAddResult.UNKNOWN;
		Boolean status = false;
		int error = 0;
		try {
			JSONObject obj = new JSONObject(response);
			status = obj.getBoolean("status");
			error = obj.getInt("error");
		} catch (JSONException e) {
		} catch (Exception e) {
		}
		if (status) {
			return MovieAddResult.SUCCESS;
		} else {
			// error code:
			// -1: no token, -2: no url.
			switch (error) {
			case 1:
				result = MovieAddResult.URL_NOT_FOUND;
				break;
			case -1:
				result = MovieAddResult.NO_TOKEN;
				break;
			case -2:
				result = MovieAddResult.NO_URL;
				break;
			default:
				result = MovieAddResult.UNKNOWN;
				break;
			}
		}
		return result;
	}

	/**
	 * Only a URL matching one of the three YouTube patterns is fetched; a null or other URL leaves
	 * imageUrl and duration unchanged. A failed download leaves response empty, Jsoup then finds
	 * no meta tags, and nothing is set.
	 */
	private void fetchVideoInfo(final String url) {
    	if (url != null && ( url.contains(".youtube.com/watch?v") 
	    		|| url.contains(".youtube.com/#/watch?") 
	    		|| url.contains("//youtu.be/")) ) {
			String response = "";
			HttpClient Client = new DefaultHttpClient();
			try {
				HttpGet httppost = new HttpGet(url);
				HttpResponse res = Client.execute(httppost);
				BufferedReader reader = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				for (String line = null; (line = reader.readLine()) != null;) {
				 	builder.append(line);
				}
			    response = builder.toString();
			} catch (IllegalArgumentException e) {
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			}
			
			// Parse the web page to get image url and such
			try {
				Document doc = Jsoup.parse(response);
				Elements elements = doc.select("meta");
				for (Element e : elements) {
					// Tags are matched on their property attribute; a later matching tag
					// overwrites an earlier one.
					String name = e.attr("property");
					if (name.compareTo("og:image") == 0) {
						imageUrl = e.attr("content");
					} else if (name.compareTo("duration") == 0) {
						String dura = e.attr("content");
						// parseDuration throws NumberFormatException on content it cannot split
						// into whole minutes and seconds; the outer catch swallows it and duration
						// keeps its previous value.
						duration = parseDuration(dura);
					}
				}
			} catch (Exception e) {
			}
	    }	
    }
	
	// Converts a duration such as "PT4M13S" into "hh:mm:ss".
	private String parseDuration(String substring) {
		if (substring.isEmpty())
			return "";
		
		// Example: "PT4M13S" becomes "4M13", M sits at index 1, so minute 4 and second 13 give
		// "00:04:13"; "PT75M5S" gives remainder 15 and hours 1, so "01:15:05".
		String temp = substring.replace("PT", "");
		temp = temp.replace("S", "");
		
		String minute = "";
		String second = "";
		int index = temp.indexOf("M");
		
		// With no M, minutes are 0 and only seconds remain: "PT42S" gives "00:00:42". An H part
		// such as "PT1H2M3S" leaves "1H2" for parseInt, which throws.
		if (index > 0) {
			minute = temp.substring(0, index);
			second = temp.substring(index + 1);
		} else {
			minute = "0";
			second = temp.replace("M", "");
		}
		
		int imin = Integer.parseInt(minute);
		int isec = Integer.parseInt(second);
		
		int remainder = imin % 60;
		
		String result = String.format("%02d", (imin - remainder) / 60) + ":" 
				+ String.format("%02d", remainder) + ":" + String.format("%02d", isec);
		return result;
	}
}
