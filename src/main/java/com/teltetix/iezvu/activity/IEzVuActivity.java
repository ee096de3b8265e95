/*
 * Main device screen: onCreate posts a message so that initViews runs on a later main-loop turn,
 * and initViews then starts one of several connect flows chosen by the
 * "com.teltetix.iezvu.mode_selection" extra: last or preferred device, IP or miracode, USB
 * tethering, or an offline demo device. Once a device is found, connectDeviceController creates
 * the DeviceHandler, and the service button grid is built whenever the one-shot global layout
 * listener fires or onFinished is called, after calculateLayout has sized the buttons. A button
 * click goes through onServiceClicked, which either switches the remote source and opens a
 * fragment or dialog, or goes through the host wait dialog or passcode dialog to
 * startSelectedService. The shared fields deviceController, currentMode, currentServiceIndex,
 * displayMode and screenCastService carry the state between these steps, and displayMode decides
 * what the back key does.
 */
package com.teltetix.iezvu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.imp.airplay.AirPlayDeviceInfo;
import com.teltetix.ezdisplay.analytics.Analytics;
import com.teltetix.ezdisplay.activity.DebugHelpFragment;
import com.teltetix.ezdisplay.activity.NonCancelableDialogFragment;
import com.teltetix.ezdisplay.activity.PasscodeDialogFragment;
import com.teltetix.ezdisplay.imageloader.MirrorPreferences;
import com.teltetix.ezdisplay.imageloader.StandByStreamer;
import com.teltetix.ezdisplay.imageloader.UsbTetherChecker;
import com.teltetix.ezdisplay.service.ScreenCastService;
import com.teltetix.ezdisplay.service.TetheringAlertWindow;
import com.teltetix.util.AppUtils;
import com.teltetix.util.Logger;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.CloudStorageListDialogFragment;
import com.teltetix.iezvu.DLNASupportListDialogFragment;
import com.teltetix.iezvu.ExitDeviceDialog;
import com.teltetix.iezvu.MiracastFragment;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.RemoteControlGateway;
import com.teltetix.iezvu.RemoteControlGateway.GatewayListener;
import com.teltetix.iezvu.RemoteControlGateway.Source;
import com.teltetix.iezvu.RemoteControlGateway.SwitchState;
import com.teltetix.iezvu.SettingsFragment;
import com.teltetix.iezvu.StartUpActivity;
import com.teltetix.iezvu.TetheringDialog;
import com.teltetix.iezvu.api.ApiManager;
import com.teltetix.iezvu.settings.AppConfig;
import com.teltetix.iezvu.connect.DeviceHandler;
import com.teltetix.iezvu.connect.HandlerFactory;
import com.teltetix.iezvu.connect.OfflineConnector;
import com.teltetix.iezvu.connect.PigeonHandler;
import com.teltetix.iezvu.demo.DemoDeviceInfo;
import com.teltetix.iezvu.demo.DemoInfo;
import com.teltetix.iezvu.devicelist.item.DeviceItem;
import com.teltetix.iezvu.devicelist.item.GenericDeviceItem;
import com.teltetix.iezvu.service2.ProjectorInfoFilter;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;
import com.teltetix.iezvu.helper.AppSettings;
import com.teltetix.iezvu.helper.DeviceHelper;
import com.teltetix.iezvu.helper.GetDeviceInfoHelper;
import com.teltetix.iezvu.helper.HostRequestManager;
import com.teltetix.iezvu.helper.IpConnectDeviceHelper;
import com.teltetix.iezvu.helper.LastConnectDeviceHelper;
import com.teltetix.iezvu.helper.LastDevicePrefs;
import com.teltetix.iezvu.helper.PreferDeviceHelper;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.helper.WireDeviceHelper;
import com.teltetix.iezvu.product.ProductNames;
import com.teltetix.iezvu.service.ActivityLauncher;
import com.teltetix.iezvu.service.ServiceBase;
import com.teltetix.iezvu.service.ServiceFactory;
import com.teltetix.iezvu.service.ServiceListener;
import com.teltetix.iezvu.d.services.AdvancedService;
import com.teltetix.iezvu.d.services.MiracastLauncher;
import com.teltetix.iezvu.d.services.SettingsLauncher;
import com.teltetix.iezvu.d.services.WifiApService;
import com.teltetix.iezvu.widget.HostRequestListener;
import com.teltetix.iezvu.wifiap.WifiApDialogFragment;
import com.delta.qumicast.R;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import wei.mark.standout.StandOutWindow;

/**
 * Implements the player, dialog, gateway and host-request listener interfaces, so most of the
 * public methods below are callbacks that arrive from AppManager's player, from dialogs and from
 * the RemoteControlGateway, not calls made by this class.
 */
