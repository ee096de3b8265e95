package com.teltetix.iezvu.sender;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.Display;

import com.teltetix.androidrx.app.LocationUpdater;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.cloudmessage.GcmUtility;
import com.teltetix.util.AppUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoReporter implements LocationUpdater.LocationCallback {
	private Context context = null;
	private JSONObject cachedInfo;
	private String serviceKey = "";

	public AppInfoReporter(Activity activity, String service) {
        context = activity;
        serviceKey = service;
        final ReportPayload rp = new ReportPayload(activity, service);
        String appInfo = RegionUtils.applyKey(buildReport(rp), "ENCRYPTION_KEY_PLACEHOLDER");
        if (appInfo != null) {
            cachedInfo = encryptPayload(appInfo);
        }
	}
	
	private String formatTime() {
		TimeZone tz = TimeZone.getDefault();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
		df.setTimeZone(tz);
		return df.format(new Date());
	}
	
	public void sendSchema(final String dongle, final String url) {
	    new Thread() {
	      @Override
		public void run() {

	          Looper.prepare();

              HttpClient httpClient = new DefaultHttpClient();
              HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);

              try {
                  String dongleEncode = URLEncoder.encode(dongle, "utf-8");

                  HttpPost getRequest = new HttpPost(url + "&dongle=" + dongleEncode);

                  StringEntity se = new StringEntity(cachedInfo.toString());
                  se.setContentType(new BasicHeader("Content-Type", "application/json"));
                  getRequest.setEntity(se);

                  HttpResponse response = httpClient.execute(getRequest);
                  if (response != null) {
                      InputStream is = response.getEntity().getContent();

                      BufferedReader reader;
                      try {
                          reader = new BufferedReader(
                                  new InputStreamReader(is, "iso-8859-1"), 8);
                          StringBuilder sb = new StringBuilder();
                          String line = null;
                          while ((line = reader.readLine()) != null) {
                              sb.append(line + "\n");
                          }
                          is.close();
                          Log.d("schema appInfo", "schema " + sb.toString().toString());
                      } catch (Exception e) {
                          Log.e("log_tag", "Error converting result " + e.toString());
                      }
                  }
              } catch (Exception e) {
                  e.printStackTrace();
              }

	          Looper.myLooper().quit();
	          Looper.loop(); // Loop in the message queue
	        }
	      }.start();
	  }
	
	private void readScreenSize(Activity activity, ReportPayload.ScreenSize size) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point sizePoint = new Point();
        display.getSize(sizePoint);

		size.width = sizePoint.x;
		size.height = sizePoint.y;
	}

	private String getCountry() {
		Locale current = Locale.getDefault();
		return current.getCountry();
	}

	private String getLocale() {
		Locale current = Locale.getDefault();
        return current.toString();
	}
	
	private void readLocation(Activity activity, ReportPayload.GeoLocation location) {
        Location coarseLocation = null;
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        try {
            coarseLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (coarseLocation != null) {
            location.longitude = coarseLocation.getLongitude();
            location.latitude = coarseLocation.getLatitude();
            Log.d("ApiInfo", "LastKnownLocation: longitude = " + coarseLocation.getLongitude() + " latitude = " + coarseLocation.getLatitude());

        }

		requestLocationUpdates(coarseLocation, locationManager);
	}


    private void requestLocationUpdates(Location coarseLocation, LocationManager locationManager) {
        LocationListener locationListener = new LocationUpdater(locationManager, 60 * 1000L, this);

        try {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, locationListener);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JSONArray readCachedArray(Activity activity, String service) {
		String all = RegionUtils.getPreference(activity, "teltetix.iezvu.dlnaApp", service);
		if (!all.isEmpty()) {
			try {
				return new JSONArray(all);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

    private JSONObject encryptPayload(String appInfo) {
        JSONObject json = new JSONObject();

        try {
            json.put("encrypted_data", appInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    private JSONObject buildReport(ReportPayload payload) {
		
		JSONObject json = new JSONObject();
		
		try {
			json.put("schema_version", payload.schemaVersion);
			json.put("mac_address", payload.macAddress);
			json.put("os_type", payload.osType);
			json.put("os_version", payload.osVersion);
			json.put("time", payload.time);
			json.put("manufacturer", payload.manufacturer);
			json.put("model", payload.model);
			json.put("app_version", payload.appVersion);
			json.put("regid", payload.regId);
			json.put("app_id", payload.appId);
			
			JSONObject resolutionJson = new JSONObject();
			resolutionJson.put("width", payload.resolution.width);
			resolutionJson.put("height", payload.resolution.height);
			json.put("resolution", resolutionJson);
			
			JSONObject geoJson = new JSONObject();
			geoJson.put("latitude", payload.location.latitude);
			geoJson.put("longitude", payload.location.longitude);
			json.put("location", geoJson);
			
			json.put("language", payload.language);
			json.put("country", payload.country);
			
			JSONObject usetime = readUsageTime(context, serviceKey);
			if (usetime == null) {
				usetime = new JSONObject();
			}
			usetime.put("dlna", payload.dlnaUsage.totalTime);
			usetime.put("ezmirror", payload.ezmirrorUsage.totalTime);
			usetime.put("setting", payload.settingsUsage.totalTime);
			usetime.put("sketch", payload.sketchUsage.totalTime);
			json.put("use_time", usetime);
			
			JSONObject usecount = readUsageCount(context, serviceKey);
			if (usecount == null) {
				usecount = new JSONObject();
			}
			usecount.put("dlna", payload.dlnaUsage.count);
			usecount.put("ezmirror", payload.ezmirrorUsage.count);
			usecount.put("setting", payload.settingsUsage.count);
			usecount.put("sketch", payload.sketchUsage.count);
			json.put("use_count", usecount);
			
			if (payload.dlnaApp != null) {
				json.put("dlna_app", payload.dlnaApp);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		
		return json;
	}
	
	class ReportPayload {
		class ScreenSize {
			int width;
			int height;	
		}
		
		class GeoLocation {
			double longitude;
			double latitude;
		}
		
		class UsageStat {
			Long totalTime = 0l;
			int count = 0;
		}

		public ReportPayload(Activity activity, String service) {
			macAddress = AppUtils.getMacAddress(activity);
			osType = "android";
			osVersion = Build.VERSION.RELEASE;
			manufacturer = Build.MANUFACTURER;
			model = Build.MODEL;
			appVersion = RegionUtils.getAppVersion(activity);
			regId = GcmUtility.getRegistrationId(activity);
			appId = activity.getPackageName();
			readScreenSize(activity, resolution);
			readLocation(activity, location);
			language = getLocale();
			country = getCountry();

			dlnaUsage = loadUsage(activity, "teltetix.iezvu.dlnaUsedTime", "teltetix.iezvu.dlnaUsedCount", service);
			ezmirrorUsage = loadUsage(activity, "teltetix.iezvu.ezmirrorUsedTime", "teltetix.iezvu.ezmirrorUsedCount", service);
			settingsUsage = loadUsage(activity, "teltetix.iezvu.settingsUsedTime", "teltetix.iezvu.settingsUsedCount", service);
			sketchUsage = loadUsage(activity, "teltetix.iezvu.sketchUsedTime", "teltetix.iezvu.sketchUsedCount", service);
			
			dlnaApp = readCachedArray(activity, service);
			time = formatTime();
		}

		private UsageStat loadUsage(Activity activity,
				String timeKey, String countKey, String service) {
			UsageStat usage = new UsageStat();
			usage.totalTime = RegionUtils.getLongPreference(activity, timeKey, service);
			usage.count = RegionUtils.getIntPreference(activity, countKey, 0, service);
			return usage;
		}

		ScreenSize resolution = new ScreenSize();
		GeoLocation location = new GeoLocation();
		UsageStat dlnaUsage = new UsageStat();
		UsageStat ezmirrorUsage = new UsageStat();
		UsageStat settingsUsage = new UsageStat();
		UsageStat sketchUsage = new UsageStat();
		
		int schemaVersion = 4;
		String macAddress;
		String osType;
		String osVersion;
		String time;
		String manufacturer;
		String model;
		String appVersion;
		JSONArray dlnaApp;
		String regId;
		String appId;
		String language;
		String country;
		
	}

	@Override
	public void setLocationListener(LocationListener locationListener) {

    }

    public static final void incrementUsageCount(Context context, String service, String key) {
		String used = RegionUtils.getPreference(context, "teltetix,iezvu.serviceUsedCountKey", service);
		try {
			JSONObject json = !used.isEmpty() ? new JSONObject(used) : new JSONObject();
			int value = 0;
			try {
				value = json.getInt(key);				
			} catch (JSONException e) {
				// Ignore;
			}
			json.put(key, value + 1);
			RegionUtils.setPreference(context, json.toString(), "teltetix,iezvu.serviceUsedCountKey", service);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static final void addUsageTime(Context context, String service, String key, Long timeInMilliseconds) {
		String used = RegionUtils.getPreference(context, "teltetix,iezvu.serviceUsedTimeKey", service);
		try {
			JSONObject json = !used.isEmpty() ? new JSONObject(used) : new JSONObject();
			Long value = timeInMilliseconds;
			try {
				value = json.getInt(key) + timeInMilliseconds;
			} catch (JSONException e) {
				// Ignore;
			}
			json.put(key, value);
			RegionUtils.setPreference(context, json.toString(), "teltetix,iezvu.serviceUsedTimeKey", service);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private JSONObject readUsageTime(Context context, String service) {
		return readUsageJson(context, service, "teltetix,iezvu.serviceUsedTimeKey");
	}

	private JSONObject readUsageCount(Context context, String service) {
		return readUsageJson(context, service, "teltetix,iezvu.serviceUsedCountKey");
	}

	private JSONObject readUsageJson(Context context, String service, String key) {
		String str = RegionUtils.getPreference(context, key, service);
		JSONObject json = null;
		try {
			json = new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
