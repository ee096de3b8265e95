/*
 * Shows the start screen, which sends the user to IEzVuActivity in one of several modes, to
 * EZChannelActivity, or to a miracode dialog. Every screen is started with request code 429985, so
 * onActivityResult can react to one shared result by opening Wi-Fi settings. On each resume,
 * ServiceStatusTask posts a JSON query to a remote service. Its answer is stored in serviceStatus,
 * which gates the ezscreen icon's click, and it also rewrites the hint text. A long press on the
 * logo flips a debug flag in shared preferences, and isDebugMode later reads that flag to choose
 * the host getServiceUrl passes on. Two version strings are loaded once and alternate on tap.
 */
package com.teltetix.iezvu.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltetix.ezdisplay.analytics.Analytics;
import com.teltetix.ezdisplay.activity.MiracodeDialogFragment;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.ExitDialog;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.TermOfUseDialog;
import com.teltetix.iezvu.cloudmessage.GcmUtility;
import com.teltetix.iezvu.helper.DynamicJsTool;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.sender.CloudNotificationSender;
import com.teltetix.iezvu.settings.AppConfig;
import com.teltetix.util.AppUtils;
import com.delta.qumicast.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class ModeSelectionActivity extends Activity {
	/**
	 * Class.toString() prefixes the name with "class ", so log lines carry that prefix.
	 */
	private static final String TAG = ModeSelectionActivity.class.toString();
	private WifiStateReceiver receiver = null;
	private RelativeLayout androidRxLayout;
	private RelativeLayout contentLayout;
	private String statusMessage = "";

	private String pendingMessage = "";

	private TextView serviceNameText;
	private TextView versionText;
	/**
	 * Index 0 holds the version name from RegionUtils and index 1 the version from DynamicJsTool.
	 * loadVersionInfo fills both before initViews shows index 0.
	 */
	private String[] versionTexts = {"", ""};

	/**
	 * One listener serves every clickable view and dispatches on view id. Apart from the miracode
	 * and icon cases, it starts a screen for a result with request code 429985, the code
	 * onActivityResult checks.
	 */
	private class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {

			Intent intent = new Intent();
			switch (view.getId()) {
			case R.id.ezcast_activity_button:
				intent.setClass(getApplicationContext(), IEzVuActivity.class);
				// The mode_selection extra tells IEzVuActivity which mode to open; this screen
				// passes 0, 4, 2 or 3.
				intent.putExtra("com.teltetix.iezvu.mode_selection", 0);
				Analytics.sendScreenView("ezcast/pick_device");
				startActivityForResult(intent, 429985);
				break;
			case R.id.shop_activity_button:
				intent.setClass(getApplicationContext(), IEzVuActivity.class);
				intent.putExtra("com.teltetix.iezvu.mode_selection", 4);
				Analytics.sendScreenView("ezcast/tethering");
				startActivityForResult(intent, 429985);
				break;

			case R.id.miracode_activity_button:
				showMiracodeDialog();
				break;
			case R.id.offline_activity_button:
				intent.setClass(getApplicationContext(), IEzVuActivity.class);
				intent.putExtra("com.teltetix.iezvu.mode_selection", 2);
				Analytics.sendScreenView("ezcast/offline_mode");
				startActivityForResult(intent, 429985);
				break;
			case R.id.ezscreen_icon:
				// The icon works only when the last status check returned 1. serviceStatus starts
				// at 0 and is set to 0 by a failed request, so taps before a positive answer do
				// nothing.
				if (AppConfig.isEzScreenSupported() && AppConfig.showsEzScreenIcon() && serviceStatus == 1) {
					launchEzScreen();
					Toast.makeText(ModeSelectionActivity.this, "Launch EZScreen", Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.ezchannel_activity_button:
				Analytics.sendScreenView("ezcast/function/ezchannelactivity");
				intent.setClass(getApplicationContext(), EZChannelActivity.class);
				startActivityForResult(intent, 429985);
			}
		}
	}

	/**
	 * Waits for a connected Wi-Fi network, then reruns the service check and unregisters itself,
	 * so it acts once. It reaches the activity through its activity field.
	 */
	private class WifiStateReceiver extends BroadcastReceiver {
		ModeSelectionActivity activity;
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (networkInfo.isConnected()) {
					activity.checkEzScreenService();
					Toast.makeText(activity, "AndroidRx switched on", Toast.LENGTH_LONG).show();
					// Clearing receiver after unregistering keeps onPause from unregistering the
					// same receiver again, which Android rejects with IllegalArgumentException.
					activity.unregisterReceiver(activity.receiver);
					activity.receiver = null;
				}
			}
		}
	}

	/**
	 * Read from the "start type" extra. A value of 1 makes the next onResume open IEzVuActivity in
	 * mode 4 directly.
	 */
	private int startType;
	/**
	 * Last result delivered by ServiceStatusTask: 0 for no usable answer, 1 when the service
	 * reports isEnable true, 2 when it reports false or omits it, and 3 only for a task cancelled
	 * before it ran.
	 */
	private Integer serviceStatus = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mode_selection);
		if (!AppUtils.isTablet(this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Version strings must be loaded before initViews, which puts versionTexts[0] into the
		// text view.
		loadVersionInfo();
		initViews();
		AppManager.getInstance().setCurrentActivity(this);
		startType = getIntent().getIntExtra("start type", 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.sendScreenView("ezcast/mode_selection");
		// The check reruns on every resume, so the hint and serviceStatus follow the current
		// network rather than the one at creation.
		if (AppConfig.isEzScreenSupported() && AppConfig.showsEzScreenIcon()) {
			checkEzScreenService();
		}
		// With a stored registration id, the id is sent through CloudNotificationSender. Without
		// one, registration is attempted only when Play Services are available.
		if (GcmUtility.getRegistrationId(this) != null) {
			CloudNotificationSender cloudNotificationSender = new CloudNotificationSender();
			cloudNotificationSender.setContext(this);
			cloudNotificationSender.execute();
		} else {
			if (GcmUtility.isPlayServicesAvailable(this)) {
				new GcmUtility(this).registerIfNeeded();
			}
		}

		if (startType == 1) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), IEzVuActivity.class);
			intent.putExtra("com.teltetix.iezvu.mode_selection", 4);
			Analytics.sendScreenView("ezcast/tethering");
			startActivityForResult(intent, 429985);
			// Resetting startType after the launch keeps later resumes, such as returning from
			// IEzVuActivity, from opening it again.
			startType = 0;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The receiver may already be gone, because onReceive unregisters itself; the null check
		// avoids a second unregister.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public void onBackPressed() {
		// Back is intercepted, and the activity finishes only after the exit dialog is confirmed.
		showExitDialog();
	}

	private void launchEzScreen() {
		AppManager.getInstance().showRxWindow(this, null, 0);
	}

	private void initViews() {
		androidRxLayout = (RelativeLayout) findViewById(R.id.android_rx_place);
		contentLayout = (RelativeLayout) findViewById(R.id.ezcast_content);
		Button buttonEzcast = (Button) findViewById(R.id.ezcast_activity_button);
		Button buttonWire = (Button) findViewById(R.id.shop_activity_button);
		Button buttonEZChannel = (Button) findViewById(R.id.ezchannel_activity_button);
		// Visibility is only ever raised here, never lowered, so the default state of these
		// optional buttons comes from the layout.
		if (AppConfig.showsWireButton()) {
			buttonWire.setVisibility(View.VISIBLE);
		}

		if (AppConfig.isEzChannelEnabled()) {
			buttonEZChannel.setVisibility(View.VISIBLE);
		}

		Button buttonMiracode = (Button) findViewById(R.id.miracode_activity_button);
		if (AppConfig.showsMiracodeButton()) {
			buttonMiracode.setVisibility(View.VISIBLE);
		}

		Button buttonOffline = (Button) findViewById(R.id.offline_activity_button);
		if (AppConfig.showsOfflineButton()) {
			buttonOffline.setVisibility(View.VISIBLE);
		}
		View ezscreenIcon = findViewById(R.id.ezscreen_icon);
		ButtonClickListener listener = new ButtonClickListener();
		ezscreenIcon.setOnClickListener(listener);
		buttonEzcast.setOnClickListener(listener);
		buttonWire.setOnClickListener(listener);
		buttonMiracode.setOnClickListener(listener);
		buttonOffline.setOnClickListener(listener);
		buttonEZChannel.setOnClickListener(listener);
		serviceNameText = (TextView) findViewById(R.id.ezscreen_service_name);
		// This placeholder stays until ServiceStatusTask delivers a status and onStatusResult
		// replaces it.
		serviceNameText.setText("EZCast screen activation requires internet access");

		findViewById(R.id.term_of_use_textview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TermOfUseDialog dialog = new TermOfUseDialog();
				dialog.show(getFragmentManager(), "");
			}
		});

		if (!AppConfig.showsEzScreenIcon()) {
			ezscreenIcon.setVisibility(View.GONE);
			serviceNameText.setVisibility(View.GONE);
		}
		versionText = (TextView) findViewById(R.id.ver_text);
		versionText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toggleVersionText();
			}
		});
		versionText.setText(versionTexts[0]);

		// Holding the logo for a few seconds toggles the debug mode
		findViewById(R.id.ezcast_happy).setOnTouchListener(new View.OnTouchListener() {
			// Replaced on every press, so only the latest hold can be cancelled by a release.
			private TouchHoldRunnable pendingTask;
			private int delayMillis = 4000;

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					pendingTask = new TouchHoldRunnable();
					// The Handler is created on the UI thread, where onTouch runs, so run() also
					// executes there. The posted task is never removed from the queue; it is only
					// marked cancelled.
					new Handler().postDelayed(pendingTask, delayMillis);
				} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					// With delayMillis 4000, a press at t=0 schedules the toggle for t=4000. A
					// release at t=3000 sets cancelled, so run() does nothing; a release at t=5000
					// comes after the toggle has already happened.
					if (pendingTask != null) {
						pendingTask.cancel();
					}
				}
				// Returning true for ACTION_DOWN consumes the gesture, so the later ACTION_UP is
				// delivered to this listener.
				return true;
			}

			class TouchHoldRunnable implements Runnable {
				private boolean cancelled = false;
				public void cancel() {
					cancelled = true;
				}

				@Override
				public void run() {
					if (!cancelled) {
						SharedPreferences prefs = getSharedPreferences("EZCastSettings", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						// Negates the stored flag, so each completed hold switches the mode.
						// getServiceUrl chooses its host from this same key through isDebugMode.
						Boolean enableDebugMode = !prefs.getBoolean("ezcast_debug_mode", false);
						if (enableDebugMode) {
							Toast.makeText(ModeSelectionActivity.this, "Debug mode is enabled.", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(ModeSelectionActivity.this, "Debug mode is disabled.", Toast.LENGTH_LONG).show();
						}
						editor.putBoolean("ezcast_debug_mode", enableDebugMode);
						// commit writes synchronously, so the next isDebugMode call already sees
						// the new value.
						editor.commit();
					}
				}
			}
		});
	}

	private void loadVersionInfo() {
		versionTexts[0] = RegionUtils.getVersionName(this);
		DynamicJsTool dynamicJsTool = new DynamicJsTool(this);
		versionTexts[1] = dynamicJsTool.getVersion();
	}

	private void toggleVersionText() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Comparing with index 0 makes each tap alternate between the two strings; if both
				// strings are equal, the text never changes.
				if (versionTexts[0].equals(versionText.getText())) {
					versionText.setText(versionTexts[1]);
				} else {
					versionText.setText(versionTexts[0]);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Only result 422956 from a screen started here with 429985 opens Wi-Fi settings; every
		// other combination is ignored.
		if (requestCode == 429985 && resultCode == 422956) {
			startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
		}
	}

	private void showExitDialog() {
		final ExitDialog dialog = new ExitDialog();
		ExitDialog.ExitListener exitListener = new ExitDialog.ExitListener() {
			@Override
			public void onExitConfirmed() {
				Analytics.sendEvent("Exit Dialog", "Exit", "Exit app");
				finish();
			}

			@Override
			public void onExitCancelled() {
				Analytics.sendEvent("Exit Dialog", "Cancel", "Exit app");
				dialog.dismiss();
			}
		};
		dialog.setExitListener(exitListener);
		dialog.show(getFragmentManager(), "");
	}

	private void showMiracodeDialog() {
		final MiracodeDialogFragment dialog = new MiracodeDialogFragment();
		MiracodeDialogFragment.MiracodeListener miracodeListener = new MiracodeDialogFragment.MiracodeListener() {
			@Override
			public void onMiracodeEntered(String miracode) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), IEzVuActivity.class);
				intent.putExtra("com.teltetix.iezvu.mode_selection", 3);
				// The entered code travels to IEzVuActivity alongside mode 3.
				intent.putExtra("com.teltetix.iezvu.miracode", miracode);
				Analytics.sendScreenView("ezcast/miracode_mode");
				startActivityForResult(intent, 429985);
			}

			@Override
			public void onCancelled() {
				Toast.makeText(ModeSelectionActivity.this, "Cancel enter miracode", Toast.LENGTH_SHORT).show();
			}
		};
		dialog.setMiracodeListener(miracodeListener);
		dialog.show(getFragmentManager(), "");
	}

	/**
	 * Reassigned on every check. Earlier tasks are not cancelled and still deliver their results
	 * to onStatusResult.
	 */
	private AsyncTask<String, Void, Integer> serviceTask;

	private void checkEzScreenService() {
		serviceTask = new ServiceStatusTask();
		JSONObject reg = new JSONObject();
		// The query path is appended to the host chosen by getServiceUrl.
		String targetUrl = getServiceUrl() + "/upgrade/ezscreen/AppServiceQuery.php";
		String appId = getPackageName();
		// A failing put is only printed; the JSON built so far is still sent.
		try {
			reg.put("app_id", appId);
			reg.put("app_product_name", "EZCast");
			reg.put("app_os", "android");
			reg.put("app_version", getPackageManager().getPackageInfo(appId, 0).versionName);
			reg.put("app_service", "ezcast-bundle-ezscreen");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		serviceTask.execute(targetUrl, reg.toString());
	}

	private String getServiceUrl() {
		// A service address in the settings (a server on this machine) takes the place of both hosts.
		return WebUrlBuilder.getServiceHost(this, isDebugMode() ? "http://test.service.example" : "https://www.service.example");
	}

	private boolean isDebugMode() {
		SharedPreferences prefs = getSharedPreferences("EZCastSettings", Context.MODE_PRIVATE);
		return prefs.getBoolean("ezcast_debug_mode", false);
	}


	/**
	 * Posts the JSON body to the URL given as the first parameter and maps the reply to a status:
	 * 1 when isEnable is true, 2 when it is false or absent, and 0 on any network, read or parse
	 * failure. onPostExecute then hands the status to onStatusResult on the UI thread.
	 */
	class ServiceStatusTask extends AsyncTask<String, Void, Integer> {
		HttpClient httpClient;
		HttpResponse httpResponse;

		@Override
		protected void onPreExecute() {
			httpClient = new DefaultHttpClient();
			HttpParams httpParams = httpClient.getParams();
			// Only the connect timeout is set, to 5000 ms; reading the reply uses the client's
			// default socket timeout.
			HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
		}

		@Override
		protected Integer doInBackground(String... param) {
			if (isCancelled())
				return 3;
			String url = param[0];
			String regData = param[1];
			HttpPost httpPost = new HttpPost(url);
			StringEntity se = null;
			try {
				se = new StringEntity(regData);
				se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
				httpPost.setEntity(se);
				httpResponse = httpClient.execute(httpPost);
				if (httpResponse != null) {
					InputStream in = httpResponse.getEntity().getContent();
					String result = "";
					try{
						// Each line is re-joined with a newline, which JSONObject treats as
						// whitespace. For example, a body of {"isEnable":true} parses to true and
						// returns 1.
						BufferedReader reader = new BufferedReader(new InputStreamReader(in, "iso-8859-1"),8);
						StringBuilder sb = new StringBuilder();
						String line = null;
						while((line = reader.readLine()) != null){
							sb.append(line + "\n");
						}
						in.close();
						result = sb.toString();
						JSONObject iEzvuResponse = new JSONObject(result);
						boolean isEnable = iEzvuResponse.optBoolean("isEnable", false);
						return isEnable ? 1 : 2;
					}
					catch(Exception e){
						// Read and parse errors are only logged and fall through to the final
						// return of 0.
						Log.e(TAG, "Error converting result " + e.toString());
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {

			onStatusResult(result);
		}

		/**
		 * serviceStatus is stored before the text changes, so the icon listener sees the new
		 * status. Both 0 and 3 show the network hint.
		 */
		protected void onStatusResult(Integer result) {
			serviceStatus = result;
			if (result == 1) {
				if (serviceNameText != null) {
					serviceNameText.setText(R.string.ezscreen_launch_hint);
				}
			} else if (result == 2) {
				if (serviceNameText != null) {
					serviceNameText.setText(R.string.ezscreen_update_hint);
				}
			} else {
				serviceNameText.setText(R.string.ezscreen_network_hint);
			}
		}
	}
}
