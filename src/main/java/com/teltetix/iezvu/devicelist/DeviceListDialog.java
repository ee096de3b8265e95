/*
 * Dialog that lists devices found by a combined search and hands the chosen one to a
 * DeviceListDialogListener. A DeviceItemCollector fed by EzCastDeviceFinder and WifiResultManager
 * reports found and lost items to an anonymous listener. That listener edits the inner
 * DeviceAdapter and toggles the empty view. The search runs between onResume and onPause and is
 * released in onDestroy, and each resume and each refresh clears the list first. Subclasses swap
 * the layout and adjust the inflated view through getLayoutResId and customizeView.
 */
package com.teltetix.iezvu.devicelist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.app.PendingIntent.CanceledException;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltetix.iezvu.GoogleServiceDialog;
import com.teltetix.iezvu.settings.AppConfig;
import com.teltetix.iezvu.demo.DemoDeviceInfo;
import com.teltetix.iezvu.devicelist.filter.DeviceFilter;
import com.teltetix.iezvu.devicelist.item.DeviceItem;
import com.teltetix.iezvu.devicelist.item.EzDeviceItem;
import com.teltetix.iezvu.devicelist.item.GenericDeviceItem;
import com.teltetix.iezvu.devicelist.item.WifiDeviceItem;
import com.teltetix.iezvu.RegionUtils;
import com.delta.qumicast.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.whitebyte.wifihotspotutils.WifiApManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceListDialog extends DialogFragment {
	private ListView listView;
	private View emptyView;
	private ProgressBar progressBar;
	private ImageButton refreshButton;
	private DeviceAdapter adapter;
	private String title = "Devices";
	/**
	 * Set by setDialogListener or taken from the host activity in onAttach; the cancel button, the
	 * back key, item clicks and the init-error dialog all call it.
	 */
	private DeviceListDialogListener dialogListener;
	private GoogleServiceDialog googleErrorDialog;
	/**
	 * addFilter may create this early, so filters added before attachment are kept when onAttach
	 * reuses it.
	 */
	private DeviceItemCollector collector;

	public void setDialogListener(DeviceListDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	protected int getLayoutResId(){
		return R.layout.device_list_dialog;
	}

	/**
	 * Hook that receives the fully wired view; whatever it returns becomes the dialog content.
	 */
	protected View customizeView(View v){
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onAttach runs before onCreate, but the collector listener set there reads this field
		// only when events arrive, which happens after startSearch in onResume.
		this.adapter = new DeviceAdapter();
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof DeviceListDialogListener) {
			setDialogListener((DeviceListDialogListener) activity);
		}

		if(collector==null){
			collector = new DeviceItemCollector(activity);
		}
		// If the SDK finder cannot be obtained, an error dialog is shown and this fragment is
		// dismissed; the Wi-Fi searcher below is still added.
		try{
			collector.addSearcher(new EzCastDeviceFinder());
		}catch(IllegalStateException e){
			showInitError();
		}catch(Exception e){
			showInitError();
		}
		collector.addSearcher(new WifiResultManager(activity));
		collector.setListener(new DeviceChangeListener() {
			
			@Override
			public void onItemRemoved(DeviceItem item) {
				adapter.removeItem(item);
				adapter.notifyDataSetChanged();
				updateEmptyView();
			}
			
			@Override
			public void onItemAdded(DeviceItem item) {
				// Drops Wi-Fi entries for the network the phone is already joined to, and repeated
				// GenericDeviceItem reports.
				if(acceptsCurrentNetwork(item) && !isDuplicate(item)){
					adapter.addItem(item);
					adapter.notifyDataSetChanged();
					updateEmptyView();
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The window feature has to be requested before the inflated view is installed as content,
		// which happens after onCreateView returns.
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		View view = inflater.inflate(getLayoutResId(), container, false);
		listView = (ListView) view.findViewById(R.id.app_listview);
		emptyView = view.findViewById(R.id.empty_view);
		emptyView.setVisibility(View.INVISIBLE);

		progressBar = (ProgressBar) view.findViewById(R.id.device_list_progressbar);
		refreshButton = (ImageButton) view.findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				enableWifi();
				refreshDevices();
			}
		});

		View cancelButton = view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogListener.dismissDeviceDialog();
			}
		});

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				dialogListener.onDeviceSelected(adapter.getItemAt(position));
			}
		});

		addTitleIcons((LinearLayout) view.findViewById(R.id.title_image_place));

		getDialog().getWindow().setBackgroundDrawableResource(R.color.translucent_black);
		getDialog().setTitle(title);

		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Returning true consumes the back key, so the dialog's default cancel does not
				// run and dismissal is left to the listener.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialogListener.dismissDeviceDialog();
					return true;
				}
				else return false;
			}
		});
		return customizeView(view);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (!AppConfig.isMirrorEnabled()) {
			checkGooglePlayServices();
		}

		// Clearing on each resume drops items from before the pause; stopSearch on the Wi-Fi
		// searcher also empties its map, so it reports its networks again.
		adapter.reload();
		adapter.notifyDataSetChanged();
		collector.startSearch();
	}

	@Override
	public void onPause() {
		super.onPause();
		collector.stopSearch();
	}

	@Override
	public void onDestroy() {
		// Releases the searchers before the base teardown, which unregisters the Wi-Fi receiver
		// and detaches from the SDK finder.
		collector.release();
		super.onDestroy();
	}

	/**
	 * The refresh button is disabled for the 1.5 s pause between stopping and restarting the
	 * search, so repeated taps cannot overlap. The search is restarted only while the dialog is
	 * resumed; a dialog paused in the pause has it restarted by onResume.
	 */
	private void refreshDevices() {
		refreshButton.setEnabled(false);
		collector.stopSearch();
		adapter.reload();
		adapter.notifyDataSetChanged();
		showProgress();
		runDelayed(
				new SearchCallback() {
					@Override
					public void onSearchFinished() {
						hideProgress();
						if (isResumed()) {
							collector.startSearch();
						}
						refreshButton.setEnabled(true);
					}
				},
				1500);
	}

	private void showProgress(){
		progressBar.setVisibility(View.VISIBLE);
	}

	private void hideProgress() {
		progressBar.setVisibility(View.INVISIBLE);
	}

	private void updateEmptyView(){
		if (adapter.getCount() < 1) {
			showEmptyView();
		} else {
			hideEmptyView();
		}
	}

	private void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	private void hideEmptyView() {
		emptyView.setVisibility(View.INVISIBLE);
	}

	/**
	 * The Handler is bound to the calling thread's looper, so when this is called from a click on
	 * the UI thread, the callback runs there too.
	 */
	private void runDelayed(final SearchCallback callback,int delay){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				callback.onSearchFinished();
			}}, delay);
	}

	private boolean isWifiNetwork(){
		ConnectivityManager cm =
				(ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

		// No active network, a network that is not connected, or any non-Wi-Fi type all yield
		// false.
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected() &&
				activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Only GenericDeviceItem arrivals are checked, by equals, against other GenericDeviceItem
	 * entries; no other item type is treated as a duplicate.
	 */
	private synchronized boolean isDuplicate(DeviceItem item) {
		List<DeviceItem> list = adapter.getItems();
		if(item instanceof GenericDeviceItem){
			for(DeviceItem aItem : list){
				if(aItem instanceof GenericDeviceItem){
					if(aItem.equals(item)){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * For example, while the phone is joined to a network whose name, after stripQuotes, equals a
	 * scanned item's name, the item is refused and stays out of the list. When the stripped
	 * current SSID is null, every item is accepted.
	 */
	private boolean acceptsCurrentNetwork(DeviceItem item) {
		if (item instanceof WifiDeviceItem) {
			String itemSsid = WifiDeviceItem.stripQuotes(item.getName());
			String ssid = WifiDeviceItem.stripQuotes(RegionUtils.getCurrentSsid(getActivity()));
			if (ssid != null && ssid.equals(itemSsid)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Wi-Fi is switched on only when there is no Wi-Fi connection and the result of
	 * wman.isWifiApEnabled() is false.
	 */
	private void enableWifi() {
		boolean aps = false;
		WifiApManager wman = new WifiApManager(getActivity());
		if (wman != null) {
			aps = wman.isWifiApEnabled();
		}
		if (!isWifiNetwork() && !aps) {
			WifiManager wm = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
			wm.setWifiEnabled(true);
		}
	}

	public interface SearchCallback{
		public void onSearchFinished();
	}

	/**
	 * Host contract: onDeviceSelected receives the tapped item, and dismissDeviceDialog is called
	 * for cancel, for back and for the init-error OK button.
	 */
	public interface DeviceListDialogListener {
		public void onDeviceSelected(DeviceItem device);
		public void dismissDeviceDialog();
	}

	/**
	 * Returns true when Play services report SUCCESS; otherwise it builds the error dialog once
	 * per fragment instance and returns false.
	 */
	private boolean checkGooglePlayServices() {

		// Check Google Play services status; if unavailable, offer the resolution intent
		final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
		if (resultCode != ConnectionResult.SUCCESS) {

			// Because of the null check, later resumes with the same failure neither rebuild nor
			// re-show the dialog.
			if (googleErrorDialog == null) {
				googleErrorDialog = new GoogleServiceDialog();
				googleErrorDialog.buildDialog(getActivity(), R.string.google_service_error, new GoogleServiceDialog.DialogListener() {
					@Override
					public void onConfirmed() {
						final int requestCode = 430430;
						PendingIntent pt = GooglePlayServicesUtil.getErrorPendingIntent(resultCode, getActivity(), requestCode);
						if (pt != null) {
							try {
								pt.send();
							} catch (CanceledException e) {
								e.printStackTrace();
							}
						}
					}
				});

				// The skip choice is saved before showIfNotSkipped is called, so that call sees
				// it.
				if (RegionUtils.isRegionRestricted()) {
					googleErrorDialog.saveSkipChoice(true);
				}

				googleErrorDialog.showIfNotSkipped();
			}

			return false;
		} else return true;
	}

	private void addTitleIcons(LinearLayout layout) {
		// The first icon is always added; the others follow in this order, each only when its
		// AppConfig flag is set.
		layout.addView(createTitleIcon(R.drawable.devicelist_title_ezcast));

		if (AppConfig.isEzScreenSupported()) {
			layout.addView(createTitleIcon(R.drawable.devicelist_title_ezscreen));
		}

		if (AppConfig.isChromecastListed()) {
			layout.addView(createTitleIcon(R.drawable.devicelist_title_chromecast));
		}

		if (AppConfig.isAirPlayListed()) {
			layout.addView(createTitleIcon(R.drawable.devicelist_title_airplay));
		}

		if (AppConfig.isDlnaSupported()) {
			layout.addView(createTitleIcon(R.drawable.devicelist_title_dlna));
		}
	}

	private ImageButton createTitleIcon(int res) {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ImageButton imageButton = new ImageButton(getActivity());
		imageButton.setPadding(5, 5, 5, 5);
		imageButton.setLayoutParams(layoutParams);
		imageButton.setScaleType(ScaleType.CENTER_CROP);
		imageButton.setImageResource(res);
		imageButton.setBackgroundResource(0);
		return imageButton;
	}

	/**
	 * Can be called before the dialog is attached; onAttach reuses the collector made here with
	 * the given context.
	 */
	public void addFilter(Context context, DeviceFilter filter){
		if(collector==null){
			try{
				collector = new DeviceItemCollector(context);
			}catch(IllegalStateException e){
				showInitError();
			}
		}
		collector.addFilter(filter);
	}
	
	/**
	 * Shows a non-cancelable alert whose OK button asks the listener to dismiss, then dismisses
	 * this fragment at once, so the alert stays up after the list is gone.
	 */
	private void showInitError(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("INIT Error, please retry.")
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialogListener.dismissDeviceDialog();
			}
		})
		.setCancelable(false)
		.create()
		.show();
		dismiss();
	}
	
	/**
	 * Backs the list view; items keeps the display order and is also read directly by isDuplicate.
	 */
	private class DeviceAdapter extends BaseAdapter {

		private List<DeviceItem> items = new ArrayList<DeviceItem>();

		@Override
		public Object getItem(int position) {
			return this.getItemAt(position);
		}

		public List<DeviceItem> getItems() {
			return items;
		}

		/**
		 * EzDeviceItem entries are appended; any other item goes just before the current last
		 * entry, or at 0 when the list is empty. For example, with [A, B, C] a non-Ez item X gives
		 * [A, B, X, C], so the last entry stays last.
		 */
		public void addItem(DeviceItem item) {
			if (item instanceof EzDeviceItem) {
				items.add(items.size(), item);
			} else {
				int index = items.size() == 0 ? 0 : items.size() - 1;
				items.add(index, item);
			}
		}

		public void removeItem(DeviceItem item){
			// Matching relies on equals, because searchers build a new item object for each
			// removal.
			if(items.contains(item)){
				items.remove(item);
			}
		}

		public void reload(){
			items.clear();

			// In debug builds a demo EzDeviceItem is listed first, except in EZChannelDeviceList.
			if(AppConfig.isDebug() && !(DeviceListDialog.this instanceof EZChannelDeviceList)) {
				DemoDeviceInfo deviceInfo = DemoDeviceInfo.createDemo();
				EzDeviceItem demoItem = new EzDeviceItem(deviceInfo);
				this.addItem(demoItem);
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public DeviceItem getItemAt(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and every view field below is reset on each call, so no
			// stale data carries over.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.device_list_item, parent, false);
			}

			DeviceItem item = this.getItemAt(position);

			TextView nameView = (TextView) convertView.findViewById(R.id.name);
			ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
			ImageView conectionIcon = (ImageView) convertView.findViewById(R.id.connection_way);
			TextView infoView = (TextView) convertView.findViewById(R.id.info);

			if (!item.getVersion().isEmpty()) {
				String info = "(" + item.getAddress() + ")" + item.getVersion();
				infoView.setText(info);
				infoView.setVisibility(View.VISIBLE);
			} else {
				infoView.setVisibility(View.GONE);
			}

			nameView.setText(item.getDisplayName());
			iconView.setImageResource(item.getIconResId());

			// EzDeviceItem rows get a transparent connection icon; other rows show direct_mode
			// when remote controllable and client_mode otherwise.
			if (item instanceof EzDeviceItem) {
				conectionIcon.setImageResource(android.R.color.transparent);
			} else {
				if (item.isRemoteControllable()) {
					conectionIcon.setImageResource(R.drawable.direct_mode);
				} else {
					conectionIcon.setImageResource(R.drawable.client_mode);
				}
			}

			return convertView;
		}
	}
}
