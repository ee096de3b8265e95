/*
 * Shows a dialog listing places to pick storage from: a fixed first entry, installed apps whose
 * package is on a locale-dependent list, and, from KitKat on, a final "SAF" entry. onCreateView
 * builds the list once through initViews and loadApps into the apps field. CloudAppAdapter renders
 * that field, and the click handler reads it by the same position. A tap reports the entry's
 * package-name string to the CloudListener, and destruction reports onDismissed.
 */
package com.teltetix.iezvu;

import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.delta.qumicast.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CloudStorageListDialogFragment extends DialogFragment{

    /**
     * Filled once in initViews. The adapter and the click handler both index it by position, so
     * they must see the same list.
     */
    private List<CloudAppItem> apps = new ArrayList<>();
    CloudListener listener;
    private CloudAppAdapter adapter;
    private ListView listView;

    public void setListener(CloudListener listener) {
        this.listener = listener;
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dlna_support_list_dialogfragment,
				null);

		initViews(view);
		
		// The dialog already exists when onCreateView runs, so its window can be styled here.
		// Touches outside the dialog do not cancel it.
		getDialog().getWindow().setBackgroundDrawableResource(
				R.color.translucent_black);
		getDialog().setCanceledOnTouchOutside(false);
        getDialog().setTitle("Cloud Storage List");
		return view;
	}

    private void initViews(View view) {
        PackageManager pm =  getActivity().getPackageManager();

        // Loaded before the adapter is attached, so the first layout already holds every entry.
        apps = loadApps(pm);

        // The layout is shared with the DLNA list dialog, whose help button has no use here.
        // INVISIBLE keeps its space in the layout.
        view.findViewById(R.id.buttonHelp).setVisibility(View.INVISIBLE);

        TextView emptyText = (TextView) view.findViewById(R.id.empty_view_text);

        adapter = new CloudAppAdapter();
        listView = (ListView) view.findViewById(R.id.app_listview);
        listView.setEmptyView(view.findViewById(R.id.empty_view));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The fixed first entry and the "SAF" entry pass sentinel strings rather than
                // installed package names, so listeners must tell those apart.
                if (listener != null)
                    listener.onCloudSelected(apps.get(position).packageName);
            }
        });
    }

    public interface CloudListener{
        void onDismissed();

        void onCloudSelected(String packageName);

    }

    private class CloudAppItem {
        String label;
        String packageName;
        Drawable icon;
    }

    /**
     * Builds rows in a fixed order: the bundled first entry, then matches between installed apps
     * and getCloudPackageNames(), then the "SAF" entry on API 19 and later. Installed apps are the
     * outer loop, so matches follow the installed-list order. For example, with country TW and the
     * listed package installed, the list has three rows on KitKat and later, and two below it.
     */
    private List<CloudAppItem> loadApps(PackageManager pm) {
        List<String> appList = getCloudPackageNames();
        List<ApplicationInfo> installedApps = RegionUtils.getInstalledApplications(pm);
        List<CloudAppItem> items = new ArrayList<>();

        CloudAppItem dropbox = new CloudAppItem();
        dropbox.label = "Dropbox";
        dropbox.packageName = "Dropbox";
        dropbox.icon = this.getResources().getDrawable(R.drawable.dropbox_app_icon);
        items.add(dropbox);

        for (ApplicationInfo installedApp: installedApps) {
            for (String app: appList) {
                if (app.equals(installedApp.packageName)) {
                    CloudAppItem cloudApp = new CloudAppItem();
                    cloudApp.icon = pm.getApplicationIcon(installedApp);
                    cloudApp.packageName = installedApp.packageName;
                    cloudApp.label = pm.getApplicationLabel(installedApp).toString();
                    items.add(cloudApp);
                }
            }
        }
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
            CloudAppItem saf = new CloudAppItem();
            saf.label = getString(R.string.listitem_content_saf);
            saf.packageName = "SAF";
            saf.icon = this.getResources().getDrawable(R.drawable.more_cloud_drive);
            items.add(saf);
        }
        return items;
    }

    /**
     * Chooses packages by the default locale's country only. CN, TW and HK each add the same
     * single package, and every other country yields an empty list, so only the fixed entries
     * show.
     */
    private List<String> getCloudPackageNames() {
        List<String> packageNames = new ArrayList<>();
        final String country = Locale.getDefault().getCountry();
        if (country.equals("CN") || country.equals("TW") || country.equals("HK")) {
            packageNames.add("com.baidu.netdisk");
        }
        return packageNames;
    }

    @Override
    public void onDestroy() {
        // Fires on fragment destruction rather than on dialog dismissal, and does so before
        // super's cleanup.
        if (listener != null){
            listener.onDismissed();
        }
        super.onDestroy();
    }

    public class CloudAppAdapter extends BaseAdapter {
        /**
         * Taken from the host activity at construction, so the adapter must be built while the
         * fragment is attached, as initViews does.
         */
        private LayoutInflater inflater = (LayoutInflater) CloudStorageListDialogFragment.this
                .getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            return apps.size();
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
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.cloud_storage_list_item,
                        null);
                viewHolder = new ViewHolder();
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
                viewHolder.name = (TextView) convertView.findViewById(R.id.app_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            CloudAppItem app = apps.get(position);
            viewHolder.name.setText(app.label);
            viewHolder.icon.setImageDrawable(app.icon);
            return convertView;
        }

        private class ViewHolder {
            ImageView icon;
            TextView name;
        }
    }
}
