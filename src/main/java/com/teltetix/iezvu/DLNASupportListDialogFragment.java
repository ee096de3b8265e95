/*
 * Shows a dialog listing installed, enabled apps that appear in a per-device-type JSON table. When
 * one is tapped, it records the app, can display an instruction image on the connected device, and
 * then launches the app. The table comes from preferences written by saveToPreferences, or failing
 * that from a raw resource chosen by the device-type argument. parseVersionArray picks the array
 * for the device's source version, or else the last key. refreshAppList must run before the
 * adapter works, since it swaps installedApps for the filtered list that the adapter and the click
 * handler index by position.
 */
package com.teltetix.iezvu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.product.ProductNames;
import com.teltetix.iezvu.service.ServiceListener;
import com.teltetix.util.DownloadTask;
import com.delta.qumicast.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DLNASupportListDialogFragment extends DialogFragment implements
		ServiceListener {
	public static final String TAG = DLNASupportListDialogFragment.class.toString();
	/**
	 * Maps a device-type argument to its bundled JSON table. getRawResourceId falls back to
	 * dlna_json for any other or absent type.
	 */
	private static final Map<String,Integer> DEVICE_RAW_RESOURCES;
	static {
		Map<String,Integer> tmpRawResources= new HashMap<>();
		tmpRawResources.put(ProductNames.ezcastKey,R.raw.dlna_json);
		tmpRawResources.put(ProductNames.musicKey, R.raw.dlna_json_ezcast_music);
		DEVICE_RAW_RESOURCES = Collections.unmodifiableMap(tmpRawResources);
	}

	private PackageManager packageManager;
	/**
	 * Holds every installed app until filterInstalledApps replaces it with the matching subset. It
	 * is null before refreshAppList runs.
	 */
	private List<ApplicationInfo> installedApps = null;

	/** 
	 * Version listed in the JSON for apps whose installed version differs from it
	 */
	private HashMap<String, String> installedVersions = new HashMap<String,String>();

	private ListView listView;
	private TextView emptyText;
	private DlnaAppAdapter appAdapter;
	DismissListener dismissListener;
	/**
	 * Set in onAttach when the host activity implements ServiceListener. This fragment's own
	 * ServiceListener methods forward to it.
	 */
	private ServiceListener hostCallback;
	private HelpListener helpListener;

	@Override
	public void onTaskStarted(ServiceListener source) {
		if (hostCallback != null)
			hostCallback.onTaskStarted(source);
	}

	@Override
	public void onTaskFinished(ServiceListener source) {
		if (hostCallback != null)
			hostCallback.onTaskFinished(source);
	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.dlna_support_list_dialogfragment,
				null);

		initViews(view);

		// Filtering needs listView and emptyText from initViews, so it must follow it. It also
		// attaches the adapter.
		refreshAppList();
		
		getDialog().getWindow().setBackgroundDrawableResource(
				R.color.translucent_black);
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().setTitle("Supported DLNA");
		// Returns true for every key, so the dialog never handles back on its own. A back event
		// other than ACTION_UP opens a confirmation, and only its positive button dismisses this
		// dialog.
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode,
					KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP){

					AlertDialog dialog = new AlertDialog.Builder(
							getActivity())
							.setTitle(R.string.confirm_title_dlna)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											getDialog().dismiss();
										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).create();
					dialog.show(); 
			        // AlertDialog creates its buttons when it is shown, so getButton is called
			        // after show(); before that these would be null.
			        Button btn_positive =dialog.getButton(dialog.BUTTON_POSITIVE);
			        Button btn_negative =dialog.getButton(dialog.BUTTON_NEGATIVE); 

			        btn_positive.setTextSize(20);
			        btn_negative.setTextSize(20);  
			          
					Window w = dialog.getWindow(); 
					WindowManager.LayoutParams l = w.getAttributes(); 
					// Makes the confirmation window 70% opaque.
					l.alpha = 0.7f;  
					w.setAttributes(l);
				}
				return true;
			}
		});
		return view;
	}

	private void initViews(View view) {
		appAdapter = new DlnaAppAdapter();

		view.findViewById(R.id.buttonHelp).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The help request is forwarded only when a "server" argument exists and
						// the host implements HelpListener.
						String server = getArguments().getString("server");
						if (server != null) {
							if (helpListener != null) {
								helpListener.onHelpRequested();
							}
						}
					}
				});

		emptyText = (TextView) view.findViewById(R.id.empty_view_text);

		listView = (ListView) view.findViewById(R.id.app_listview);
		listView.setEmptyView(view.findViewById(R.id.empty_view));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position indexes the filtered installedApps, which is the same list the adapter
				// shows.
				ApplicationInfo info = installedApps.get(position);
				String appPackage = info.packageName;

				URL instructionImage = resolveInstructionUrl(appPackage);

				Log.d("SupportListDialogFragment","instructionImage:"+instructionImage);
				// Records the tap before launching, whether or not an image is shown.
				saveDlnaApp(appPackage);

				// With both a server argument and an image URL, downloadInstructionImage shows the
				// image on the device first and launches the app afterwards. Otherwise the app
				// launches at once.
				if (instructionImage != null
						&& getArguments().getString("server") != null)
					downloadInstructionImage(appPackage, instructionImage);
				else
					launchApp(appPackage);

			}

		});
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ServiceListener)
			hostCallback = (ServiceListener) activity;
		if (activity instanceof HelpListener)
			helpListener = (HelpListener) activity;
	}

	/**
	 * Keeps a JSON array of {"app_name": package} objects in preferences. Absent or unparseable
	 * data starts a new array, and the preference is rewritten only for a new package. For
	 * example, stored [{"app_name":"a"}] plus a tap on b gives
	 * [{"app_name":"a"},{"app_name":"b"}], while a second tap on b writes nothing.
	 */
	private void saveDlnaApp(String packageName) {
		String json_str = RegionUtils.getPreference(getActivity(),
				"teltetix.iezvu.dlnaApp", "");
		JSONArray arr;
		try {
			arr = new JSONArray(json_str);
		} catch (JSONException e) {
			e.printStackTrace();
			arr = new JSONArray();
		}

		if (isAppMissing(arr, packageName)) {
			JSONObject obj = new JSONObject();
			try {

				obj.put("app_name", packageName);
				arr.put(obj);

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			RegionUtils.setPreference(getActivity(), arr.toString(),
					"teltetix.iezvu.dlnaApp", "");
		}
	}

	/**
	 * Scans linearly by app_name. An entry lacking that key is logged and skipped, so it never
	 * counts as a match.
	 */
	private boolean isAppMissing(JSONArray arr,String packageName) {
		boolean missing = true;
		if (arr.length() != 0) {
			for (int i = 0; i < arr.length(); i++) {
				try {
					String tmpName = ((JSONObject)arr.get(i)).getString("app_name");
					if(tmpName.equals(packageName)){
						missing = false;
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return missing;
	}

	/**
	 * Prefers a locally cached file, returned as a file URL. With no cache, it starts a background
	 * cache download and returns the remote display_link for this call. If the stored path cannot
	 * become a URL, it also falls back to the remote link.
	 */
	private URL resolveInstructionUrl(String appPackage) {
		if (hasCachedInstruction(appPackage))
			try {
				SharedPreferences prefs = getActivity().getSharedPreferences(getDeviceType(), Activity.MODE_PRIVATE);
				File file = new File(prefs.getString(appPackage, null));
				return file.toURI().toURL();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		else
			cacheInstructionFor(getActivity(),appPackage);

		return fetchDisplayLink(appPackage);
	}

	/**
	 * Returns null when the package is absent from the selected array, or when its display_link is
	 * missing or malformed.
	 */
	private URL fetchDisplayLink(String appPackage) {
		URL imageUrl = null;

		JSONObject app = findAppEntry(appPackage, loadVersionJson());
		if (app == null)
			return null;

		try {
			imageUrl = new URL(app.getString("display_link"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return imageUrl;
	}

	private void cacheInstructionFor(Context context, String appPackage) {
		URL imageUrl = fetchDisplayLink(appPackage);
		// Nothing is fetched when no link exists or DownloadTask reports the URL as already
		// downloaded. Otherwise the download runs on the thread-pool executor, so it can overlap
		// other AsyncTasks.
		if (imageUrl != null && !DownloadTask.isDownloaded(imageUrl))
			new DownloadTask(context,"com.teltetix.ezcast.dlna", getDeviceType(), appPackage, imageUrl)
					.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * The cache sits in the preferences file named after the device type, keyed by package with a
	 * file path as the value. It counts only if the path is stored and that file still exists.
	 */
	private boolean hasCachedInstruction(String appPackage) {
		SharedPreferences prefs = getActivity().getSharedPreferences(getDeviceType(), Activity.MODE_PRIVATE);
		return prefs.contains(appPackage)
				&& new File(prefs.getString(appPackage, null)).exists();
	}

	/**
	 * Returns the first object in the selected array whose package_name equals appPackage, or
	 * null. A parse error is logged and also yields null.
	 */
	private JSONObject findAppEntry(String appPackage, String json_str) {
		JSONObject app = null;
		try {
			JSONArray version_array = parseVersionArray(json_str);

			for (int i = 0; i < version_array.length(); i++) {
				app = version_array.getJSONObject(i);
				String appname = app.getString("package_name");
				if (appPackage.equals(appname)) {
					return app;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	private void refreshAppList() {
		packageManager = getActivity().getPackageManager();
		installedApps = RegionUtils.getInstalledApplications(packageManager);
		filterInstalledApps(loadVersionJson());
	}

	/**
	 * Uses the cached table first and falls back to the raw resource when the cache is empty. If
	 * that read also fails, the result stays empty, parsing later rejects it, and the list ends up
	 * empty.
	 */
	private String loadVersionJson() {
		String json_str = readCachedJson();
		if (json_str.isEmpty())
			try {
				json_str = readRawJson();
			} catch (IOException e) {
				e.printStackTrace();
			}
		return json_str;
	}

	/**
	 * Reads the same file and key that saveToPreferences writes when it is given the device type
	 * as its key.
	 */
	private String readCachedJson() {
		String json_str = "";
		
		SharedPreferences prefs = getActivity().getSharedPreferences(getDeviceType(), Activity.MODE_PRIVATE);
     	if(prefs.contains(getDeviceType())){
     		json_str = prefs.getString(getDeviceType(), "");
     	}
		return json_str;
	}

	/**
	 * Copies the whole resource as UTF-8 in 1024-char chunks. The stream is closed even if reading
	 * throws.
	 */
	private String readRawJson() throws IOException {
		InputStream inputStream = getResources().openRawResource(getRawResourceId());

		Writer writer = new StringWriter();

		char[] buffer = new char[1024];
		try {
			Reader reader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
		} finally {
			inputStream.close();
		}
		return writer.toString();
	}

	private Integer getRawResourceId() {
		String deviceType = getArguments().
				getString("SupportListDialogFragment.devicetype");
		int resId = R.raw.dlna_json;
		if(DEVICE_RAW_RESOURCES.containsKey(deviceType)){
			resId = DEVICE_RAW_RESOURCES.get(deviceType);
		}

		return resId;
	}

	/**
	 * Returns an empty string when no device info exists. parseVersionArray then looks that up as
	 * a key like any other.
	 */
	private String getSrcVersion(DeviceInfo info) {
		if (info == null) {
			return "";
		} else
			return info.getParameter("srcvers");
	}


	/**
	 * For each entry of the selected array, keeps every installed, enabled app whose package
	 * matches, in array order, so an entry listed twice yields two rows. The JSON version drops
	 * its first character before comparison: "v2.1" is compared as "2.1" against the installed
	 * versionName. Mismatched apps are still listed and are recorded in installedVersions. A JSON
	 * error keeps the apps collected so far.
	 */
	private void filterInstalledApps(String json_str) {
		List<ApplicationInfo> filteredApps = new ArrayList<ApplicationInfo>();
		String appPackage;
		String versionName;
		try {
			JSONArray version_array = parseVersionArray(json_str);
			
			for (int i = 0; i < version_array.length(); i++) {
				appPackage = version_array.getJSONObject(i).getString("package_name");
				versionName = version_array.getJSONObject(i).getString("version").substring(1);
				

				for (ApplicationInfo info : installedApps) {
					
					String val = info.packageName;
					
					if (appPackage.equals(val) && info.enabled) {
						String installedVersion = getInstalledVersion(val);
						// getInstalledVersion can return null if the package vanished or has no
						// version name, which counts as a version mismatch.
						if (versionName.equals(installedVersion))
							Log.d("App matched", val);
						else {
							installedVersions.put(val, versionName);
							Log.d("App matched(version failed)", val);
						}
						
						filteredApps.add(info);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		installedApps = filteredApps;
		// The adapter is attached only once installedApps holds the filtered list, since getCount
		// and getView read that field.
		if (installedApps.isEmpty())
			emptyText.setText("No DLNA APP found on your phone");
		listView.setAdapter(appAdapter);
	}

	/**
	 * Parses JSON data and returns correspond array of application's version. 
	 * If related version is not found in the specified JSON, this method will 
	 * return the last one of the list.
	 * @param json_str
	 * @return Array of application's version.
	 * @throws JSONException
	 */
	private JSONArray parseVersionArray(String json_str) throws JSONException {
		JSONObject version_table = new JSONObject(json_str);
		// The device's source version is used only when a "server" argument was given. Otherwise
		// the latest array is chosen.
		String srcVersion = getArguments().getString("server") != null ? getSrcVersion(AppManager.getInstance().getDeviceInfo()) : null;

		Log.d("SupportListDialogFragment" , "srcVersion = " + srcVersion);
		JSONArray version_array;
		if (srcVersion == null) {
			version_array = getLatestArray(version_table);
		} else {
			try {
				version_array = version_table.getJSONArray(srcVersion);
			} catch (JSONException e) {
				e.printStackTrace();
				version_array = getLatestArray(version_table);
			}
		}
		return version_array;
	}

	/**
	 * getLatestVersionKey sorts keys as strings, so "latest" means lexicographically last. With
	 * keys "9.0" and "10.0", the sort gives ["10.0", "9.0"] and "9.0" is picked.
	 */
	private JSONArray getLatestArray(JSONObject versionTable) throws JSONException {
		String latetsVersionKey = getLatestVersionKey(versionTable);
		return versionTable.getJSONArray(latetsVersionKey);
	}

	private String getLatestVersionKey(JSONObject versionTable) throws JSONException {
		Iterator<String> keys = versionTable.keys();
		List<String> keyArray = new ArrayList<String>();
		while (keys.hasNext()) {
			keyArray.add(keys.next());
		}
		Collections.sort(keyArray);
		return keyArray.get(keyArray.size() - 1);
	}

	/**
	 * Returns null when the package is not installed.
	 */
	private String getInstalledVersion(String packageName) {
		String versionName = null;

		try {
			versionName = getActivity().getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return versionName;
	}

	private class DlnaAppAdapter extends BaseAdapter {
		private LayoutInflater inflater = (LayoutInflater) DLNASupportListDialogFragment.this
				.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		@Override
		public int getCount() {
			return installedApps.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.dlna_support_list_item,
						null);
				viewHolder = new ViewHolder();
				viewHolder.icon = (ImageView) convertView
						.findViewById(R.id.app_icon);
				viewHolder.name = (TextView) convertView
						.findViewById(R.id.app_name);
				viewHolder.version = (TextView) convertView
						.findViewById(R.id.app_version);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			ApplicationInfo app = installedApps.get(position);
			String packageName = app.packageName;
			// The installed version is looked up each time a row is bound and is shown with a "v"
			// prefix.
			String version = "v" + getInstalledVersion(packageName);
			viewHolder.name.setText(packageManager.getApplicationLabel(app));
			viewHolder.version.setText(version);
			viewHolder.icon
					.setImageDrawable(packageManager.getApplicationIcon(app));
			return convertView;
		}

		private class ViewHolder {
			ImageView icon;
			TextView name;
			TextView version;
		}
	}

	public interface DismissListener {
		void onDismissed();
	}

	public interface HelpListener {
		void onHelpRequested();
	}

	private void launchApp(String appPackage) {
		Intent appIntent = packageManager.getLaunchIntentForPackage(appPackage);
		startActivity(appIntent);
	}

	private void downloadInstructionImage(final String appPackage,
			final URL instructionImageUrl) {

		// The host is told a task runs while the image downloads, and that it ended before the
		// app is launched.
		AsyncTask<URL, Void, Void> t = new AsyncTask<URL, Void, Void>() {
			@Override
			protected void onPreExecute() {
				onTaskStarted(DLNASupportListDialogFragment.this);
			}

			protected Void downloadFile(URL... urls) {

				try {
					// Runs on a worker thread: the image stream is opened with the server argument
					// and shown on the device. An IOException is only logged, and the app still
					// launches afterwards.
					RegionUtils.showImageOnDevice(RegionUtils.openImageStream(instructionImageUrl,getArguments().getString("server")));
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onDownloaded(Void ret) {

				// Runs on the UI thread after the background step. The host hears the task ended
				// before the launch, and the cache download starts only after the launch.
				onTaskFinished(DLNASupportListDialogFragment.this);
				launchApp(appPackage);
				cacheInstructionFor(
						getActivity(),appPackage);
			}

			@Override
			protected Void doInBackground(URL... params) {
				return downloadFile(params);
			}

			@Override
			protected void onPostExecute(Void result) {
				onDownloaded(result);
				
			}
		};
		t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, instructionImageUrl);

	}

	@Override
	public void onDestroy() {
		// Notifies before super.onDestroy, so it fires whenever the fragment is destroyed, not
		// only when the user closes it.
		if (dismissListener != null) {
			dismissListener.onDismissed();
		}
		super.onDestroy();
	}
	
	/**
	 * Reads the device type from the arguments, defaulting to ProductNames.ezcastKey. It names
	 * both the preferences file and the cached-table key.
	 */
	private String getDeviceType(){
		return getArguments().getString("SupportListDialogFragment.devicetype", ProductNames.ezcastKey);
	}
	
	/**
	 * Stores value under key in a preferences file also named key, committing synchronously. A
	 * null key means ProductNames.ezcastKey, which pairs this with readCachedJson for the default
	 * device type.
	 */
	public static void saveToPreferences(Activity act, String value,String key){
		if(key == null){
			key = ProductNames.ezcastKey;
		}
		SharedPreferences ezcast = act.getSharedPreferences(key, Activity.MODE_PRIVATE);
		SharedPreferences.Editor ezcastEditor = ezcast.edit();
		ezcastEditor.putString(key, value);
		ezcastEditor.commit();
	}

}