public class IEzVuActivity extends DeviceActivity implements
		DisplayApi.DisplayListener, PasscodeDialogFragment.PasscodeListener, SettingsFragment.WifiApListener, TetheringDialog.TetheringListener,
		DeviceHandler.Callback, ServiceListener, GatewayListener, HostRequestManager.HostControlListener {

	private final static String TAG = IEzVuActivity.class.getSimpleName();
	/**
	 * System broadcast action for tethering state changes. The same string is used for the
	 * receiver's IntentFilter and for matching the action in UsbStateReceiver.onReceive.
	 */
	private static String tetherStateAction = "android.net.conn.TETHER_STATE_CHANGED";
	/**
	 * Tag used to show the passcode dialog and to find it again in onResume, so that a dialog that
	 * survived recreation gets its listener reattached.
	 */
	private String passcodeDialogTag = "com.ezcast.passcode_dialog_fragment.tag";

	// Layout places
	private RelativeLayout servicePlace;
	/**
	 * Holds the first GridLayout of upper (non-bottom) service buttons, and its padding is set in
	 * applyLayoutMargins. servicePlace is the view that is measured for sizing.
	 */
	private RelativeLayout upperServicePlace;
	/**
	 * Receives the buttons that addServiceButton marks as bottom: checkable types, and WIFIAP when
	 * mirror mode is off.
	 */
	private LinearLayout bottomServicePlace;
	private View progressView;
	private AnimationDrawable progressAnimation;

	/**
	 * Replaced on every connectDeviceController call and set to null by disposeDeviceController.
	 * Many service and gateway callbacks dereference it, so they depend on a device having been
	 * connected first.
	 */
	private DeviceHandler deviceController;
	/**
	 * Last ServiceBase created by the default branch of onServiceClicked, by openMiracast or by
	 * startWifiApService. startSelectedService, onBackPressed, onConnectionFailed and
	 * remoteRequestToDisconnect branch on its type.
	 */
	private ServiceBase currentMode;
	private ScreenCastService screenCastService;
	/**
	 * Source the activity currently shows. It starts at EZ_CAST, so the first back press opens the
	 * exit dialog, and the open* methods use it to ignore repeated requests for the same source.
	 */
	private RemoteControlGateway.Source displayMode = RemoteControlGateway.Source.EZ_CAST;
	/**
	 * Created lazily by registerUsbReceiver and kept for reuse after unregistering.
	 */
	private UsbStateReceiver usbStateReceiver;

	/**
	 * Bitmask of the last clicked service, written at the start of onServiceClicked and read later
	 * by startSelectedService, possibly after a passcode or host-approval round trip.
	 */
	private int currentServiceIndex;
	/**
	 * Holds the return value of bindService, so releaseDevice unbinds only a connection that was
	 * actually bound.
	 */
	private boolean serviceBound;
	/**
	 * Set when the tether settings screen returns. startTetheringCheck then shows TetheringDialog
	 * instead of starting the checker again, and clears the flag.
	 */
	private boolean tetheringPending;

	// Layout
	private ArrayList<GridLayout> gridLayouts = new ArrayList<GridLayout>();
	/**
	 * Cells placed in grids, not in the bottom row. applyLayoutMargins walks this list to set
	 * horizontal margins, so it must be cleared together with the grids.
	 */
	private ArrayList<LinearLayout> buttonLayouts = new ArrayList<LinearLayout>();
	/**
	 * Button edge in pixels, computed by calculateLayout. It stays 0 until the first layout pass,
	 * and createServiceButton uses it as it stands.
	 */
	private int buttonSize = 0;
	/**
	 * Set to 15, 8 or 0 by calculateLayout and passed to setMargins for the left and right margins
	 * of each grid cell.
	 */
	private int buttonMargin = 0;
	private int sidePadding;
	/**
	 * Guards registerReceiver and unregisterReceiver, so repeated calls neither register twice nor
	 * unregister a receiver that is not registered.
	 */
	private boolean receiverRegistered = false;

	/**
	 * Built once and reused, so repeated prompts never stack several dialogs.
	 */
	private AlertDialog rememberDeviceDialog = null;
	/**
	 * Updated on every showRememberDeviceDialog call, so the YES handler of the reused dialog
	 * saves the device from the latest prompt, not from the first one.
	 */
	private DeviceInfo rememberDeviceInfo = null;

	/**
	 * Written into connectionState before the device list opens from the switch button or from the
	 * exit dialog's search action.
	 */
	private final int searchMode = 0x001;
	private final int idleMode = 0x000;

	/**
	 * On binding, keeps the service and installs a mirror listener. Capture changes flip the
	 * screen cast button icon and label, and a denied capture request shows an alert. Nothing is
	 * cleared on disconnect, so screenCastService keeps its last value.
	 */
	private ServiceConnection screenCastConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			ScreenCastService.LocalBinder binder = (ScreenCastService.LocalBinder) service;
			screenCastService = binder.getService();
			screenCastService.setMirrorListener(new ScreenCastService.MirrorListener() {
				@Override
				public void onCaptureChanged(boolean capturing) {
					setScreenCastButtonState(capturing);
				}

				@Override
				public void onAuthorized() {

				}

				@Override
				public void onDenied() {
					new AlertDialog.Builder(IEzVuActivity.this).setTitle(R.string.title_request_denied)
							.setMessage(R.string.message_request_denied).setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton(android.R.string.ok, null).create().show();
				}
			});
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};

	public IEzVuActivity() {
		// no operation
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Phones are locked to portrait before super.onCreate. Tablets may rotate, which is why
		// calculateLayout and createGridLayout check the orientation.
		if (!AppUtils.isTablet(this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iezvu_main);
		// The SDK is created and initialised before any view or connect flow runs.
		initSdk();

		// The handler binds to the main looper of the calling thread. sendMessage queues
		// initViews, with savedInstanceState in msg.obj, to run only after onCreate has returned.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0x1:
					Bundle bundle = (Bundle) msg.obj;
					initViews(bundle);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		Message msg = new Message();
		msg.what = 0x1;
		msg.obj = savedInstanceState;
		handler.sendMessage(msg);
	}

	/**
	 * Mode values: 0 (also the default when the extra is missing) connects to the preferred or
	 * last device, 0x003 connects by IP or miracode, 0x004 starts USB tethering, and 0x2 builds an
	 * offline demo device. Any other value starts no flow.
	 */
	private void startFromModeSelection() {
		int mode = getIntent().getExtras().getInt("com.teltetix.iezvu.mode_selection", 0x0);
		if (mode == 0) {
			// find the device
			if (AppConfig.usesPreferredDevice()) {
				connectToPreferDevice();
			} else if (!AppConfig.usesPreferredDevice()) {
				connectToLastDevice();
			}
		} else if (mode == 0x003) {
			// ip connection
			connectByIp();
		} else if (mode == 0x004) {
			startTethering();
		} else if (mode == 0x2) {
			// Offline mode skips HandlerFactory and device search. A DemoDeviceInfo with no
			// address and fixed name and vendor is wrapped in an OfflineConnector, and AppManager
			// gets the device info both before and after connect.
			DemoInfo demoInfo = new DemoInfo();
			demoInfo.setIpAddress((InetAddress) null);
			demoInfo.setName("EZCastOffline");
			demoInfo.setVendor("Offline");
			DeviceInfo info = new DemoDeviceInfo(demoInfo);
			AppManager.getInstance().setDeviceInfo(info);
			deviceController = new OfflineConnector(this);
			deviceController.connect(this, info);
			AppManager.getInstance().setDeviceInfo(info);
		}
	}

	/**
	 * Direct mode is tested first, so a device that is both direct and "wire" gets the direct
	 * icon. Any other device gets the client icon.
	 */
	private int getModeIcon(DeviceInfo info) {
		int mode;
		if (RegionUtils.isDirectMode(info)) {
			mode = R.drawable.direct_mode;
		} else if (info.getParameter("type") != null && info.getParameter("type").equals("wire")) {
			mode = R.drawable.wire_mode;
		} else {
			mode = R.drawable.client_mode;
		}
		return mode;
	}

	/**
	 * The "type" parameter is compared without regard to case against the music, car and lite
	 * keys. A null or unmatched type keeps the default logo.
	 */
	private int getProductLogo(DeviceInfo info) {
		int textStr = R.drawable.logo_ezcast;
		String type = info.getParameter("type");
		if (null != type) {
			if (type.equalsIgnoreCase(ProductNames.musicKey)) {
				textStr = R.drawable.logo_ezcast_music;
			} else if (type.equalsIgnoreCase(ProductNames.carKey)) {
				textStr = R.drawable.logo_ezcast_car;
			} else if (type.equalsIgnoreCase(ProductNames.liteKey)) {
				textStr = R.drawable.logo_ezcast_lite;
			}
		}
		return textStr;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Adds the one-shot layout listener again, so that after a configuration change the next
		// layout pass recalculates button sizes with the new orientation's grid counts and
		// rebuilds the buttons.
		if (servicePlace != null) {
			// Measure the layout_container component and update the layout
			servicePlace.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity with AppManager and its player. onPause removes the same two
		// player listeners, so callbacks reach the activity only while it is resumed.
		AppManager.getInstance().setCurrentActivity(this);
		AppManager.getInstance().setContext(this);
		AppManager.getInstance().getPlayer().addApiListener(this);
		AppManager.getInstance().getPlayer().addDisplayListener(this);
		// A passcode dialog restored after recreation still points at the old listener. Here it
		// gets this instance again, but with a null data bundle.
		PasscodeDialogFragment dialog = (PasscodeDialogFragment) getFragmentManager().findFragmentByTag(passcodeDialogTag);
		if (dialog != null) {
			dialog.setPasscodeListener(this, null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppManager.getInstance().getPlayer().removeApiListener(this);
		AppManager.getInstance().getPlayer().removeDisplayListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseDevice();
	}

	/**
	 * Only runs while the connection state is nonzero, and sets it to 0 at the end, so repeated
	 * calls from onDestroy, the exit dialog, Wi-Fi AP preparation or USB removal tear things down
	 * only once. The player window is closed before and again after the mirror service and
	 * controller are stopped.
	 */
	private void releaseDevice() {
		if (getConnectionState() != 0) {
			AppManager.getInstance().closePlayerWindow(this);
			stopMirrorService();
			disposeDeviceController();
			AppManager.getInstance().closePlayerWindow(this);
			AppManager.getInstance().getPlayer().releaseAll();
			AppManager.getInstance().reset();
			// Unbinding is tied to serviceBound, because the service is bound only on Lollipop and
			// later.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && serviceBound) {
				unbindService(screenCastConnection);
				serviceBound = false;
			}
			setConnectionState(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppManager appMan = AppManager.getInstance();
		// Result code 3345678 is checked before any request code, so it wins for any request. It
		// releases the streamer, stops the player and re-enables AppSettings.
		if (resultCode == 3345678) {
			appMan.getPlayer().releaseStreamer();
			appMan.stopPlayer();
			AppSettings.setEnabled(true);
		} else if (requestCode == UsbTetherChecker.REQUEST_TETHER_SETTINGS) {
			tetheringPending = true;
			startTethering();
		} else if (requestCode == 430) {
			if (AppConfig.usesPreferredDevice()) {
				connectToPreferDevice();
			} else if (!AppConfig.usesPreferredDevice()) {
				connectToLastDevice();
			}
		} else if (!appMan.getPlayer().isEnabled()) {
			onDeviceConnected(appMan.getDeviceInfo());
		} else if (ApiManager.ManagerState.LIVECAM == appMan.getPlayer().getState()) {
			appMan.getPlayer().restoreState();
		}
	}

	/**
	 * Releases the controller and sets the field to null, so later null checks (such as the one in
	 * the layout listener) see that no device is attached.
	 */
	private void disposeDeviceController() {
		if (deviceController != null) {
			deviceController.release();
			deviceController = null;
		}
	}

	@Override
	public void onBackPressed() {

		switch (displayMode) {
		case UNKNOWN:
			super.onBackPressed();
			break;
		case MIRACAST:
			// The delayed action runs 3 s later whether or not the screen is left. It restarts
			// screen capture only if stopScreenCastIfRunning saved an active mirror status before
			// Miracast was opened.
			runWithDelay(3000, new TimedAction() {
				@Override
				public void run() {
					if (MirrorPreferences.getMirrorStatus(IEzVuActivity.this)) {
						Analytics.sendScreenView("ezcast/function/startscreencasting");
						AppManager.getInstance().getPlayer().addDisplayListener(IEzVuActivity.this);
						startMirrorService();
					}
				}
			});

			Fragment currentMiracastFragment = currentMode.findFragment(getFragmentManager());
			// Unless the current mode is a MiracastLauncher whose fragment assumes Miracast is
			// still on, the device is switched back to the EZ_CAST source (host mode only) and the
			// back press goes through. If Miracast is assumed on, the exit dialog is shown
			// instead.
			if (currentMode == null || !(currentMode instanceof MiracastLauncher)
					|| !((MiracastFragment) currentMiracastFragment).isAssumeMiracastOn(
							getSharedPreferences(MiracastFragment.class.toString(), Context.MODE_PRIVATE))) {
				if (AppManager.getInstance().getPlayer().getEzCastApi() != null) {
					if (deviceController.isHostMode()) {
						AppManager.getInstance().getPlayer().getEzCastApi().switchToEzCast();
					}
				}
				displayMode = RemoteControlGateway.Source.EZ_CAST;
				super.onBackPressed();
			} else {
				showExitDialog();
			}
			break;
		case EZ_AIR:
			super.onBackPressed();
			break;
		case EZ_CAST:
			showExitDialog();
			break;
		case MAIN:
			super.onBackPressed();
			break;
		case SETTINGS:
			// Same delayed restart of screen capture as for Miracast, then the device is switched
			// back to EZ_CAST and the settings fragment is popped by the normal back handling.
			runWithDelay(3000, new TimedAction() {
				@Override
				public void run() {
					if (MirrorPreferences.getMirrorStatus(IEzVuActivity.this)) {
						Analytics.sendScreenView("ezcast/function/startscreencasting");
						AppManager.getInstance().getPlayer().addDisplayListener(IEzVuActivity.this);
						startMirrorService();
					}
				}
			});
			if (AppManager.getInstance().getPlayer().getEzCastApi() != null) {
				if (deviceController.isHostMode()) {
					AppManager.getInstance().getPlayer().getEzCastApi().switchToEzCast();
				}
			}
			displayMode = RemoteControlGateway.Source.EZ_CAST;
			super.onBackPressed();
			break;
		case WIFIAP_3G4G:
			super.onBackPressed();
			break;
		case DLNA:
			super.onBackPressed();
			break;
		case AIRSETUP:
			super.onBackPressed();
			break;
		default:
			break;
		}

	}

	/**
	 * LastConnectDeviceHelper reads the connection state through getState. An error code of 3
	 * gives a "no valid device" toast, and any other code gives a generic failure toast. Both fall
	 * back to the device list.
	 */
	private void connectToLastDevice() {
		showProgress();
		LastConnectDeviceHelper lastDeviceHelper = new LastConnectDeviceHelper(this);
		lastDeviceHelper.setListener(new DeviceHelper.DeviceHelperListener() {
			@Override
			public int getState() {
				return getConnectionState();
			}

			@Override
			public void onError(int resultCode) {
				if (resultCode == 3) {
					Toast.makeText(IEzVuActivity.this, "Can not find valid device.", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(IEzVuActivity.this, "Connect to last device fail.", Toast.LENGTH_LONG).show();
				}
				showDeviceListDialog();
			}

			@Override
			public void onDeviceFound(DeviceInfo deviceInfo) {
				onDeviceConnected(deviceInfo);
				// Demo devices are never saved. Real devices are stored by name together with the
				// current Wi-Fi SSID, the same pair that onDeviceConnected saves.
				if (!(deviceInfo instanceof DemoDeviceInfo)) {
					WifiManager wifiMan = (WifiManager) getSystemService(Context.WIFI_SERVICE);
					String wifiInfo = wifiMan.getConnectionInfo().getSSID();
					LastDevicePrefs.save(deviceInfo.getName(), wifiInfo, IEzVuActivity.this);
				}
			}
		});
		lastDeviceHelper.connectLastDevice();
	}

	private void connectToPreferDevice() {
		showProgress();
		// AppSettings is enabled before the search starts, unlike the last-device path.
		AppSettings.setEnabled(true);
		PreferDeviceHelper helper = new PreferDeviceHelper(this);
		helper.setListener(new DeviceHelper.DeviceHelperListener() {
			@Override
			public int getState() {
				return getConnectionState();
			}

			@Override
			public void onError(int resultCode) {
				if (resultCode == 3) {
					Toast.makeText(IEzVuActivity.this, "Can not find valid device.", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(IEzVuActivity.this, "Connect to prefer device fail.", Toast.LENGTH_LONG).show();
				}
				showDeviceListDialog();
			}

			@Override
			public void onDeviceFound(DeviceInfo deviceInfo) {
				// The remember prompt is shown before onDeviceConnected, which may ask again. The
				// reused dialog is not shown a second time while it is already visible.
				showRememberDeviceDialog(deviceInfo);
				onDeviceConnected(deviceInfo);
			}
		});
		helper.connectPreferDevice();
	}

	/**
	 * Clears the whole task and starts StartUpActivity with "restart reason" 1. It is static so
	 * that the USB receiver can restart from whichever activity AppManager reports as current.
	 */
	public static void restartToStartUp(Activity activity) {
		Intent startupIntent = new Intent();
		startupIntent.setClass(activity, StartUpActivity.class);
		int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		startupIntent.setFlags(flags);
		startupIntent.putExtra("restart reason", 1);
		activity.startActivity(startupIntent);
	}

	private void startTethering() {
		// Closes the floating tethering alert window (window id 0) before the wired flow starts.
		showTetheringWindow();
		final WireDeviceHelper wireHelper = new WireDeviceHelper();
		showProgress();
		// The USB and tether receiver is registered before the display check, so unplugging during
		// the search already triggers restartOnUsbDisconnect.
		registerUsbReceiver();
		wireHelper.checkDisplayState(this, new WireDeviceHelper.DisplayStateListener() {
			@Override
			public void onAvailable() {
				wireHelper.searchWireDevices(IEzVuActivity.this, new GetDeviceInfoHelper.SearchListener() {
					@Override
					public void onTimeout() {
						showTetheringDialog();
					}

					// Fields of the anonymous listener that RetryTask shares. deviceInfo always
					// holds the latest answer, and retryTask is one instance that reschedules
					// itself.
					DeviceInfo deviceInfo;
					RetryTask retryTask = new RetryTask();

					@Override
					public void onDeviceFound(DeviceInfo deviceInfo) {
						Logger.verbose(TAG, "tether device get , supportsDisplay = " + deviceInfo.supportsDisplay()
								+ ", deviceInfo Name:" + deviceInfo.getName());
						this.deviceInfo = deviceInfo;
						// A device that can already display is connected at once with connection
						// state 2. Otherwise the retry loop starts on the main looper.
						if (this.deviceInfo.supportsDisplay()) {
							AppManager.getInstance().setDeviceInfo(deviceInfo);
							MirrorPreferences.setUserTriggeredMirror(getApplicationContext(), true);
							MirrorPreferences.setWireConnected(getApplicationContext(), true);
							setConnectionState(2);
							connectDeviceController(deviceInfo);
							hideProgress();
						} else {
							Handler handler = new Handler(Looper.getMainLooper());
							handler.post(retryTask);
						}
					}

					// While the device cannot display, each run starts a new 15 s search for the
					// same name, limited to "wire" devices. A match that still cannot display
					// reposts this task after 200 ms, and a timeout ends the loop with a toast.
					// Once display is supported, the device is connected the same way as in
					// onDeviceFound.
					class RetryTask implements Runnable {
						@Override
						public void run() {
							if (!deviceInfo.supportsDisplay()) {
								GetDeviceInfoHelper helper = new GetDeviceInfoHelper(getApplicationContext());
								helper.setTimeoutMillis(15000);
								helper.setTargetName(deviceInfo.getName());
								helper.setSearchListener(new GetDeviceInfoHelper.SearchListener() {
									@Override
									public void onTimeout() {
										hideProgress();
										Toast.makeText(IEzVuActivity.this, R.string.msg_no_device_found,
												Toast.LENGTH_LONG).show();
									}

									@Override
									public void onDeviceFound(DeviceInfo foundInfo) {
										Logger.verbose(TAG, "tetheringTurnedOn onDeviceInfoGet supportsDisplay = "
												+ foundInfo.supportsDisplay() + " , deviceInfo Name:"
												+ foundInfo.getName());
										deviceInfo = foundInfo;
										if (!deviceInfo.supportsDisplay()) {
											Handler handler = new Handler(Looper.getMainLooper());
											handler.postDelayed(retryTask, 200);
										} else {
											AppManager.getInstance().setDeviceInfo(deviceInfo);
											MirrorPreferences.setUserTriggeredMirror(getApplicationContext(), true);
											MirrorPreferences.setWireConnected(getApplicationContext(), true);
											setConnectionState(2);
											connectDeviceController(deviceInfo);
											hideProgress();
										}
									}
								});
								helper.setFilter(new GetDeviceInfoHelper.DeviceFilter() {
									@Override
									public boolean accept(DeviceInfo deviceInfo) {
										String type = deviceInfo.getParameter("type");
										return type != null && type.equals("wire");
									}
								});
								helper.search();
							} else {
								AppManager.getInstance().setDeviceInfo(deviceInfo);
								MirrorPreferences.setUserTriggeredMirror(getApplicationContext(), true);
								MirrorPreferences.setWireConnected(getApplicationContext(), true);
								setConnectionState(2);
								connectDeviceController(deviceInfo);
								hideProgress();
							}
						}
					}
				});

			}

			@Override
			public void onUnavailable() {
				startTetheringCheck();
			}

			// If the tethering preference is on and no settings round trip is pending, the checker
			// is enabled, or the activity finishes and records that tethering is unsupported.
			// Otherwise the pending flag is cleared and TetheringDialog is shown.
			private void startTetheringCheck() {
				if (isTetheringPreferenceEnabled() && !tetheringPending) {
					UsbTetherChecker checker = new UsbTetherChecker(IEzVuActivity.this);
					if (checker.isSupported()) {
						checker.enable();
					} else {
						Toast.makeText(IEzVuActivity.this, "Device not support tethering", Toast.LENGTH_SHORT).show();
						TetheringDialog.saveTetheringSupport(IEzVuActivity.this, false);
						finish();
					}
				} else {
					tetheringPending = false;
					if (!isFinishing()) {
						new TetheringDialog().show(getFragmentManager(), TetheringDialog.class.toString());
					}
				}
			}

			private void showTetheringDialog() {
				if (!isFinishing()) {
					new TetheringDialog().show(getFragmentManager(), TetheringDialog.class.toString());
				}
			}

			private boolean isTetheringPreferenceEnabled() {
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(IEzVuActivity.this);
				// Defaults to false, so without the stored preference the dialog path is taken.
				return pref.getBoolean("com.teltetix.iezvu.support_tethering_dialog", false);
			}
		});

	}

	private void showTetheringWindow() {
		StandOutWindow.close(this, TetheringAlertWindow.class, 0);
	}

	/**
	 * Synchronized together with unregisterUsbReceiver, so the flag and the registration change
	 * together. The filter covers the tethering state action and power disconnection.
	 */
	public synchronized void registerUsbReceiver() {
		if (!receiverRegistered) {
			if (usbStateReceiver == null) {
				usbStateReceiver = new UsbStateReceiver();
			}
			IntentFilter filter = new IntentFilter(tetherStateAction);
			filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
			registerReceiver(usbStateReceiver, filter);
			receiverRegistered = true;
		}
	}

	public synchronized void unregisterUsbReceiver() {
		if (receiverRegistered) {
			unregisterReceiver(usbStateReceiver);
			receiverRegistered = false;
		}
	}

	private void connectByIp() {
		showProgress();
		IpConnectDeviceHelper ipConnectDeviceHelper = new IpConnectDeviceHelper(this);
		ipConnectDeviceHelper.setListener(new DeviceHelper.DeviceHelperListener() {

			@Override
			public int getState() {
				return getConnectionState();
			}

			@Override
			public void onError(int resultCode) {
				showWrongCodeAndExit();
			}

			@Override
			public void onDeviceFound(DeviceInfo deviceInfo) {
				AppManager.getInstance().setDeviceInfo(deviceInfo);
				setConnectionState(2);
				connectDeviceController(deviceInfo);
				ImageView deviceInfoImageView = (ImageView) findViewById(R.id.iezvu_main_connection_type_img);
				deviceInfoImageView.setImageResource(getModeIcon(deviceInfo));
				hideProgress();
			}
		});
		String name = getMiracode();
		// An empty string skips resolution and goes to connectToHost unchanged.
		if (!name.isEmpty() && !isValidIpAddress(name)) {
			// try to resolve ip
			InetAddress inetAddress = RegionUtils.resolveAddress(name);
			if (!inetAddress.getHostAddress().equals("0.0.0.0")) {
				name = inetAddress.getHostAddress();
			} else {
				showWrongCodeAndExit();
				return;
			}
		}
		ipConnectDeviceHelper.connectToHost(name);
	}

	private void showWrongCodeAndExit() {
		Toast.makeText(IEzVuActivity.this, "Enter wrong miracode / ip .", Toast.LENGTH_SHORT).show();
		hideProgress();
		finish();
	}

	private String getMiracode() {
		return getIntent().getExtras().getString("com.teltetix.iezvu.miracode");
	}

	public static boolean isValidIpAddress(String input) {
		String regex = "^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(input);
		return matcher.find();
	}

	@Override
	public void onDeviceSelected(DeviceItem deviceItem) {
		// The API listener stays off during the switch and is added again by the delayed task in
		// onDeviceConnected.
		AppManager.getInstance().getPlayer().removeApiListener(this);
		// Screen cast is stopped and progress shown only when a different device is chosen.
		// Choosing the current device again goes straight to the base class.
		if (!isCurrentDevice(deviceItem)) {
			stopScreenCastIfRunning();
			showProgress();
		}
		super.onDeviceSelected(deviceItem);
	}

	/**
	 * The UI update is delayed by 1 s and the API listener re-added only then. onDeviceSelected
	 * removed it before switching devices. The device is remembered as the last one without audio;
	 * with audio, the user is asked instead. The demo device is never saved.
	 */
	@Override
	protected void onDeviceConnected(final DeviceInfo deviceInfo) {
		super.onDeviceConnected(deviceInfo);
		// Clears the stored "devicelist.assume_failed_string" value on every successful
		// connection.
		clearAssumeFailed();
		// A disabled player means the old controller belongs to an earlier session. It is disposed
		// and the player enabled again before the delayed reconnect.
		if (!AppManager.getInstance().getPlayer().isEnabled()) {
			disposeDeviceController();
			AppManager.getInstance().getPlayer().setEnabled(true);
		}

		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				hideProgress();
				connectDeviceController(deviceInfo);
				ImageView iezvuLogoImg = (ImageView) findViewById(R.id.iezvu_main_logo_img);
				iezvuLogoImg.setImageResource(getProductLogo(deviceInfo));
				ImageView deviceInfoImageView = (ImageView) findViewById(R.id.iezvu_main_connection_type_img);
				deviceInfoImageView.setImageResource(getModeIcon(deviceInfo));
				AppManager.getInstance().getPlayer().addApiListener(IEzVuActivity.this);
			}
		}, 1000);

		// The SSID is read in both branches but is stored only in the last-device path. The
		// preferred-device path asks through the remember dialog instead.
		WifiManager wifiMan = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		String wifiInfo = wifiMan.getConnectionInfo().getSSID();
		if (!AppConfig.usesPreferredDevice() && !(deviceInfo instanceof DemoDeviceInfo)) {
			LastDevicePrefs.save(deviceInfo.getName(), wifiInfo, this);
		} else if (AppConfig.usesPreferredDevice() && !(deviceInfo instanceof DemoDeviceInfo)) {
			showRememberDeviceDialog(deviceInfo);
		}
	}

	@Override
	protected void onConnectFailed() {
		hideProgress();
		super.onConnectFailed();
	}

	/**
	 * Posted to the UI thread because helper callbacks may arrive on other threads. Unlike
	 * hideProgress it does not check for null, so it depends on initViews having set progressView
	 * and progressAnimation.
	 */
	private void showProgress() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				progressView.setVisibility(View.VISIBLE);
				progressAnimation.start();
			}
		});
	}

	/**
	 * Null checks allow a hide request that arrives before initViews, for example from
	 * onConnectFailed.
	 */
	private void hideProgress() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (progressView != null)
					progressView.setVisibility(View.INVISIBLE);
				if (progressAnimation != null)
					progressAnimation.stop();
			}
		});
	}

	/**
	 * Progress stays visible for the whole delay and is hidden afterwards even when the action is
	 * skipped because the activity is finishing. For example, a delay of 3000 shows the spinner
	 * for about 3 s before the mirror restart check.
	 */
	private void runWithDelay(int delay, final TimedAction action) {
		showProgress();
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing()) {
					if (action != null) {
						action.run();
					}
				}
				hideProgress();
			}
		}, delay);
	}

	/**
	 * Always disposes the previous controller first, so at most one DeviceHandler is connected. If
	 * HandlerFactory returns null, the field stays null. A nonempty "srcvers" parameter is shown
	 * as the device version.
	 */
	private void connectDeviceController(final DeviceInfo deviceInfo) {
		disposeDeviceController();
		deviceController = HandlerFactory.create(this, deviceInfo);
		if (deviceController != null) {
			deviceController.connect(this, deviceInfo);
			String version = deviceInfo.getParameter("srcvers");
			if (version != null && !version.isEmpty()) {
				TextView versionView = (TextView) findViewById(R.id.iezvu_main_dongle_ver);
				versionView.setText(version);
			}
		}
	}

	private void initViews(Bundle savedInstanceState) {
		servicePlace = (RelativeLayout) findViewById(R.id.iezvu_main_service_place);
		// The one-shot layout listener is registered before anything else, so the first layout
		// pass sizes the buttons. It builds them only if a controller exists by then, and
		// otherwise onFinished builds them later.
		servicePlace.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
		upperServicePlace = (RelativeLayout) findViewById(R.id.iezvu_main_upper_service_place);
		bottomServicePlace = (LinearLayout) findViewById(R.id.iezvu_main_bottom_service_place);

		// Show Progress
		progressView = findViewById(R.id.iezvu_main_progress_view);
		View progressImage = findViewById(R.id.iezvu_main_progressImage);
		progressAnimation = (AnimationDrawable) progressImage.getBackground();

		ImageButton switchBut = (ImageButton) findViewById(R.id.device_switch);
		switchBut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marks the state as searching before the device list appears.
				connectionState = searchMode;
				showDeviceListDialog();
			}
		});

		if (AppConfig.isMirrorEnabled()) {
			findViewById(R.id.iezvu_main_role_text).setVisibility(View.VISIBLE);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The service is started as well as bound, so it keeps running on its own after the
			// activity unbinds. BIND_ABOVE_CLIENT ranks the service above this activity for the
			// system.
			Intent intent = new Intent(this, ScreenCastService.class);
			startService(intent);
			serviceBound = bindService(intent, screenCastConnection, Context.BIND_ABOVE_CLIENT);
		}
		// Runs last because every connect flow calls showProgress, which needs the progress views
		// found above.
		startFromModeSelection();
	}

	private void saveEzChannelSupport(boolean support) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("com.teltetix.iezvu.support_ezchannel", support);
		editor.commit();
	}

	/**
	 * True only when the service is present with a value other than "disable". A missing entry
	 * counts as unsupported.
	 */
	private boolean isEzChannelEnabled(HashMap<ServiceType, String> services) {
		boolean support = false;
		String value = services.get(ServiceType.SERVICE_EZCHANNEL);
		support = value != null && !value.equals("disable");
		return support;
	}

	private void saveSocialSupport(boolean support) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("com.teltetix.iezvu.support_social", support);
		editor.commit();
	}

	private void saveBookmarkSupport(boolean support) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("com.teltetix.iezvu.support_bookmark", support);
		editor.commit();
	}

	/**
	 * A missing bookmark entry counts as supported for real devices. Demo devices, and any map
	 * that has the key, need a value other than "disable". For example, a demo device without the
	 * key gives false.
	 */
	private boolean isBookmarkEnabled(HashMap<ServiceType, String> services) {
		boolean support = false;
		if (services.containsKey(ServiceType.SERVICE_BOOKMARK)
				|| AppManager.getInstance().getDeviceInfo() instanceof DemoDeviceInfo) {
			String value = services.get(ServiceType.SERVICE_BOOKMARK);
			support = value != null && !value.equals("disable");
		} else {
			support = true;
		}
		return support;
	}

	private void saveAudioInSupport(boolean support) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("com.teltetix.iezvu.support_audioin", support);
		editor.commit();
	}

	/**
	 * Only the exact value "enable" counts. A missing entry or any other string gives false.
	 */
	private boolean isAudioInEnabled(HashMap<ServiceType, String> services) {
		boolean support = false;
		String value = services.get(ServiceType.SERVICE_AUDIO_IN);
		support = value != null && value.equals("enable");
		return support;
	}

	/**
	 * Worked example in portrait (4 columns, 5 rows) with 360 x 600 dp after the navigation bar:
	 * buttonSize = 360 / 4 = 90, and 90 * 5 = 450 fits in 600. In landscape (6 by 4) with 640 x
	 * 360 dp: freeWidth = 280, (280 / 6) * 12 = 552 > 15 gives a margin of 15, buttonSize = 360 /
	 * 4 = 90, and 90 * 6 = 540 fits in 640. The loops shrink the size one unit at a time until the
	 * row or column fits. Finally the label height is subtracted and the result converted to
	 * pixels.
	 */
	private void calculateLayout() {
		int maxGridXCount;
		int maxGridYCount;

		// Measure the servicePlace - full length
		int widthPx = servicePlace.getWidth();
		int heightPx = servicePlace.getHeight();
		int width = pixelsToDp(widthPx);
		int height = pixelsToDp(heightPx);
		// The system navigation bar height is taken off the measured height.
		height = height - pixelsToDp(getNavigationBarHeight());

		if (isLandscape()) {
			maxGridYCount = 4;
			maxGridXCount = 6;
		} else {
			maxGridYCount = 5;
			maxGridXCount = 4;
		}

		if (width > height) {
			int freeWidth = width - height;
			int remaining = (freeWidth / maxGridXCount) * 12;
			if (remaining > 15) {
				buttonMargin = 15;
			} else if (remaining > 8) {
				buttonMargin = 8;
			} else {
				buttonMargin = 0;

			}

			buttonSize = height / maxGridYCount;
			int buttonWidth = buttonSize * maxGridXCount;

			if (buttonWidth > width) {
				while (buttonWidth > width) {
					buttonSize--;
					buttonWidth = buttonSize * maxGridXCount;
				}
			}
		} else {
			buttonSize = width / maxGridXCount;
			int buttonHeight = buttonSize * maxGridYCount;
			if (buttonHeight > height) {
				while (buttonHeight > height) {
					buttonSize--;
					buttonHeight = buttonSize * maxGridYCount;
				}
			}
		}

		int dp = pixelsToDp(measureTextHeight());
		buttonSize = buttonSize - dp;
		buttonSize = dpToPixels(buttonSize);
	}

	/**
	 * The scale comes from xdpi, the physical horizontal dots per inch, not from the density
	 * bucket. At 320 xdpi there are 2 px per dp, so 180 px becomes 90 dp, rounded to the nearest
	 * whole number.
	 */
	public int pixelsToDp(int px) {
		float dpi = getResources().getDisplayMetrics().xdpi;
		float pixelsPerDp = dpi / 160;
		return Math.round(px / pixelsPerDp);
	}

	public int dpToPixels(int dp) {
		float dpi = getResources().getDisplayMetrics().xdpi;
		float pixelsPerDp = dpi / 160;
		return Math.round(pixelsPerDp * dp);
	}

	/**
	 * Reads the platform "navigation_bar_height" dimension and returns 0 when that resource is
	 * absent.
	 */
	public int getNavigationBarHeight() {
		int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return getResources().getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	/**
	 * Builds buttons in ServiceBitmask order for the services that the controller reports for the
	 * current device. A null service map disconnects and reopens the device list. Social,
	 * multiroom, bookmark and audio-in never get buttons, and their support is only stored in
	 * preferences below.
	 */
	private void buildServiceButtons() {
		DeviceInfo deviceInfo = AppManager.getInstance().getDeviceInfo();
		HashMap<ServiceType, String> services = deviceController.getServices(deviceInfo);
		ServiceType[] types = ServiceBitmask.getServices();
		if (services == null) {
			disposeDeviceController();
			showDeviceListDialog();
		} else {
			for (ServiceType type : types) {
				if (services.containsKey(type) && !type.getName().equals(ServiceType.SERVICE_SOCIAL.getName())) {

					// The air microphone button is hidden on hardware without a microphone.
					if (type.getName().equals(ServiceType.SERVICE_AIRMIC.getName())
							&& !getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
						continue;
					}
					if (type.getName().equals(ServiceType.SERVICE_WIFIAP.getName())) {
						// Because && binds tighter than ||, the Wi-Fi AP button is kept for
						// "music" devices, or in mirror mode when the device has no settings
						// service.
						if ("music".equals(AppManager.getInstance().getDeviceInfo().getParameter("type"))
								|| AppConfig.isMirrorEnabled()
										&& !services.containsKey(ServiceType.SERVICE_SETTING)) {
							// Wi-Fi AP button only for music devices, or in mirror mode without settings
						} else {
							continue;
						}
					}

					if (type.getName().equals(ServiceType.SERVICE_MULTIROOM.getName())) {
						continue;
					}

					if (type.getName().equals(ServiceType.SERVICE_BOOKMARK.getName())) {
						continue;
					}

					if (type.getName().equals(ServiceType.SERVICE_AUDIO_IN.getName())) {
						continue;
					}

					String value = services.get(type);

					ImageButton serviceButton = createServiceButton(type.getIconResId());
					if (type.getName().equals(ServiceType.SERVICE_EZBOARD.getName())
							&& AppSettings.getLabel().equals("guest")) {
						serviceButton.setImageResource(R.drawable.ezboard_guest_selector);
					}
					// The update check may answer before the buttons are built (or rebuilt): the
					// button shows the last answer kept.
					if (type.getName().equals(ServiceType.SERVICE_UPDATE.getName()) && RegionUtils.isNewerVersion(
							parseAndroidVersion(RegionUtils.getPreference(this, "com.teltetix.iezvu.update_app_json", "")), RegionUtils.getAppVersion(this))) {
						serviceButton.setImageResource(R.drawable.update_new_selector);
					}
					if (type.getName().equals(ServiceType.SERVICE_WIFIAP.getName())) {
						serviceButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startWifiAp();
							}
						});
					} else {
						serviceButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								ServiceType type = (ServiceType) v.getTag();
								onServiceClicked(type);
							}
						});
					}
					// The tag carries the type to the shared click handler, and the bitmask id
					// lets setScreenCastButtonState, updateUsbMirrorButton and setButtonImage find
					// the button later.
					serviceButton.setTag(type);
					serviceButton.setId(type.getBitmask());
					TextView serviceLabel = createServiceLabel(type);
					// WIFIAP goes to the bottom row only when mirror mode is off. Other types go
					// to the bottom row when they are checkable.
					boolean isBottom = type.getName().equals(ServiceType.SERVICE_WIFIAP.getName())
							? !AppConfig.isMirrorEnabled() : type.isCheckable();
					addServiceButton(serviceButton, serviceLabel, isBottom);
					// A "disable" value still adds the button, but greyed out. The comparison
					// would throw if a present key mapped to null.
					if (value.compareTo("disable") == 0) {
						serviceButton.setEnabled(false);
					}
				}
			}

			saveEzChannelSupport(isEzChannelEnabled(services));
			saveSocialSupport(services.containsKey(ServiceType.SERVICE_SOCIAL));
			saveBookmarkSupport(isBookmarkEnabled(services));
			saveAudioInSupport(isAudioInEnabled(services));
			// Margins can only be applied after every upper cell has been added to a GridLayout.
			applyLayoutMargins();

			boolean usb = services.containsKey(ServiceType.SERVICE_USBMIRROR);
			if (usb) {
				updateUsbMirrorButton();
			}

			boolean ezcast = services.containsKey(ServiceType.SERVICE_SCREENCAST);
			// Capture starts again automatically only when the user had triggered mirroring, the
			// service is bound and the device offers screen cast. The button first shows the
			// current capture state.
			if (MirrorPreferences.isUserTriggeredMirror(IEzVuActivity.this) && screenCastService != null && ezcast) {
				setScreenCastButtonState(screenCastService.isCapturing());
				if (!screenCastService.isCapturing()) {
					Analytics.sendScreenView("ezcast/function/startscreencasting");
					onServiceClicked(ServiceType.SERVICE_SCREENCAST);
				}
			}

			// At least one grid is created even when there are no upper buttons, and only the
			// first grid is attached to upperServicePlace.
			if (gridLayouts.isEmpty()) {
				getCurrentGrid();
			}
			upperServicePlace.addView(gridLayouts.get(0));
		}
	}

	private void setScreenCastButtonState(boolean state) {
		// Looks up the button by its bitmask id and the label by its string resource id, the ids
		// set in buildServiceButtons and createServiceLabel. Nothing happens when no screen cast
		// button exists.
		ImageButton button = (ImageButton) findViewById(ServiceType.SERVICE_SCREENCAST.getBitmask());
		if (button != null) {
			TextView text = (TextView) findViewById(ServiceType.SERVICE_SCREENCAST.getTextResId());
			if (state) {
				button.setImageResource(R.drawable.ezscreencast_on_selector);
				text.setText(R.string.screencast_on_text);
			} else {
				button.setImageResource(R.drawable.ezscreencast_off_selector);
				text.setText(R.string.screencast_off_text);
			}
		}
	}

	private void updateUsbMirrorButton() {
		final ImageButton usbMirror = (ImageButton) findViewById(ServiceType.SERVICE_USBMIRROR.getBitmask());
		if (usbMirror != null) {
			boolean usbEnabled = false;
			// The icon follows the global ADB setting. Any nonzero value shows the pressed layer.
			if (Settings.Global.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0) {
				usbEnabled = true;
			}
			if (usbEnabled) {
				usbMirror.setImageResource(R.drawable.usb_mirror_pressed_layer);
			} else {
				usbMirror.setImageResource(R.drawable.usb_mirror);
			}
		}
	}

	private void onServiceClicked(final ServiceType type) {
		int serviceBit = type.getBitmask();
		// Recorded first, so that startSelectedService knows the service even when it runs later
		// from a passcode or stream-approval callback.
		currentServiceIndex = serviceBit;

		switch (type) {
		case SERVICE_DLNA:
			if (AppManager.getInstance().getPlayer().getEzCastApi() != null) {
				AppManager.getInstance().getPlayer().getEzCastApi().switchToDlna();
			}
			// Each branch counts its usage under its own preference key, tagged per device by the
			// controller.
			RegionUtils.incrementUsageCount(getApplicationContext(), "teltetix.iezvu.dlnaUsedCount", deviceController
					.getDeviceTag(AppManager.getInstance().getDeviceInfo()));
			stopScreenCastIfRunning();
			openDlna();
			break;

		case SERVICE_EZMIRROR:
			AppManager.getInstance().closePlayerWindow(this);
			AppManager.getInstance().getPlayer().releaseStreamer();
			AppSettings.setEnabled(true);
			if (AppManager.getInstance().getPlayer().getEzCastApi() != null) {
				AppManager.getInstance().getPlayer().getEzCastApi().switchToEzMirror();
			}
			RegionUtils.incrementUsageCount(getApplicationContext(), "teltetix.iezvu.ezmirrorUsedCount", deviceController
					.getDeviceTag(AppManager.getInstance().getDeviceInfo()));
			stopScreenCastIfRunning();
			openMiracast();
			break;

		case SERVICE_SETTING:
			AppManager.getInstance().closePlayerWindow(this);
			AppManager.getInstance().getPlayer().releaseStreamer();
			AppSettings.setEnabled(true);
			AppManager.getInstance().stopPlayer();
			if (AppManager.getInstance().getPlayer().getEzCastApi() != null) {
				AppManager.getInstance().getPlayer().getEzCastApi().switchToSettings();
			}
			RegionUtils.incrementUsageCount(getApplicationContext(), "teltetix.iezvu.settingsUsedCount", deviceController
					.getDeviceTag(AppManager.getInstance().getDeviceInfo()));
			stopScreenCastIfRunning();
			openSettings(false);
			break;

		case SERVICE_SCREENCAST:
			// Clicks are ignored until the service is bound. While capturing, a click stops
			// capture. Otherwise a connected client (not host) with AppSettings enabled must first
			// wait for host approval, and any other case goes to the passcode check.
			if (screenCastService == null) {
				break;
			}
			if (screenCastService.isCapturing()) {
				stopMirrorService();
			} else {
				if (deviceController.isConnected() && !deviceController.isHostMode() && AppSettings.isEnabled()) {
					showPigeonWaitDialog();
				} else {
					showPasscodeOrStart(false);
				}
			}
			break;

		case SERVICE_USBMIRROR:
			// The flag is true when ADB is off. With ADB on, only a toast is shown. With ADB off,
			// screen cast stops and the debug help dialog opens.
			boolean usb = Settings.Global.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 0;
			if (!usb) {
				Toast.makeText(this, "Enabled, plug in USB cable for mirroring", Toast.LENGTH_SHORT).show();
			} else {
				stopScreenCastIfRunning();
				openDebugHelp();
			}
			break;

		default:
			ServiceType selectedType = ServiceBitmask.findByBitmask(serviceBit);
			// Creates the ServiceBase for the type's activity class. Services that show a panel
			// skip the host wait dialog even in client mode.
			currentMode = ServiceFactory.create(selectedType.getActivityClass());
			currentMode.reportUsage(this, deviceController.getDeviceTag(AppManager.getInstance().getDeviceInfo()));
			if (deviceController.isConnected() && !deviceController.isHostMode() && AppSettings.isEnabled()
					&& !currentMode.shouldShowPanel()) {
				showPigeonWaitDialog();
			} else {
				showPasscodeOrStart(currentMode.shouldKeepFragment());
			}
			break;
		}
	}

	/**
	 * Reached only while connected and not in host mode. The cast throws ClassCastException if the
	 * controller is any other DeviceHandler type.
	 */
	private void showPigeonWaitDialog() {
		((PigeonHandler) deviceController).showWaitDialog(this);
	}

	/**
	 * Asks for a passcode only in host mode, when the player is not authorized and the device has
	 * a "passcode" parameter. keepFragment skips the prompt. The bundle carries the service bit to
	 * the dialog.
	 */
	private void showPasscodeOrStart(boolean keepFragment) {
		if (needsPasscode() && !keepFragment) {
			Bundle data = new Bundle();
			data.putInt("iezvu.ezcast.passcode.extra.servicebit", currentServiceIndex);
			PasscodeDialogFragment dialog = PasscodeDialogFragment.newInstance();
			dialog.setPasscodeListener(this, data);
			dialog.show(getFragmentManager(), passcodeDialogTag);
		} else {
			startSelectedService();
		}
	}

	/**
	 * Screen cast is chosen by bitmask before currentMode is checked, because that branch of
	 * onServiceClicked never updates currentMode. ActivityLauncher modes start themselves, and
	 * anything else opens EzCastActivity with the bit under request code 12331, whose result comes
	 * back through onActivityResult.
	 */
	private void startSelectedService() {
		if (currentServiceIndex == ServiceType.SERVICE_SCREENCAST.getBitmask()) {
			startMirrorService();
		} else if (currentMode instanceof ActivityLauncher) {
			Bundle bundle = new Bundle();
			DeviceInfo info = AppManager.getInstance().getDeviceInfo();
			((ActivityLauncher) currentMode).launch(this, AppManager.getInstance().getDeviceInfo(), bundle,
					deviceController.getTypeQuery(info));
		} else {
			Intent launchEzCast = new Intent(this, EzCastActivity.class);
			launchEzCast.putExtra("ezcast.servicebit.ezcastactivity.bundlE", currentServiceIndex);
			startActivityForResult(launchEzCast, 12331);
		}
	}

	private void stopScreenCastIfRunning() {
		if (screenCastService != null) {
			AppManager.getInstance().stopPlayer();
			// Stores whether capture was active before stopping it. The delayed actions in
			// onBackPressed read this status to decide whether to restart mirroring.
			MirrorPreferences.setMirrorStatus(getApplicationContext(), screenCastService.isCapturing());
			stopMirrorService();
		}
	}

	private boolean needsPasscode() {
		if (deviceController.isHostMode() && !AppManager.getInstance().getPlayer().isAuthorized()) {
			String passcode = AppManager.getInstance().getDeviceInfo().getParameter("passcode");
			if (passcode != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the same condition as needsPasscode, but returns "" instead of null, so an entered
	 * passcode is compared against a non-null string.
	 */
	private String getPasscode() {
		String passcode = "";
		if (deviceController.isHostMode() && !AppManager.getInstance().getPlayer().isAuthorized()) {
			passcode = AppManager.getInstance().getDeviceInfo().getParameter("passcode");
			if (passcode == null) {
				passcode = "";
			}
		}
		return passcode;
	}

	@Override
	public void onPasscodeEntered(String passcode, Bundle data) {
		if (passcode != null && passcode.equals(getPasscode())) {
			data.getInt("iezvu.ezcast.passcode.extra.servicebit");
			startSelectedService();
		} else {
			Toast.makeText(IEzVuActivity.this, R.string.message_incorrect_passcode, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCancel() {
		// Do nothing
	}

	/**
	 * Both mirror commands are intent actions sent through startService to ScreenCastService, and
	 * nothing is sent below Lollipop. Starting closes the player window first.
	 */
	private void startMirrorService() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AppManager.getInstance().closePlayerWindow(this);
			Intent intent = new Intent(this, ScreenCastService.class);
			intent.setAction("com.teltetix.ezdisplay.service.initmirror");
			startService(intent);
		}
	}

	private void stopMirrorService() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Intent intent = new Intent(this, ScreenCastService.class);
			intent.setAction("com.teltetix.ezdisplay.service.stopmirror");
			startService(intent);
		}
	}

	private void openSettings(boolean wifiapForced) {
		// A repeated request while settings are shown does nothing. Otherwise capture, streamer
		// and player stop, and the display listener is removed until a back press adds it again.
		if (displayMode != RemoteControlGateway.Source.SETTINGS) {
			if (screenCastService != null) {
				screenCastService.stopScreenCapture();
			}
			AppManager.getInstance().getPlayer().releaseStreamer();
			AppManager.getInstance().stopPlayer();
			AppManager.getInstance().getPlayer().removeDisplayListener(this);
			displayMode = RemoteControlGateway.Source.SETTINGS;
			SettingsLauncher startSetting = (SettingsLauncher) ServiceFactory
					.create(ServiceType.SERVICE_SETTING.getActivityClass());
			Bundle bundle = new Bundle();
			// The stored region code falls back to the locale country. For "CN", or for a device
			// without the social service, "wants_facebook_tag" is set to false.
			String region = RegionUtils.getRegionCode(this);
			if (region == null) {
				region = Locale.getDefault().getCountry();
			}
			boolean showFacebookTag = !region.equalsIgnoreCase("CN")
					&& deviceController.getServices(AppManager.getInstance().getDeviceInfo()).containsKey(
							ServiceType.SERVICE_SOCIAL);
			if (!showFacebookTag) {
				bundle.putBoolean("wants_facebook_tag", false);
			}
			bundle.putBoolean("settings.wifiap.bundlekey", deviceController.getServices(
					AppManager.getInstance().getDeviceInfo()).containsKey(ServiceType.SERVICE_WIFIAP));
			// The auto-start key is only written when forced, so a normal open leaves it absent.
			if (wifiapForced) {
				bundle.putBoolean("settings.auto.start.wifiap.bundlekey", wifiapForced);
			}

			DeviceInfo info = AppManager.getInstance().getDeviceInfo();
			startSetting.launch(this, android.R.id.content, info, bundle, deviceController.getTypeQuery(info));
		}
	}

	/**
	 * Unlike the other open* methods, this does not check or change displayMode.
	 */
	private void openAirSetup() {
		Intent launchEzCast = new Intent(this, EzCastActivity.class);
		launchEzCast.putExtra("ezcast.servicebit.ezcastactivity.bundlE", ServiceType.SERVICE_AIR_SETUP.getBitmask());
		startActivityForResult(launchEzCast, 12331);
	}

	private void openMiracast() {
		if (displayMode != RemoteControlGateway.Source.MIRACAST) {
			if (screenCastService != null) {
				screenCastService.stopScreenCapture();
			}
			AppManager.getInstance().getPlayer().releaseStreamer();
			AppManager.getInstance().stopPlayer();
			AppManager.getInstance().getPlayer().removeDisplayListener(this);
			displayMode = RemoteControlGateway.Source.MIRACAST;
			DeviceInfo info = AppManager.getInstance().getDeviceInfo();

			currentMode = ServiceFactory.create(ServiceType.SERVICE_EZMIRROR.getActivityClass());
			((MiracastLauncher) currentMode).launch(this, android.R.id.content, info, new Bundle(),
					deviceController.getTypeQuery(info));
		}
	}

	private void openDlna() {
		// If the cloud storage list dialog is showing, nothing happens. Otherwise the DLNA list
		// opens with the device type and base URL. Dismissing it sends sendKey114 and returns the
		// device and displayMode to EZ_CAST.
		if (displayMode != RemoteControlGateway.Source.DLNA) {
			Fragment fragment = getFragmentManager().findFragmentByTag(CloudStorageListDialogFragment.class.toString());
			if (fragment != null) {
			} else {
				displayMode = RemoteControlGateway.Source.DLNA;

				DLNASupportListDialogFragment supportListDialog = new DLNASupportListDialogFragment();
				Bundle argument = new Bundle();
				argument.putString("SupportListDialogFragment.devicetype", AppManager.getInstance()
						.getDeviceInfo().getParameter("type"));

				argument.putString("server",
						WebUrlBuilder.getDeviceBaseUrl(AppManager.getInstance().getDeviceInfo()));
				supportListDialog.setArguments(argument);
				supportListDialog.setDismissListener(new DLNASupportListDialogFragment.DismissListener() {
					@Override
					public void onDismissed() {
						if (AppManager.getInstance().getPlayer().getEzCastApi() != null) {
							AppManager.getInstance().getPlayer().getEzCastApi().sendKey114();
						}
						displayMode = RemoteControlGateway.Source.EZ_CAST;
						if (AppManager.getInstance().getPlayer().getEzCastApi() != null) {
							AppManager.getInstance().getPlayer().getEzCastApi().switchToEzCast();
						}
					}
				});
				supportListDialog.show(getFragmentManager(), DLNASupportListDialogFragment.TAG);
			}
		}
	}

	private void openDebugHelp() {
		final DebugHelpFragment fragment = new DebugHelpFragment();
		fragment.show(getFragmentManager(), "DebugHelpFragment");
	}

	/**
	 * The Wi-Fi AP flow tears down the current device in onPrepare, and 1 s after onConnecting
	 * shows the device list, so the user picks the device again on the new network. Launch gets
	 * container id 0 and a null bundle.
	 */
	private void startWifiApService() {
		WifiApService wifiApService = (WifiApService) ServiceFactory
				.create(ServiceType.SERVICE_WIFIAP.getActivityClass());
		currentMode = wifiApService;
		wifiApService.setListener(new WifiApDialogFragment.Listener() {

			@Override
			public void onFormatError() {
			}

			@Override
			public void onConnecting() {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideProgress();
						showDeviceListDialog();
					}
				}, 1000);
			}

			@Override
			public void onPrepare() {
				releaseDevice();
				setConnectionState(0);
				showProgress();
			}

			@Override
			public void onCancel() {
				hideProgress();
			}
		});
		DeviceInfo info = AppManager.getInstance().getDeviceInfo();
		wifiApService.launch(this, 0, info, null, deviceController.getTypeQuery(info));
	}

	private void showRememberDeviceDialog(final DeviceInfo deviceInfo) {
		// No prompt once a preferred device SSID has been saved, or while the activity is
		// finishing.
		if (isFinishing()) {
			return;
		}
		String deviceWifiSsid = EzCastPreferenceActivity.getPreferDeviceSsid(this);
		if (!deviceWifiSsid.isEmpty()) {
			return;
		}
		rememberDeviceInfo = deviceInfo;
		if (rememberDeviceDialog == null) {
			rememberDeviceDialog = new AlertDialog.Builder(this).create();
			rememberDeviceDialog.setCancelable(true);
			rememberDeviceDialog.setCanceledOnTouchOutside(true);
			rememberDeviceDialog.setTitle(R.string.description_remember_device);
			rememberDeviceDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// YES stores the device name, its display name and the SSID of the
							// phone's current Wi-Fi network as the preferred device.
							GenericDeviceItem genericDeviceItem = new GenericDeviceItem(rememberDeviceInfo);
							String deviceWifiSsid = genericDeviceItem.getDisplayName();

							WifiManager wifiMan = (WifiManager) getSystemService(Context.WIFI_SERVICE);
							String wifiSsid = wifiMan.getConnectionInfo().getSSID();

							EzCastPreferenceActivity
									.savePreferDevice(genericDeviceItem.getName(), deviceWifiSsid, wifiSsid,
											IEzVuActivity.this);
						}
					});
			rememberDeviceDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// do nothing
				}
			});
		}
		if (!rememberDeviceDialog.isShowing()) {
			rememberDeviceDialog.show();
		}
	}

	/**
	 * Must run before buildServiceButtons, or the buttons would be added a second time. The grid
	 * and cell lists are reset together with the views.
	 */
	private void clearServiceViews() {
		upperServicePlace.removeAllViews();
		gridLayouts.clear();
		bottomServicePlace.removeAllViews();
		buttonLayouts.clear();
	}

	private ImageButton createServiceButton(int resid) {
		// Square button of buttonSize pixels, so calculateLayout needs to have run first or the
		// button is 0 by 0.
		ViewGroup.LayoutParams buttonParams = new ViewGroup.LayoutParams(buttonSize, buttonSize);

		ImageButton button = new ImageButton(this);
		button.setLayoutParams(buttonParams);

		button.setScaleType(ImageView.ScaleType.CENTER_CROP);
		button.setImageResource(resid);
		button.setBackgroundResource(0);

		return button;
	}

	// Calculate the minimum height required by the text view
	private int measureTextHeight() {
		// Uses the same 11sp single-line style as createServiceLabel, and returns the bounds
		// height in pixels, which calculateLayout converts to dp and takes off each button.
		TextView textView = new TextView(this);
		textView.setTextSize(11);
		textView.setGravity(Gravity.CENTER);
		textView.setText("TestFunc");
		textView.setSingleLine(true);
		Rect bounds = new Rect();
		TextPaint textPaint = textView.getPaint();
		textPaint.getTextBounds((String) textView.getText(), 0, textView.getText().length(), bounds);
		return bounds.height();
	}

	private TextView createServiceLabel(ServiceType type) {
		int label = type.getTextResId();
		TextView textView = new TextView(this);
		textView.setTextSize(11);
		textView.setGravity(Gravity.CENTER);
		textView.setText(label);
		textView.setSingleLine(true);
		// The view id is the label's string resource id, which setScreenCastButtonState uses to
		// find the label.
		textView.setId(label);

		return textView;
	}

	private GridLayout createGridLayout() {
		GridLayout grid = new GridLayout(getApplicationContext());

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		grid.setLayoutParams(params);

		// Capacity is 3 x 6 = 18 in landscape and 4 x 4 = 16 in portrait, the same limits
		// getCurrentGrid uses as maxCount.
		if (isLandscape()) {
			grid.setRowCount(3);
			grid.setColumnCount(6);
		} else {
			grid.setRowCount(4);
			grid.setColumnCount(4);
		}
		return grid;
	}

	/**
	 * Each button and its label are stacked vertically in one cell. Upper cells are also recorded
	 * in buttonLayouts for applyLayoutMargins.
	 */
	private void addServiceButton(ImageButton button, TextView label, boolean isBottom) {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(button);
		layout.addView(label);

		if (!isBottom) {
			buttonLayouts.add(layout);
			getCurrentGrid().addView(layout);
		} else {
			bottomServicePlace.addView(layout);
		}
	}

	/**
	 * Returns the first grid that still has room, or appends a new one. In portrait, the 17th
	 * upper button finds the first grid at 16 children and starts a second grid.
	 */
	private GridLayout getCurrentGrid() {
		int maxCount = isLandscape() ? 18 : 16;
		if (gridLayouts.isEmpty()) {
			GridLayout grid = createGridLayout();
			gridLayouts.add(grid);
			return grid;
		} else {
			for (GridLayout grid : gridLayouts) {
				if (grid.getChildCount() < maxCount) {
					return grid;
				}
			}
			GridLayout grid = createGridLayout();
			gridLayouts.add(grid);
			return grid;
		}
	}

	private void applyLayoutMargins() {
		for (LinearLayout child : buttonLayouts) {
			// The cast holds because addView into a GridLayout gave the cell GridLayout
			// parameters. Only left and right margins are set.
			GridLayout.LayoutParams params = (GridLayout.LayoutParams) child.getLayoutParams();
			params.setMargins(buttonMargin, 0, buttonMargin, 0);
			child.setLayoutParams(params);
		}
		upperServicePlace.setPadding(sidePadding, 0, sidePadding, 0);
	}

	// Measure the layout when the rendering is finished
	// Bind listener just before calling measure, unbind immediately in listener
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			ViewTreeObserver observer = upperServicePlace.getViewTreeObserver();

			// Remove this listener immediately
			observer.removeGlobalOnLayoutListener(this);

			// Measure the places
			calculateLayout();

			// Recreate the layout for service buttons
			if (deviceController != null) {
				clearServiceViews();
				buildServiceButtons();
			}
		}
	};

	private void initSdk() {
		// Reuses the shared SDK instance, creating one from the key and secret resources only if
		// none exists, and initialises it only once with a ProjectorInfoFilter.
		EzCastSdk sdk = EzCastSdk.getSharedSdk();
		if (sdk == null) {
			sdk = new EzCastSdk(getApplicationContext(), getResources().getString(R.string.amsdk_key), getResources()
					.getString(R.string.amsdk_secret));
		}

		if (!sdk.isInitialized()) {
			sdk.init(null, new ProjectorInfoFilter());
		}
	}

	private boolean isLandscape() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	@Override
	public TextView ssidView() {
		return (TextView) findViewById(R.id.device_ssid);
	}

	@Override
	public TextView deviceNameView() {
		return (TextView) findViewById(R.id.device_name);
	}

	@Override
	public void onFinished() {
		clearServiceViews();
		buildServiceButtons();
		String label = "";
		if (AppConfig.isMirrorEnabled() && !(AppManager.getInstance().getDeviceInfo() instanceof DemoDeviceInfo)) {
			label = AppSettings.getLabel();
		}
		((TextView) findViewById(R.id.iezvu_main_role_text)).setText(label);
	}

	@Override
	public void onMessage(String msg) {
		if (isNewNotice(msg)) {
			setButtonImage(ServiceType.SERVICE_COMMENT.getBitmask(), R.drawable.comment_new_selector);
		}
	}

	/**
	 * {"new_notice":1} gives true. Any other number, a missing key or malformed JSON gives false,
	 * and parse errors are only printed.
	 */
	private boolean isNewNotice(String msg) {
		try {
			JSONObject json = new JSONObject(msg);
			int newNotice = json.getInt("new_notice");
			return newNotice == 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onNewAppVersion(String msg) {
		// Stores the raw JSON first, so that a later buildServiceButtons can repeat this
		// comparison after the buttons have been rebuilt.
		RegionUtils.setPreference(this, msg, "com.teltetix.iezvu.update_app_json", "");
		String appVersion = RegionUtils.getAppVersion(this);
		if (RegionUtils.isNewerVersion(parseAndroidVersion(msg), appVersion)) {
			setButtonImage(ServiceType.SERVICE_UPDATE.getBitmask(), R.drawable.update_new_selector);
		}
	}

	private void setButtonImage(int bitmask, int resource) {
		// Searches only the grid that getCurrentGrid returns, which is the first grid with a free
		// slot, and creates a new grid when every grid is full.
		GridLayout grid = getCurrentGrid();
		ImageButton button = (ImageButton) grid.findViewById(bitmask);
		if (button != null) {
			button.setImageResource(resource);
		}
	}

	/**
	 * Reads Android.version from JSON. {"Android":{"version":"2.1"}} gives "2.1", and malformed
	 * JSON or missing keys give "".
	 */
	private String parseAndroidVersion(String json) {
		String version = "";
		try {
			JSONObject applicaton = new JSONObject(json);
			version = applicaton.getJSONObject("Android").getString("version");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public void onServicesUpdated() {
		// Do nothing
	}

	@Override
	public void onDisconnect(int reason, String message) {
	}

	/**
	 * The host is asked through a dialog that AppManager shows. Each answer sends "fullscreen",
	 * "allow" or "deny", hides the dialog and clears the stored listener. Fullscreen also stops
	 * local playback.
	 */
	@Override
	public void onAskRequestStream(String hostname, String ip, final HostRequestManager.StreamAnswerSender answerSender) {
		Bundle args = new Bundle();
		args.putString("com.teltetix.iezvu.widget.HostRequestDialog.hostname", hostname);
		args.putString("com.teltetix.iezvu.widget.HostRequestDialog.ip", ip);
		AppManager.getInstance().setWaitDialog(new HostRequestListener() {
			@Override
			public void onFullscreenRequest() {
				answerSender.sendAnswerRequestStream("fullscreen");
				AppManager.getInstance().hideHostRequestDialog(IEzVuActivity.this);
				AppManager.getInstance().setWaitDialog(null);
				AppManager.getInstance().stopPlayer();
			}

			@Override
			public void onAcceptRequest() {
				answerSender.sendAnswerRequestStream("allow");
				AppManager.getInstance().hideHostRequestDialog(IEzVuActivity.this);
				AppManager.getInstance().setWaitDialog(null);
			}

			@Override
			public void onDenyRequest() {
				answerSender.sendAnswerRequestStream("deny");
				AppManager.getInstance().hideHostRequestDialog(IEzVuActivity.this);
				AppManager.getInstance().setWaitDialog(null);
			}
		});
		AppManager.getInstance().showHostRequestDialog(this, args);
	}

	@Override
	public void onRequestStreamResult(String result) {
		// On "allow", AppSettings is disabled, the standby streamer starts and the service saved
		// by the last click is started. "wait" and unknown results change nothing.
		if (result.compareTo("allow") == 0) {
			AppSettings.setEnabled(false);
			StandByStreamer.startStandBy(this);
			startSelectedService();
		} else if (result.compareTo("deny") == 0) {
			Toast.makeText(this, getString(R.string.host_control_message_deny), Toast.LENGTH_LONG).show();
		} else if (result.compareTo("wait") == 0) {
		}
	}

	@Override
	public void onStatusChanged(RemoteControlGateway gateway, Source displayMode) {
		// The parameter shadows the displayMode field. The field only changes inside the open*
		// methods that launchSource calls, and only in host mode.
		if (deviceController.isHostMode()) {
			launchSource(displayMode);
		}
	}

	@Override
	public void onSourceChanged(RemoteControlGateway gateway, Source source, SwitchState state) {
		switch (source) {
		// DLNA opens without a host-mode check. Every other source needs host mode, and
		// WIFIAP_3G4G opens settings with Wi-Fi AP forced to start.
		case DLNA:
			if (state == SwitchState.ON) {
				openDlna();
			}
			break;
		case MIRACAST:
			if (state == SwitchState.ON && deviceController.isHostMode()) {
				openMiracast();
			}
			break;
		case SETTINGS:
			if (deviceController.isHostMode()) {
				openSettings(false);
			}
			break;
		case AIRSETUP:
			if (deviceController.isHostMode()) {
				openAirSetup();
			}
			break;
		case WIFIAP_3G4G:
			if (deviceController.isHostMode()) {
				openSettings(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onKeyboardLaunched(RemoteControlGateway gateway) {
		// no-op
	}

	@Override
	public void onConnectionFailed(RemoteControlGateway gateway, Exception exception) {
		// Ignored while finishing or during the Wi-Fi AP flow. When neither mobile data nor Wi-Fi
		// is reported as disconnected, the device list reopens. Otherwise a toast is shown and the
		// activity finishes.
		if (!isFinishing() && !(currentMode instanceof WifiApService)) {
			ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			boolean isMobileDataConnected = mobile != null && mobile.getState() != NetworkInfo.State.DISCONNECTED;
			if (isMobileDataConnected && wifi.getState() != NetworkInfo.State.DISCONNECTED) {
				showDeviceListDialog();
			} else {
				Toast.makeText(this, getString(R.string.message_stopped_by_projector), Toast.LENGTH_SHORT).show();
				finish();
			}
		}

	}

	@Override
	public void onDisconnected(RemoteControlGateway remoteControlGateway) {
		reconnectDevice(remoteControlGateway.getDeviceInfo());
	}

	/**
	 * Releases the API, window and player, waits 3 s, then searches with a 3 s timeout, so about 6
	 * s pass before a reconnect or a failure.
	 */
	private void reconnectDevice(final DeviceInfo device) {
		AppManager.getInstance().getPlayer().releaseEzCastApi();
		AppManager.getInstance().closePlayerWindow(this);
		AppManager.getInstance().getPlayer().releaseAll();
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				connectDeviceWithDelay(device, 3000);
			}
		}, 3000);
	}

	/**
	 * Searches for the old device by name when one is given, and excludes "EZAir1,1" AirPlay
	 * devices. A timeout reports the failure and reopens the list. A match closes the list dialog
	 * and connects the controller again.
	 */
	private void connectDeviceWithDelay(final DeviceInfo device, int delay) {
		GetDeviceInfoHelper helper = new GetDeviceInfoHelper(getApplicationContext());
		helper.setSearchListener(new GetDeviceInfoHelper.SearchListener() {
			@Override
			public void onTimeout() {
				onConnectFailed();
				showDeviceListDialog();
			}

			@Override
			public void onDeviceFound(DeviceInfo deviceInfo) {
				closeDeviceDialog();
				connectDeviceController(deviceInfo);
				hideProgress();
			}
		});
		helper.setFilter(new GetDeviceInfoHelper.DeviceFilter() {
			@Override
			public boolean accept(DeviceInfo deviceInfo) {
				return !isEzAir1Device(deviceInfo);
			}
		});
		if (device != null) {
			helper.setTargetName(device.getName());
		}
		helper.setTimeoutMillis(delay);
		helper.search();
		showProgress();
	}

	private boolean isEzAir1Device(DeviceInfo deviceInfo) {
		// Only AirPlayDeviceInfo instances whose "rmodel" is exactly "EZAir1,1" match.
		if (deviceInfo instanceof AirPlayDeviceInfo) {
			String rmodel = deviceInfo.getParameter("rmodel");
			if (rmodel != null && rmodel.contentEquals("EZAir1,1")) {
				return true;
			}
		}
		return false;
	}

	private void launchSource(Source source) {
		// Same targets as onSourceChanged, but without the ON-state and host-mode checks, because
		// onStatusChanged checks host mode before calling this.
		switch (source) {
		case DLNA:
			openDlna();
			break;
		case MIRACAST:
			openMiracast();
			break;
		case SETTINGS:
			openSettings(false);
			break;
		case AIRSETUP:
			openAirSetup();
			break;
		case WIFIAP_3G4G:
			openSettings(true);
			break;
		default:
			break;
		}
	}

	private void clearAssumeFailed() {
		// Writes "" under "devicelist.assume_failed_string".
		RegionUtils.setPreference(this, "", "devicelist.assume_failed_string", "");
	}

	@Override
	public void onTaskStarted(ServiceListener source) {
		showProgress();
	}

	@Override
	public void onTaskFinished(ServiceListener source) {
		hideProgress();
		// When a SettingsFragment task finishes, the device list also opens.
		if (source instanceof SettingsFragment) {
			showDeviceListDialog();
		}
	}

	@Override
	public void startWifiAp() {
		startWifiApService();
	}

	@Override
	public void remoteRequestToStartDisplaying(DisplayApi display, int splitCount, int position) {
	}

	@Override
	public void remoteRequestToStopDisplaying(DisplayApi display) {
	}

	@Override
	public void remoteRequestToDisconnect(DisplayApi display) {
		AppManager.getInstance().closePlayerWindow(this);
		AppManager.getInstance().getPlayer().releaseStreamer();
		AppManager.getInstance().stopPlayer();

		if (!(currentMode instanceof AdvancedService)) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (hasWindowFocus()) {
						NonCancelableDialogFragment dialog = NonCancelableDialogFragment.newInstance(0,
								getString(R.string.message_stopped_by_projector), android.R.drawable.ic_dialog_info);
						dialog.show(getFragmentManager(), "stoppedByProjectorAlert");
					}
				}
			}, 700);
		}
		AppSettings.setEnabled(true);
	}

	@Override
	public void positionDidChange(DisplayApi display, int splitCount, int position) {
		// splitCount is stored through setLevel and position through setCount.
		AppSettings.setLevel(splitCount);
		AppSettings.setCount(position);
	}

	@Override
	public void roleDidChange(DisplayApi display, DisplayApi.Role newRole) {
	}

	private void showExitDialog() {
		// OK releases the device and finishes. Search marks the search state, opens the device
		// list and dismisses the dialog. Cancel only dismisses.
		final ExitDeviceDialog dialog = new ExitDeviceDialog();
		dialog.setListener(new ExitDeviceDialog.ExitListener() {
			@Override
			public void onOk() {
				Analytics.sendEvent("Exit Dialog", "Exit", "Exit device");
				releaseDevice();
				setConnectionState(0);
				finish();
			}

			@Override
			public void onCancel() {
				Analytics.sendEvent("Exit Dialog", "Cancel", "Exit device");
				dialog.dismiss();
			}

			@Override
			public void onSearch() {
				connectionState = searchMode;
				Analytics.sendEvent("Exit Dialog", "Search", "Exit device");
				showDeviceListDialog();
				dialog.dismiss();
			}
		});
		dialog.show(getFragmentManager(), "");
	}

	@Override
	public void dismissDeviceDialog() {
		super.dismissDeviceDialog();
		// Closing the device list also ends this activity.
		finish();
	}

	@Override
	public void onTetheringDismissed() {
		finish();
	}

	private class UsbStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean sendIntent = false;
			Logger.verbose(TAG, "onReceive = " + intent.getAction());

			int state = getConnectionState();

			if (tetherStateAction.equals(intent.getAction())) {
				boolean usbTethered = UsbTetherChecker.isUsbTethered(IEzVuActivity.this);
				Logger.verbose(TAG, "is usb tethered = " + usbTethered);
				if (!usbTethered) {
					if (state == 2) {
						restartOnUsbDisconnect(context);
					}
				} else {
					sendIntent = true;
				}
			} else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
				boolean usbTethered = UsbTetherChecker.isUsbTethered(IEzVuActivity.this);
				Logger.verbose(TAG, "is usb tethered = " + usbTethered);
				if (!usbTethered && state == 2) {
					restartOnUsbDisconnect(context);
				}
			}

			if (sendIntent) {
				Intent i = new Intent(IEzVuActivity.this, IEzVuActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		}

		private void restartOnUsbDisconnect(Context context) {
			// Releases the device, then unregisters so no further USB broadcasts arrive, then
			// restarts from whichever activity AppManager holds. No restart happens if that
			// activity is null.
			releaseDevice();
			unregisterUsbReceiver();
			Activity activity = AppManager.getInstance().getCurrentActivity();
			if (activity != null) {
				restartToStartUp(activity);
			}
		}
	}

	/**
	 * Action run by runWithDelay on the main looper after the delay, and only if the activity is
	 * not finishing.
	 */
	private interface TimedAction {
		public void run();
	}
}
