/*
 * Browses a Dropbox account inside a fragment and opens the files it holds. The session is built
 * from the activity's meta-data app key and secret, plus any token saved in SharedPreferences.
 * Folder listings are fetched on a worker thread and handed to a Handler on the UI thread. A
 * tapped document or photo is downloaded through DownloadCache and shown in a viewer fragment
 * pushed onto the back stack, while video or audio gets a streaming link that goes to a player
 * window. The loading and fragmentShown flags are shared by the listing code, the options menu and
 * canDismiss. Login starts from the button and is completed in onResume, when the auth flow
 * returns to this fragment.
 */
package com.teltetix.iezvu.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.WrapperListAdapter;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;
import com.dropbox.client2.session.TokenPair;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.cache.DownloadCache;
import com.teltetix.ezdisplay.activity.DocViewerFragment;
import com.teltetix.ezdisplay.activity.Dismissable;
import com.teltetix.ezdisplay.activity.PhotoViewerFragment;
import com.teltetix.ezdisplay.activity.StandByImageHelper;
import com.teltetix.ezdisplay.helper.DocumentTypes;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.widget.DropboxFileAdapter;
import com.teltetix.util.AppUtils2;
import com.teltetix.util.Logger;
import com.delta.qumicast.R;

import java.io.File;
import java.util.List;

public class DropboxListFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, Dismissable {
	private static final String logTag = DropboxListFragment.class.toString();
	/**
	 * Created in onCreate on the main thread, so its messages are handled on the UI thread where
	 * the views may be touched.
	 */
	private FolderHandler handler = null;
	/**
	 * Built in onCreate by initSession and used by every Dropbox call, so it must exist before
	 * onCreateView runs.
	 */
	private DropboxAPI<AndroidAuthSession> dropboxApi = null;
	/**
	 * The activity captured in onCreate; used to start authentication and to build list adapters.
	 */
	private Context context = null;
	/**
	 * Target device for the stand-by image and the viewers; when null, onStart sends nothing.
	 */
	private DeviceInfo deviceInfo = null;
	/**
	 * True from loadFolder until FolderHandler receives a result; while set, canDismiss consumes
	 * the back action.
	 */
	private boolean loading = false;
	/**
	 * Mirrors the session link state as last set by setLinked; the options menu is shown only
	 * while it is true.
	 */
	private boolean linked = false;
	/**
	 * True while a viewer or player opened from this list is up; it hides the options menu, and
	 * the next canDismiss call clears it.
	 */
	private boolean fragmentShown = false;
	/**
	 * Path of the last listing shown, reloaded by the refresh menu item; empty until the first
	 * folder loads.
	 */
	private String currentPath = "";
	// UI elements
	private ListView listView = null;
	private ProgressBar progressBar = null;
	private ImageView dropboxIcon = null;
	private Button loginButton = null;
	private RelativeLayout rootLayout = null;
	/**
	 * The "up" row, attached to the list only when the shown folder is not the root.
	 */
	private View headerView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initSession must run here, before onCreateView, because refreshViews and setLinked read
		// dropboxApi's session.
		super.onCreate(savedInstanceState);
		handler = new FolderHandler();
		context = getActivity();
		deviceInfo = getArguments().getParcelable(
				"DEVICE_INFO_KEY");
		setHasOptionsMenu(true);

