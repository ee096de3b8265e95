/*
 * Runs a Miracast screen. Its on/off toggle asks the session to switch the receiver's source,
 * shows a two-step guide or opens system Wi-Fi settings, and then tries to start mirroring to a
 * discovered Wi-Fi P2P peer. A peer list listener picks a peer, connects it through a hidden
 * DisplayManager method called by reflection, and opens display settings on a timer as a fallback.
 * The settings action, HDCP value and instruction image link come from a JSON table keyed by
 * manufacturer, then model, then "default", read from shared preferences or a raw resource. Code
 * paths that set the toggle themselves either detach its listener or set updatingToggle, so those
 * changes skip the session commands that a user tap would send.
 */
package com.teltetix.iezvu;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.display.DisplayManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.imp.airplay.AirPlayDeviceInfo;
import com.teltetix.ezdisplay.activity.Dismissable;
import com.teltetix.util.DownloadTask;
import com.teltetix.util.Logger;
import com.teltetix.iezvu.RemoteControlGateway.Source;
import com.teltetix.iezvu.RemoteControlGateway.SwitchState;
import com.teltetix.iezvu.demo.DemoDeviceInfo;
import com.teltetix.iezvu.helper.GetDeviceInfoHelper;
import com.delta.qumicast.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MiracastFragment extends EzCastPageFragment implements Dismissable {
	/**
	 * Used both as the shared-preferences file name and as the key of the stored JSON config.
	 * Class.toString includes the "class " prefix before the qualified name.
	 */
	public static final String TAG = MiracastFragment.class.toString();
	private ToggleButton onOffToggle;
	private RelativeLayout guideContainer;
	/**
	 * Set each time the toggle turns on; a later disconnect broadcast consumes it to start one
	 * device search.
	 */
	private boolean pendingConnect = false;
	private AnimationDrawable progressAnimation;
	private View progressView;
	private GuideListener guideListener;
	private WifiP2pManager wifiP2pManager;
	private WifiP2pManager.Channel wifiP2pChannel;
	private HelpClickListener helpListener;
    /**
     * True only while syncToggleState copies the session's current source onto the toggle.
     */
    private boolean updatingToggle;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered with this filter in onResume, so only this action is added to
		// it.
		intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View vFragment = inflater.inflate(R.layout.miracast, container, false);
		guideContainer = (RelativeLayout) vFragment.findViewById(R.id.guide_place);
		progressView = vFragment.findViewById(R.id.progress_view);
		View progressImage = vFragment.findViewById(R.id.progressImage);
		// The progress image's background must be an AnimationDrawable, or this cast throws.
		progressAnimation = (AnimationDrawable) progressImage.getBackground();
		vFragment.findViewById(R.id.buttonHelp).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (helpListener != null) {
					helpListener.onHelpClicked();
				}
				
			}
		});

		onOffToggle = (ToggleButton) vFragment.findViewById(R.id.on_off_button);
		onOffToggle.setOnCheckedChangeListener(new ToggleCheckListener());
		return vFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Coming back from the WIFI_SETTINGS screen launched with this code always moves on to the
		// display-settings chain, whatever the result code.
		if (requestCode == WIFI_DISPLAY_REQUEST_CODE) {
			openWifiDisplaySettings();
		}
		
	}
	/**
	 * Cancels first so at most one openSettingsTask is pending, and a new call restarts the delay.
	 * Posting on the toggle's handler runs the task on the UI thread.
	 */
	private void scheduleOpenSettings(long delayMillis) {
		cancelOpenSettings();
		onOffToggle.postDelayed(openSettingsTask, delayMillis);
		
	}

	private void cancelOpenSettings() {
		onOffToggle.removeCallbacks(openSettingsTask);
		
	}

    private BroadcastReceiver wifiP2pReceiver = new BroadcastReceiver() {

        @SuppressLint("NewApi")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
                // Check to see if Wi-Fi P2P is enabled
                int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
                if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                    // Wifi P2P is enabled
                	Logger.verbose("MiracastFragment", "WIFI_P2P_STATE_ENABLED");
                } else {
                    // Wi-Fi P2P is not enabled
                	Logger.verbose("MiracastFragment", "WIFI_P2P_STATE_DISABLED");
                }
            } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
                // Call WifiP2pManager.requestPeers() to get a list of current peers
            	if (wifiP2pManager != null) {
					wifiP2pManager.requestPeers(wifiP2pChannel, peerListListener);
            	}
                Logger.verbose("MiracastFragment", "WIFI_P2P_PEERS_CHANGED_ACTION");
            } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
                // Respond to new connection or disconnections
            	Logger.verbose("MiracastFragment", "WIFI_P2P_CONNECTION_CHANGED_ACTION:" + intent.getParcelableExtra(
                        WifiP2pManager.EXTRA_WIFI_P2P_INFO)+", network:"+intent.getParcelableExtra(
                        		WifiP2pManager.EXTRA_NETWORK_INFO));
            	// The network state in this extra decides whether the toggle shows on or off.
            	NetworkInfo info = intent.getParcelableExtra(
            			WifiP2pManager.EXTRA_NETWORK_INFO);
            	DeviceInfo deviceInfo = AppManager.getInstance().getDeviceInfo();
            			// The listener is detached so the setChecked calls below don't run
            			// ToggleCheckListener's enable or disable path. A new instance is attached
            			// again after the branch.
            			onOffToggle.setOnCheckedChangeListener(null);
            	// When connected, the current device is searched for again with a 700 ms timeout,
            	// except for demo devices.
            	if (info.getState() == NetworkInfo.State.CONNECTED) {
            		onOffToggle.setChecked(true);
            		if (!(deviceInfo instanceof DemoDeviceInfo)) {
            			selectDevice(context,AppManager.getInstance().getDeviceInfo(),700);
            		}
				} else {
					onOffToggle.setChecked(false);
					// When disconnected, one search runs only if the toggle was turned on since
					// the last one, and the flag is cleared so a second disconnect does nothing.
					if (pendingConnect) {
						pendingConnect = false;
						if (!(deviceInfo instanceof DemoDeviceInfo)) {
	            				selectDevice(context,AppManager.getInstance().getDeviceInfo(), 700);
						}
					}
				}
            	onOffToggle.setOnCheckedChangeListener(new ToggleCheckListener());
            	hideProgress();

            } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
            	Logger.verbose("MiracastFragment", "WIFI_P2P_THIS_DEVICE_CHANGED_ACTION:" + (WifiP2pDevice)intent.getParcelableExtra(
                        WifiP2pManager.EXTRA_WIFI_P2P_DEVICE));
            }
        }
    };
	protected boolean pendingFlag = false;
	private final IntentFilter intentFilter = new IntentFilter();
	protected String connectingPeerName;

	/**
	 * Searches for a device with the same name as the given one, skipping the AirPlay model that
	 * isEzAir1Device matches. A match stops playback and becomes the app's current device. A
	 * timeout finishes the host activity.
	 */
	private void selectDevice(final Context context,final DeviceInfo device, int timeoutMillis) {
		final GetDeviceInfoHelper helper =new GetDeviceInfoHelper(context);
		helper.setSearchListener(new GetDeviceInfoHelper.SearchListener() {
			
			@Override
			public void onTimeout() {
				if(getActivity() != null) {
					getActivity().finish();
				}
				
				
			}
			
			@Override
			public void onDeviceFound(DeviceInfo deviceInfo) {
				AppManager.getInstance().getPlayer().stopPlayback();
				AppManager.getInstance().setDeviceInfo(deviceInfo);
				if (getActivity() != null) {
					hideProgress();
				}
			}
		});
		helper.setFilter(new GetDeviceInfoHelper.DeviceFilter() {
			
			@Override
			public boolean accept(DeviceInfo deviceInfo) {
				// Compares by name only, so any found device that shares the current device's name
				// is accepted.
				return device.getName().equals(deviceInfo.getName()) && !isEzAir1Device(deviceInfo);
			}
		});
		if(device!=null){
			helper.setTargetName(device.getName());
		}
		// Callers pass 700 ms, so the search is short before onTimeout closes the activity.
		helper.setTimeoutMillis(timeoutMillis);
		helper.search();
		showProgress();
		
	}

	/**
	 * True only for an AirPlay device whose "rmodel" parameter equals the literal below. Every
	 * other type returns false.
	 */
	private boolean isEzAir1Device(DeviceInfo deviceInfo) {
		if(deviceInfo instanceof AirPlayDeviceInfo) {
			String rmodel = deviceInfo.getParameter("rmodel");
			return (rmodel != null) && rmodel.contentEquals("EZAir1,1");
		}
		return false;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Without a session the toggle is left as it is, but the receiver is still registered.
		if (getSession() != null) {
            syncToggleState();
			getSession().sendKey112();
		}
		// register the Broadcast Receivers
		getActivity().registerReceiver(wifiP2pReceiver, intentFilter);
	
	}
	@Override
	public void onPause() {
		super.onPause();
		// Paired with the registration in onResume so the receiver is only active while resumed.
		getActivity().unregisterReceiver(wifiP2pReceiver);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
        // Detached before the reference is dropped so the view can't call back into a fragment
        // that no longer has one.
        onOffToggle.setOnCheckedChangeListener(null);
		onOffToggle = null;
	}

	@Override
	public void onSourceChanged(RemoteControlGateway gw, Source source, SwitchState state) {
        syncToggleState();
        if (source == Source.MIRACAST && state == SwitchState.ON) {
			saveAssumeMiracastOn(true);
            return;
		}
        onOffToggle.setOnCheckedChangeListener(null);
		onOffToggle.setChecked(false);
		onOffToggle.setOnCheckedChangeListener(new ToggleCheckListener());
        saveAssumeMiracastOn(false);
	}

    private void syncToggleState() {
        // Listeners that run during this setChecked see updatingToggle true and skip the
        // turnMiracastOn and turnMiracastOff calls and the settings launch.
        updatingToggle = true;
        if (onOffToggle != null && getSession() != null) {
            onOffToggle.setChecked(getSession().getCurrentSource() == Source.MIRACAST);
        }
        updatingToggle = false;
    }

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void connectWifiDisplay(String deviceAddress) {
		try {
			DisplayManager displayManager = (DisplayManager) getActivity().getSystemService(Context.DISPLAY_SERVICE);
			if(displayManager !=null ) {
				  // hidden DisplayManager API, invoked through reflection
				  Method method = displayManager.getClass().getMethod( "connectWifiDisplay",String.class);

				  {
					  method.invoke(displayManager,deviceAddress);
						Logger.verbose("MiracastFragment", "connectWifiDisplay:"+deviceAddress);
						showProgress();
				  }
			} else {
				openWifiDisplaySettings();
			}
		}catch (Throwable e) {
			e.printStackTrace();
			openWifiDisplaySettings();
		}
	}

	/**
	 * Clears connectingPeerName so the next peer list can pick a peer again. It then tries the
	 * configured action first, then Wi-Fi display, display and general settings, stopping at the
	 * first activity that starts.
	 */
	private void openWifiDisplaySettings() {
		connectingPeerName = null;
		Context context = getActivity();
		JSONObject manufacturerConfig = getManufacturerConfig(context);
		// The lookups nest. A device reporting manufacturer "Xyz" and model "AB-100" reads
		// top["xyz"]["ab-100"]["default"]["settings"], using "default" at any level that has no
		// matching key.
		JSONObject defaultConfig = getDefaultConfig(context, manufacturerConfig);
		String wifiDisplaySettings = getSettingsAction(context, defaultConfig);
		// The action is empty when the config can't be found or has no "settings" key. Then only
		// the fixed actions are tried.
		if (!wifiDisplaySettings.isEmpty()) {
			try {
				startActivity(new Intent(wifiDisplaySettings));
				return;
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
		try {
			startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
		} catch (ActivityNotFoundException e1) {
			e1.printStackTrace();
			// open display settings
			try {
				startActivity(new Intent("android.settings.DISPLAY_SETTINGS"));
			} catch (ActivityNotFoundException e2) {
				e2.printStackTrace();
				// open setting
				try {
					startActivity(new Intent("android.settings.SETTINGS"));
				} catch (ActivityNotFoundException e3) {
					e3.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the "settings" string of the chosen entry, or "" when the entry is null or lacks
	 * that key.
	 */
	private String getSettingsAction(Context context,
			JSONObject defaultConfig) {
		String wifiDisplaySettings = "";
		try {
			if (defaultConfig != null) {
				wifiDisplaySettings = defaultConfig.getString("settings");
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return wifiDisplaySettings;
	}

	/**
	 * A stored JSON string in preferences takes priority over the bundled raw resource. If reading
	 * the resource fails the result stays "", which then fails to parse, and every lookup ends up
	 * null.
	 */
	private static String loadDisplayConfig(Context context) {
		String jsonObject = getStoredJson(context);
		if (jsonObject.isEmpty()) {
			try {
				jsonObject = readRawJson(context);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return jsonObject;
	}

	/**
	 * Looks up the lowercased Build.MODEL, so model "AB-100" needs the key "ab-100". It falls back
	 * to this manufacturer's "default", and returns null when neither exists.
	 */
	private static JSONObject selectModelConfig(Context context,
			JSONObject manufacturerConfig) {
		JSONObject modelConfig;
		modelConfig = manufacturerConfig.optJSONObject(Build.MODEL.toLowerCase());
		if (modelConfig == null) {
			try {
				modelConfig = manufacturerConfig.getJSONObject("default");
			} catch (JSONException je) 
			{
				je.printStackTrace();
				modelConfig = null;
			}
		}
		return modelConfig;
	}

	/**
	 * The manufacturer is lowercased before lookup. An unknown manufacturer uses the top-level
	 * "default" entry and skips any model lookup. A parse failure or a missing default gives null.
	 */
	private static JSONObject getManufacturerConfig(Context context) {
		JSONObject config = null;
		String jsonObject = loadDisplayConfig(context);
		String manufacturer = Build.MANUFACTURER.toLowerCase();
		JSONObject manufacturers;
		try {
			manufacturers = new JSONObject(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
			manufacturers = null;
		}
		if (manufacturers != null) {
			JSONObject manufacturerConfig = manufacturers.optJSONObject(manufacturer);
			if(manufacturerConfig != null) {
				config = selectModelConfig(context, manufacturerConfig);
			} else {
				try {
					config = manufacturers.getJSONObject("default");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return config;
	}

	/**
	 * Returns null when config is null or there is no "default" entry.
	 */
	private static JSONObject getDefaultConfig(Context context,
			JSONObject config) {
		JSONObject defaultConfig = null;
		if (config == null) {
			return null;
		}
		String version = Build.VERSION.RELEASE;
		// the release-specific entry is looked up, but the "default" entry is always used
		config.optJSONObject(version);
		try {
			// The entry chosen from manufacturer or model must itself hold a "default" object.
			// That inner object carries "settings", "display_link" and "hdcp".
			defaultConfig = config.getJSONObject("default");
		} catch (JSONException e1) {
		}
		return defaultConfig;
	}
	/**
	 * Does nothing when no link is configured or DownloadTask reports the URL already downloaded.
	 * TAG and "display_link" are passed in; they are also the preference file and key that
	 * hasCachedDisplayLink checks.
	 */
	public static void downloadDisplayLink(final Context context) {
		URL url = getDisplayLinkUrl(context);
		if (url != null && !DownloadTask.isDownloaded(url)) {
			DownloadTask task = new DownloadTask(context,context.getPackageName()+".miracast",TAG,"display_link",url);
			// Runs on the thread-pool executor so it does not queue behind other AsyncTasks on the
			// serial executor.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Null when there is no config, the "display_link" key is missing, or its value is not a valid
	 * URL.
	 */
	private static URL getDisplayLinkUrl(final Context context) {
		JSONObject config = getManufacturerConfig(context);
		config = getDefaultConfig(context, config);
		if (config != null) {
			try {
				return new URL(config.getString("display_link"));
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
				return null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Returns "" when no config resolves or the entry lacks "hdcp".
	 */
	public static String getHdcpSetting(Context context) {
		JSONObject config = null;
		String hdcp = "";
		try {
			config = getManufacturerConfig(context);
			config = getDefaultConfig(context, config);
			if (config != null) {
				hdcp = config.getString("hdcp");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hdcp;
	}
	
	/**
	 * True only when the preference holds a path and that file still exists on disk.
	 */
	private boolean hasCachedDisplayLink() {
		SharedPreferences preferences = getActivity().getSharedPreferences(TAG, Context.MODE_PRIVATE);
		if (preferences.contains("display_link")) {
			String downloadedUrl = preferences.getString("display_link", null);
			File file = new File(downloadedUrl);
			if (file.exists()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Prefers the downloaded local file. Without one, it starts a download and falls through to
	 * the remote URL. When no remote link is configured on API 17 or higher, it uses the bundled
	 * image copied to the cache instead.
	 */
	private URL getInstructionImageUrl(Context context) {
		if (hasCachedDisplayLink()) {
			SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
			try {
				return new File(preferences.getString("display_link", null)).toURI().toURL();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		} else {
			downloadDisplayLink(getActivity());
		}
		
		URL instructionImage = getDisplayLinkUrl(context);
		if (instructionImage == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			instructionImage = copyDefaultInstructionImage(context);
		}
		return instructionImage;
	}
	
	private URL copyDefaultInstructionImage(Context context) {
		File directory = new File(getActivity().getCacheDir(),
				context.getPackageName()+".miracast");
		if (!directory.exists()) {
			directory.mkdir();
		}
		File toFile = new File(directory, "defaultInstructionImage");
		int defaultImage = R.raw.miracast_default;
		// Any locale country other than TW, CN or HK switches to the _en raw image.
		if(!Locale.getDefault().getCountry().equals("TW") && 
				!Locale.getDefault().getCountry().equals("CN")&&
				!Locale.getDefault().getCountry().equals("HK")){
			defaultImage = R.raw.miracast_default_en;
		}
		
		byte[] buffer = new byte[1024];
		boolean success = true;
		InputStream input = null; 
		FileOutputStream out = null;
		try {
			Resources resources = context.getResources();
			input = resources.openRawResource(defaultImage);
			out =  new FileOutputStream(toFile);
			int readBytes;
			// read returns -1 at end of stream; 0 cannot occur with a non-empty buffer, so the
			// loop ends only at end of stream.
			while ((readBytes = input.read(buffer)) > 0) {
				out.write(buffer, 0, readBytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		} finally {
			try {
				if (input != null) {
					input.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Any exception while copying gives null, so the caller gets no image.
		if (success) {
			try {
				return toFile.toURI().toURL();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Returns "" when nothing is stored under TAG, which makes loadDisplayConfig read the raw
	 * resource.
	 */
	private static String getStoredJson(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(TAG,Context.MODE_PRIVATE);
		if (preferences.contains(TAG)) {
			return preferences.getString(TAG, "");
		}
		return "";
	}

	/**
	 * Decodes the bundled config as UTF-8, 1024 chars per read. Closing the raw stream in finally
	 * also ends the reader built on it.
	 */
	private static String readRawJson(Context context) throws IOException {
		InputStream is = context.getResources().openRawResource(R.raw.miracast_json);
		final char[] buffer = new char[1024];
		final Writer writer = new StringWriter();
		try {
			final Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
		} finally {
			is.close();
		}
		return writer.toString();
	}

	private boolean isPeerUnset() {
		return connectingPeerName == null;
	}
	
	/**
	 * Used both to launch WIFI_SETTINGS and to recognise its return in onActivityResult.
	 */
	private final static int WIFI_DISPLAY_REQUEST_CODE = 430;
	/**
	 * Acts only while the toggle is on. With no peer picked, it takes the first AVAILABLE peer
	 * whose name has the fixed prefix, connects after 1500 ms, and schedules settings 2000 ms
	 * later. Once a peer is picked, an INVITED report moves the fallback to 5 s from that report,
	 * and CONNECTED cancels it and clears the name.
	 */
	private WifiP2pManager.PeerListListener peerListListener  = new WifiP2pManager.PeerListListener() {
		
		@Override
		public void onPeersAvailable(WifiP2pDeviceList peers) {
			Collection<WifiP2pDevice> deviceList = peers.getDeviceList();
			if (deviceList.size()==0) {
				Logger.verbose("MiracastFragment", "No devices found");
			} else {
				Logger.verbose("MiracastFragment", "onPeersAvailable:"+deviceList);
				if (onOffToggle.isChecked()) {
					
					
					for(final WifiP2pDevice device: deviceList) {
						Logger.verbose("MiracastFragment","name:"+device.deviceName+", address:"+ device.deviceAddress);
						if (isPeerUnset()) {
							// Only the first matching peer is taken, and break ends the scan.
							if (device.deviceName.startsWith("EZCast") && device.status == WifiP2pDevice.AVAILABLE) {
								connectingPeerName = device.deviceName;
								onOffToggle.postDelayed(new Runnable() {
									@Override
									public void run() {
										connectWifiDisplay(device.deviceAddress);
										scheduleOpenSettings(EZCHANGE_NEXT_PAGE_TIMEOUT);
									}
								}, 1500);
								break;
							}
						} else {
							// Peers with other names are ignored while one is picked. Statuses
							// other than INVITED and CONNECTED leave the scheduled fallback as it
							// is.
							if (device.deviceName.equals(connectingPeerName)) {
								if (device.status == WifiP2pDevice.INVITED) {
									scheduleOpenSettings(5000L);
								}
								else if(device.status == WifiP2pDevice.CONNECTED) {
									cancelOpenSettings();
									connectingPeerName = null;
								}
								break;
							}
						}
						
					}
				}
			}
		}
	};


	
	/**
	 * Delay in milliseconds after the reflective connect before the settings fallback runs.
	 */
	private static final int EZCHANGE_NEXT_PAGE_TIMEOUT = 2000;
	/**
	 * A single shared instance, so removeCallbacks in cancelOpenSettings can find and drop it.
	 */
	private Runnable openSettingsTask = new Runnable() {
		@Override
		public void run() {
			openWifiDisplaySettings();
		}
	};
	/**
	 * commit writes synchronously. Nothing is saved while the fragment is detached.
	 */
	private void saveAssumeMiracastOn(boolean assumeOn) {
		if (getActivity() != null) {
			SharedPreferences preferences = getActivity().getSharedPreferences(TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("assume_miracast_is_on", assumeOn);
            editor.commit();
		}
	}
	/**
	 * Reads whatever preferences the caller passes. It sees saveAssumeMiracastOn's value only when
	 * given the TAG file.
	 */
	public boolean isAssumeMiracastOn(SharedPreferences preferences) {
		return preferences.getBoolean("assume_miracast_is_on", false);
	}

	public static interface GuideListener {

		void onEnabled();

	}

	/**
	 * Runs only with a session. On: resolve the instruction image, notify the guide listener, show
	 * the image on the device if there is one, then connect or show the guide. Off:
	 * disableMiracast.
	 */
	private class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
		@Override
		public void onCheckedChanged(CompoundButton toggle, boolean isOn) {
			if(getSession() != null) {
				if (isOn) {
                    URL instructionImage = getInstructionImageUrl(getActivity());
					Logger.verbose("MiracastFragment", "instructionImage:"+instructionImage);
					if (guideListener != null) {
					    guideListener.onEnabled();
                    }
                    // While updatingToggle is set, or when no image resolves, it goes straight to
                    // connectOrShowGuide without the device image step.
                    if (instructionImage != null && !updatingToggle) {
                        downloadInstructionImage(instructionImage, getWebRootUrl());
					} else {
					    connectOrShowGuide();
					}
					// Set on every enable, including synced ones, so the next disconnect broadcast
					// triggers a search.
					pendingConnect  = true;
				} else {
					disableMiracast();
				} 
            }
		}

	}

    /**
     * Always records Miracast as on. The guide or the source switch and settings launch happen
     * only for user-driven changes.
     */
    private void connectOrShowGuide() {
        if(getSession() != null) {
            saveAssumeMiracastOn(true);
            if (!updatingToggle) {
                if (shouldShowGuide()) {
                    showGuideSteps();
                } else {
                    getSession().turnMiracastOn();
                    // Returning from this screen goes through onActivityResult into
                    // openWifiDisplaySettings.
                    startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), WIFI_DISPLAY_REQUEST_CODE);
                }
            }
        }
    }

    /**
     * The stored guide step is 0 when unset, 1 or 2 while showing, and 3 once the last step was
     * tapped. Only 3 stops the guide.
     */
    public boolean shouldShowGuide() {
		return getActivity() != null && getActivity().getApplicationContext() != null &&
				RegionUtils.getIntPreference(getActivity(), "teltetix.iezvu.miracastGuide", 0, "") != 3;
	}

	/**
	 * Each tap swaps the container's click listener: the first tap shows step 2, and the second
	 * stores 3, switches the source, opens Wi-Fi settings and hides the guide.
	 */
	private void showGuideSteps() {
		showGuideStep(1);
		RegionUtils.saveInt(getActivity(), 1, "teltetix.iezvu.miracastGuide", "");
		guideContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showGuideStep(2);
				RegionUtils.saveInt(getActivity(), 2, "teltetix.iezvu.miracastGuide", "");
				guideContainer.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						RegionUtils.saveInt(getActivity(), 3, "teltetix.iezvu.miracastGuide", "");
						getSession().turnMiracastOn();
						startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), WIFI_DISPLAY_REQUEST_CODE);
						hideGuide();
					}
				});
			}
		});
	}
	/**
	 * Positions other than 1 and 2 only show the background, leaving the last image and text.
	 */
	private void showGuideStep(int position) {
		guideContainer.setBackgroundResource(R.drawable.guide_background);
		guideContainer.setVisibility(View.VISIBLE);
		if (position == 1) {
			((ImageView)guideContainer.findViewById(R.id.guide_image)).setImageResource(R.drawable.mira_guide_01);
			((TextView)guideContainer.findViewById(R.id.guide_text)).setText(R.string.mira_guide1);
		}
		if (position == 2) {
			((ImageView)guideContainer.findViewById(R.id.guide_image)).setImageResource(R.drawable.mira_guide_02);
			((TextView)guideContainer.findViewById(R.id.guide_text)).setText(R.string.mira_guide2);
		}

	}
	/**
	 * Drops the background and image resources along with hiding the container.
	 */
	private void hideGuide() {
		guideContainer.setVisibility(View.GONE);
		guideContainer.setBackgroundResource(0);
		((ImageView)guideContainer.findViewById(R.id.guide_image)).setImageResource(0);
	}
	/**
	 * onPreExecute and onPostExecute run on the UI thread. A failure to open or show the image is
	 * only logged, and connectOrShowGuide still runs afterwards.
	 */
	private void downloadInstructionImage(final URL instructionImage,final String webRootUrl) {
		AsyncTask<URL, Void, Void> task = new AsyncTask<URL, Void, Void>() {
			protected void onPreExecute() {showProgress();};

			@Override
			protected Void doInBackground(URL... params) {
				try {
					RegionUtils.showImageOnDevice(RegionUtils.openImageStream(instructionImage,webRootUrl));
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onPostExecute(Void result) {
				if (getActivity() != null) {
					hideProgress();
				}
				connectOrShowGuide();
			};
		};
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, instructionImage);
	}

    /**
     * The progress view stays up until a later broadcast or device search hides it. The session is
     * told to turn off only for user-driven changes.
     */
    private void disableMiracast() {
        showProgress();
        saveAssumeMiracastOn(false);
        if (!updatingToggle) {
            getSession().turnMiracastOff();
        }
    }

    /**
     * Returns false when the guide is already finished or not shown, letting the caller handle
     * dismissal. Otherwise back at step 2 returns to step 1, and at step 1 closes the guide, resets
     * the stored step and resyncs the toggle.
     */
    @Override
	public boolean canDismiss() {
		if (!shouldShowGuide()) {
			return false;
		}
		int guideStep = RegionUtils.getIntPreference(getActivity(), "teltetix.iezvu.miracastGuide", 0, "");
		switch (guideStep) {
		// Resetting to 0 keeps shouldShowGuide true, so the guide starts again on the next enable.
		case 1:
            hideGuide();
            RegionUtils.saveInt(getActivity(), 0, "teltetix.iezvu.miracastGuide", "");
            syncToggleState();
			return true;

		case 2:
			showGuideStep(1);
			RegionUtils.saveInt(getActivity(), 1, "teltetix.iezvu.miracastGuide", "");
			break;
        case 0:
			return false;
        default:
			break;

		}
		return true;
	}

	private String getWebRootUrl() {
        if(getSession() == null) {
            return "";
        }
		DeviceInfo deviceInfo = getSession().getDeviceInfo();
		String webRootUrl;
		webRootUrl = deviceInfo.getParameter("webroot");
		if (webRootUrl == null || webRootUrl.isEmpty()) {
			InetAddress address = deviceInfo.getIpAddress();
			if (address == null) {
				webRootUrl = "";
			} else {
				webRootUrl = "http://"+address.getHostAddress()+"/";
			}
		} else {
			webRootUrl = RegionUtils.normalizeUrl(webRootUrl);
		}
		return webRootUrl;
	}

	public static interface HelpClickListener {

		void onHelpClicked();
		
	}

	/**
	 * Needs an attached activity, since getActivity is used directly. On the UI thread the
	 * runnable runs at once, and otherwise it is posted.
	 */
	private void showProgress() {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				progressView.setVisibility(View.VISIBLE);
				progressAnimation.start();
			}
		});
	}
	
	/**
	 * The null checks let this run after the views are gone, but getActivity must still be
	 * non-null.
	 */
	private void hideProgress() {
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (progressView != null) {
					progressView.setVisibility(View.INVISIBLE);
				}
				if (progressAnimation != null) {
					progressAnimation.stop();
				}
			}
		});
		
	}

}