		initSession();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.layout_dropbox_list_fragment,
				container, false);
		// lookup views
		listView = (ListView) view.findViewById(R.id.listview);
		// set listeners
		listView.setOnItemClickListener(this);
		progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		loginButton = (Button) view.findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		dropboxIcon = (ImageView) view.findViewById(R.id.dropbox_icon);
		// The inflated root is cast to RelativeLayout, so the layout's top element must be one.
		rootLayout = (RelativeLayout) view;
		listView.getViewTreeObserver().addOnGlobalLayoutListener(
				globalLayoutListener);

		// Inflated once and reused, so onItemClick can recognise it by equality.
		headerView = inflater.inflate(R.layout.layout_dropbox_list_header, null);
		// If already linked, this shows the list and starts loading the root folder.
		refreshViews();
		// Repeats the visibility settings of refreshViews and also refreshes the options menu for
		// the current link state.
		this.setLinked(dropboxApi.getSession().isLinked());

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Without a target device there is nowhere to send the stand-by image.
		if (deviceInfo != null) {
			// R.raw.start_dropbox is passed as the default resource for the helper's lookup in the
			// arguments.
			int startingImageResID = StandByImageHelper.getStandByImageResId(
					getArguments(), R.raw.start_dropbox);
			StandByImageHelper.sendStreamToDevice(
					StandByImageHelper.openStandByImage(getActivity(),
							startingImageResID, "adverImage",
							"com.teltetix.remote.WifiDisplayFragment.standByImageResID"),
					deviceInfo, getActivity());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume; it does work only when the session reports a freshly finished
		// authentication, which happens on return from the login flow.
		completeLogin();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Listeners are added on each onCreateView, so the old view's listener is removed here.
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(
				globalLayoutListener);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The header row has no Dropbox entry behind it; tapping it moves one folder up.
		if (view.equals(headerView)) {
			goToParentFolder();
		} else {
			final DropboxAPI.Entry entry = (DropboxAPI.Entry) parent
					.getItemAtPosition(position);

			if (entry.isDir) {
				// load the folder
				loadFolder(entry.path);
			} else {
				// File types are tried in order: documents, then photos, then any video or audio
				// MIME type, else a toast.
				if (DocumentTypes.find(entry.mimeType,
						DocViewerFragment.supportedTypes) != null) {
					new FileDownloader(getActivity())
							.download(entry, new DownloadListener() {

								@Override
								public void onDownloaded(
										DropboxAPI.Entry dropboxFileEntry,
										File file) {
									openDocument(file);
								}
							});
				} else if (DocumentTypes.find(entry.mimeType,
						PhotoViewerFragment.SUPPORTED_TYPES) != null) {
					new FileDownloader(getActivity())
							.download(entry, new DownloadListener() {

								@Override
								public void onDownloaded(
										DropboxAPI.Entry dropboxFileEntry,
										File file) {
									openPhoto(file);
								}
							});
				} else if (entry.mimeType.startsWith("video/")
						|| entry.mimeType.startsWith("audio/")) {
					// Media is streamed rather than downloaded: a link is fetched in the
					// background under a spinner that cannot be cancelled.
					new AsyncTask<Void, Void, String>() {
						ProgressDialog dialog;

						@Override
						protected String doInBackground(Void... arg0) {
							return fetchLink(arg0);
						}

						@Override
						protected void onPostExecute(String result) {
							openLink(result);
						}

						@Override
						protected void onPreExecute() {
							dialog = new ProgressDialog(getActivity());
							dialog.setTitle(R.string.title_downloading_from_dropbox);
							dialog.setMessage(entry.fileName());
							dialog.setIndeterminate(true);
							dialog.setProgressNumberFormat(null);
							dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							dialog.setCancelable(false);
							dialog.show();
						}

						// Runs on the background thread; it returns null when Dropbox throws,
						// which openLink reports with a toast.
						protected String fetchLink(Void... arg0) {
							String link = null;

							try {
								DropboxAPI.DropboxLink dropboxLink = dropboxApi
										.media(entry.path, false);
								Logger.verbose(logTag, "DropboxLink:"
										+ dropboxLink.url + "; exipres"
										+ dropboxLink.expires + "; size:" + entry.bytes);
								link = dropboxLink.url;
							} catch (DropboxException e) {
								e.printStackTrace();
							}
							return link;
						}

						protected void openLink(String link) {
							dialog.dismiss();
							// A null link means fetching it failed: nothing is played.
							if (link == null) {
								showToast("Couldn't get the link from Dropbox.");
								return;
							}
							// entry.bytes is passed as the content length of the stream.
							playWebVideo(link, entry.bytes);
						}
					}.execute();
				} else {
					showToast("Not support this file type.");
				}

			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is left out when logged out or while a viewer is shown; each
		// invalidateOptionsMenu call re-runs this check.
		if (this.linked && !fragmentShown) {
			inflater.inflate(R.menu.menu_dropboxl_list_fragment, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean doneFlag = false;
		// Returns true only for the two menu items handled here, so other items pass on to other
		// handlers.
		switch (item.getItemId()) {
		case R.id.menu_dropbox_logout:
			logout();
			doneFlag = true;
			break;
		case R.id.menu_dropbox_refresh:
			// Reloads the folder currently shown; currentPath is updated only when a listing
			// arrives.
			loadFolder(this.currentPath);
			doneFlag = true;
			break;
		}
		return doneFlag;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(loginButton)) {
			startLogin();
		}
	}

	@Override
	public boolean canDismiss() {
		// A true result means the back action was handled here and the fragment should stay open.
		boolean doneFlag = false;
		// The first back press after a viewer opens only clears the flag and restores the menu,
		// returning false so the back action goes on to the viewer.
		if (fragmentShown == true) {
			fragmentShown = false;
			getActivity().invalidateOptionsMenu();
		} else if (loading == true) {
			// loading, don't close
			doneFlag = true;
		} else if (goToParentFolder()) {
			doneFlag = true;
		}
		return doneFlag;
	}

	/**
	 * Returns true only when a parent folder load was started; at the root, or before any listing,
	 * it returns false so back can close the fragment.
	 */
	private boolean goToParentFolder() {
		boolean doneFlag = false;
		DropboxFileAdapter dropboxAdapter = null;
		// Once a header view is added, ListView wraps the adapter, so the DropboxFileAdapter has
		// to be unwrapped.
		if (listView.getAdapter() instanceof WrapperListAdapter) {
			dropboxAdapter = (DropboxFileAdapter) ((WrapperListAdapter) listView
					.getAdapter()).getWrappedAdapter();
		} else {
			dropboxAdapter = (DropboxFileAdapter) listView.getAdapter();
		}
		if (dropboxAdapter != null) {
			DropboxAPI.Entry entry = dropboxAdapter.getParent();
			// The root path "/" has no parent; the comparison ignores case.
			if (entry.path.compareToIgnoreCase("/") != 0) {
				// load the parent folder
				loadFolder(entry.parentPath());
				doneFlag = true;
			}
		}
		return doneFlag;
	}

	/**
	 * The flag is set and the progress bar shown at once, while the listing arrives later through
	 * FolderHandler on the UI thread.
	 */
	private void loadFolder(final String path) {
		// show progress while loading
		loading = true;
		new Thread() {
			@Override
			public void run() {
				DropboxAPI.Entry entry;
				if (dropboxApi != null) {
					try {
						entry = DropboxListFragment.this.dropboxApi
								.metadata(path, 0, null, true, null);
						Message msg = handler
								.obtainMessage(FolderHandler.MSG_FOLDER_LOADED);
						msg.obj = entry;
						handler.sendMessage(msg);
					} catch (DropboxException e) {
						e.printStackTrace();
						// Failure also reaches the handler, so the progress bar is hidden and
						// loading is cleared.
						handler.sendEmptyMessage(FolderHandler.MSG_FOLDER_FAILED);
					}

				}
			}
		}.start();
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
	}

	private void completeLogin() {
		// authenticationSuccessful is true only after the Dropbox login flow has returned a result
		// to this session.
		AndroidAuthSession session = dropboxApi.getSession();

		if (session.authenticationSuccessful()) {
			try {
				session.finishAuthentication();

				TokenPair tokens = session.getAccessTokenPair();
				// Storing the token pair lets createSession build an already-linked session on the
				// next launch.
				saveAccessToken(tokens.key, tokens.secret);

				setLinked(true);
				// After a new login the browser always starts at the root folder.
				this.loadFolder("/");

			} catch (IllegalStateException e) {
				showToast("Couldn't authenticate with Dropbox:"
						+ e.getLocalizedMessage());
				Logger.debug(logTag, "Error authenticating");
				e.printStackTrace();
			}
		}
	}

	private void initSession() {
		AndroidAuthSession session = createSession();
		dropboxApi = new DropboxAPI<AndroidAuthSession>(
				session);

		// Checked right after the session is built, so a bad configuration is reported before any
		// login attempt.
		checkAppConfig();
	}

	private void refreshViews() {
		// setup the data
		if (dropboxApi.getSession().isLinked()) {
			dropboxIcon.setVisibility(View.INVISIBLE);
			loginButton.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
			this.loadFolder("/");
		} else {
			dropboxIcon.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
		}
	}

	private void checkAppConfig() {
		String appKey = getAppKey();
		String appSecret = getAppSecret();

		// A key or secret starting with "CHANGE" is taken as an unfilled placeholder.
		if (appKey.startsWith("CHANGE") || appSecret.startsWith("CHANGE")) {
			showToast("You must apply for an app key and secret from developers.dropbox.com, and add them to the DBRoulette ap before trying it.");
			AppUtils2.handleConfigError(getActivity());
			return;
		}

		// Check if the app has set up its manifest properly.
		Intent testIntent = new Intent(Intent.ACTION_VIEW);
		// The login flow returns through a URL with the scheme "db-" plus the app key, so some
		// activity in the manifest must accept it.
		String scheme = "db-" + getAppKey();
		Uri uri = Uri.parse(scheme + "://1/test");
		testIntent.setData(uri);
		PackageManager pm = getActivity().getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(testIntent, 0);
		// No matching activity means the login result could never come back to the app.
		if (activities.size() == 0) {
			showToast("URL scheme in your app's "
					+ "manifest is not set up correctly. You should have a "
					+ "com.dropbox.client2.android.AuthActivity with the "
					+ "scheme: " + scheme);
			AppUtils2.handleConfigError(getActivity());
		}
	}

	private void showToast(String msg) {
		Toast error = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
		error.show();
	}

	/**
	 * Builds the session, reusing the stored access token if there is one.
	 */
	private AndroidAuthSession createSession() {
		// Both values come from the current activity's meta-data.
		AppKeyPair appKeys = new AppKeyPair(getAppKey(),
				getAppSecret());
		String[] stored = loadAccessToken();
		AndroidAuthSession session;
		// With a stored token the session starts linked and no login is needed; otherwise it
		// starts unlinked.
		if (stored != null) {
			AccessTokenPair accessToken = new AccessTokenPair(
					stored[0], stored[1]);
			session = new AndroidAuthSession(appKeys,
					Session.AccessType.DROPBOX, accessToken);
		} else {
			session = new AndroidAuthSession(appKeys,
					Session.AccessType.DROPBOX);
		}

		return session;
	}

	/**
	 * Returns key and secret as a two-element array, or null unless both are stored.
	 */
	private String[] loadAccessToken() {
		SharedPreferences prefs = getActivity().getSharedPreferences("prefs",
				Context.MODE_PRIVATE);
		String key = prefs.getString("ACCESS_KEY", null);
		String secret = prefs.getString("ACCESS_SECRET", null);
		if (key != null && secret != null) {
			String[] ret = new String[2];
			ret[0] = key;
			ret[1] = secret;
			return ret;
		} else {
			return null;
		}
	}

	private void saveAccessToken(String key, String secret) {
		SharedPreferences prefs = getActivity().getSharedPreferences("prefs",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("ACCESS_KEY", key);
		edit.putString("ACCESS_SECRET", secret);
		edit.commit();
	}

	private void clearAccessToken() {
		SharedPreferences prefs = getActivity().getSharedPreferences("prefs",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		// clear removes every entry in the "prefs" file, not only the two token keys.
		edit.clear();
		edit.commit();
	}

	private void logout() {
		// Remove credentials from the session
		dropboxApi.getSession().unlink();

		// Clear our stored keys
		clearAccessToken();
		// Change UI state to display logged out version
		setLinked(false);
	}

	/**
	 * Convenience function to change UI state based on being logged in
	 */
	private void setLinked(boolean linked) {
		this.linked = linked;

		if (this.linked) {
			dropboxIcon.setVisibility(View.INVISIBLE);
			loginButton.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
		} else {
			dropboxIcon.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
		}

		// Refreshes the menu, which shows only while linked.
		getActivity().invalidateOptionsMenu();
	}

	private void startLogin() {
		// Opens the Dropbox login; the result is collected by completeLogin on the next onResume.
		dropboxApi.getSession().startAuthentication(context);
	}

	private String getAppKey() {
		ActivityInfo appInfo;
		String dropboxAppKey = null;
		try {
			// Reads the meta-data of this activity's own component entry; null is returned when it
			// has none or the key is missing.
			appInfo = getActivity()
					.getPackageManager()
					.getActivityInfo(getActivity().getComponentName(),
							PackageManager.GET_META_DATA
									| PackageManager.GET_ACTIVITIES);

			if (appInfo.metaData != null) {
				dropboxAppKey = appInfo.metaData
						.getString("dropbox_app_key");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return dropboxAppKey;
	}

	private String getAppSecret() {
		ActivityInfo appInfo;
		String dropboxAppKey = null;
		try {
			// Same lookup as getAppKey, but for the secret.
			appInfo = getActivity()
					.getPackageManager()
					.getActivityInfo(getActivity().getComponentName(),
							PackageManager.GET_META_DATA
									| PackageManager.GET_ACTIVITIES);

			if (appInfo.metaData != null) {
				dropboxAppKey = appInfo.metaData
						.getString("dropbox_app_secret");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return dropboxAppKey;
	}

	protected void openDocument(File file) {
		// Any open player window is closed before a document viewer is shown.
		AppManager.getInstance().closePlayerWindow(getActivity());
		DocViewerFragment fragment = new DocViewerFragment();
		// The viewer gets a copy of this fragment's arguments plus the device, the file URI and
		// the stand-by image.
		Bundle bundle = new Bundle(getArguments());
		bundle.putParcelable("com.teltetix.DocViewerFragment.device_info", deviceInfo);
		bundle.putParcelable("content_uri",
				Uri.fromFile(file));
		bundle.putInt(
				"starting_image_res_id",
				StandByImageHelper.getStandByImageResId(getArguments(),
						R.raw.start_dropbox));
		fragment.setArguments(bundle);
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		// Added over this list, not replacing it, and put on the back stack so back returns to the
		// list.
		transaction.add(R.id.fragment_content, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
		// Marks a viewer as open, so the menu hides and the next canDismiss only clears the flag.
		fragmentShown = true;
		getActivity().invalidateOptionsMenu();
	}

	protected void openPhoto(File file) {
		AppManager.getInstance().closePlayerWindow(getActivity());
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle bundle = new Bundle(getArguments());
		// The photo viewer reads the device under its own key, unlike the document viewer.
		bundle.putParcelable("com.teltetix.WifiDisplayFragment.device_info", deviceInfo);
		bundle.putParcelable("content_uri",
				Uri.fromFile(file));
		bundle.putBoolean("show_open_file_menu_item",
				false);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.add(R.id.fragment_content, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
		fragmentShown = true;
		getActivity().invalidateOptionsMenu();
	}

	protected void playWebVideo(String videoUrl, long contentLength) {
		// Title, page URL, id and thumbnail are empty because a Dropbox stream has none of them.
		Bundle videoBundle = new Bundle();
		Bundle bundleItem = new Bundle();
		bundleItem.putString("com.teltetix.MediaPlayerWindow.title", "");
		bundleItem.putString("com.teltetix.remote.webUrl", "");
		bundleItem.putString("com.teltetix.MediaPlayerWindow.sid", "");
		bundleItem.putString("com.teltetix.MediaPlayerWindow.thumbnail", "");
		videoBundle
				.putParcelable(
						"com.teltetix.iezvu.urldivertinfoclass.web_video_bundle_item_key",
						bundleItem);
		videoBundle.putLong("total_duration", -1);
		videoBundle.putLong("current_time", 0);
		// The byte size from the Dropbox entry, passed on to the player.
		videoBundle.putLong("content_length", contentLength);
		videoBundle.putString("media_url", videoUrl);
		videoBundle.putBoolean("autoplay", true);
		videoBundle.putBoolean(
				"show_open_file_menu_item", false);
		videoBundle.putString("subtitle_path", "");
		videoBundle.putInt(
				"starting_image_res_id",
				StandByImageHelper.getStandByImageResId(getArguments(),
						R.raw.start_dropbox));
		videoBundle.putParcelable(
				"com.teltetix.remote.MediaPlayerWindow.device_info",
				deviceInfo);

		AppManager.getInstance().showPlayerWindow(getActivity());
		// The player window is shown first, then started with the stream bundle.
		AppManager.getInstance().startMediaPlayerWindow(getActivity(),
				videoBundle, 0);
		// Counted as an open viewer, like the document and photo cases.
		fragmentShown = true;
		getActivity().invalidateOptionsMenu();
	}

	/**
	 * Wraps a DownloadCache fetch in a progress dialog and calls back once a local file exists.
	 */
	private class FileDownloader {
		private ProgressDialog progressDialog = new ProgressDialog(
				getActivity());

		public FileDownloader(Context context) {
			progressDialog.setTitle(R.string.title_downloading_from_dropbox);
			// A maximum of 10000 gives progress in hundredths of a percent.
			progressDialog.setMax(10000);
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressNumberFormat(null);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(false);
		}

		private void download(DropboxAPI.Entry entry,
				final DownloadListener listener) {
			progressDialog.setMessage(entry.fileName());
			// Returns the file at once when already cached; otherwise it returns null and reports
			// through the callbacks below.
			File file = DownloadCache.getInstance().getFile(getActivity(),
					dropboxApi, entry, new DownloadCache.DownloadListener() {

						@Override
						public void onComplete(
								DropboxAPI.Entry entry, File file) {
							if (listener != null) {
								listener.onDownloaded(entry, file);
							}
							progressDialog.dismiss();
						}

						@Override
						public void onProgress(long offset, long total) {
							// Scales bytes to the 0..10000 range, e.g. offset 2500 of total 10000
							// gives 10000 * 2500 / 10000 = 2500, a quarter bar; the long
							// arithmetic avoids int overflow for large files.
							progressDialog
									.setProgress((int) (10000L * offset / total));
						}

						@Override
						public void onFailure(DropboxAPI.Entry entry, DropboxException error) {
							// On failure the dialog closes, but the listener is not called and no
							// viewer opens.
							progressDialog.dismiss();
							error.printStackTrace();
						}

					});
			// a cached file is handed over at once, otherwise the download progress is shown
			if (file != null) {
				if (listener != null) {
					listener.onDownloaded(entry, file);
				}
			} else {
				progressDialog.show();
			}

		}
	}

	/**
	 * Receives the local file for a Dropbox entry once it is available.
	 */
	private interface DownloadListener {

		void onDownloaded(DropboxAPI.Entry entry, File file);

	}

	/*
	 * Shows a loaded folder listing on the UI thread.
	 */
	private class FolderHandler extends Handler {
		private static final int MSG_FOLDER_LOADED = 5566;
		private static final int MSG_FOLDER_FAILED = 5567;

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_FOLDER_LOADED:
				// The adapter is cleared before the header is removed and set again after it is
				// added, since older ListView versions accept header changes only without an
				// adapter.
				listView.setAdapter(null);
				listView.removeHeaderView(headerView);
				DropboxAPI.Entry entry = (DropboxAPI.Entry) msg.obj;
				progressBar.setVisibility(View.INVISIBLE);
				// Recording the path here is what the refresh menu item reloads.
				currentPath = entry.path;
				// Only folders below the root get the "up" header.
				if (currentPath.compareToIgnoreCase("/") != 0) {
					listView.addHeaderView(headerView);
				}
				// A new adapter for each listing, built from the folder entry and its children.
				listView.setAdapter(new DropboxFileAdapter(context, entry));
				listView.setVisibility(View.VISIBLE);
				break;
			case MSG_FOLDER_FAILED:
				// The folder shown before stays, with the list back in view.
				progressBar.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.VISIBLE);
				showToast("Couldn't load the folder from Dropbox.");
				break;
			}
			// Cleared after any message, so canDismiss stops blocking the back action once a
			// listing arrives or fails.
			loading = false;
		}
	}

	// Keeps the list clear of the action bar when it overlays the content
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {
			// Can run after the fragment leaves its activity, hence the null checks.
			if (listView != null && getActivity() != null) {
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView
						.getLayoutParams();

				Window window = getActivity().getWindow();
				// Only an overlaid action bar covers the list; otherwise the margins are left
				// alone.
				if (window.hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
					int actionBarHeight = getActivity().getActionBar()
							.getHeight();
					boolean actionBarExists = getActivity().getActionBar()
							.isShowing() && 0 != actionBarHeight;
					// A hidden action bar or one of zero height gives no margin.
					int topMargin = actionBarExists ? actionBarHeight : 0;
					// Writing only on change matters because setLayoutParams requests a new
					// layout, which fires this listener again.
					if (topMargin != layoutParams.topMargin) {
						layoutParams.topMargin = topMargin;
						// The bottom margin matches the top, so the list stays centred between the
						// two margins.
						layoutParams.bottomMargin = topMargin;
						listView.setLayoutParams(layoutParams);
					}
				}
			}
		}
	};
}
