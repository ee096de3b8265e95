/*
 * Dialog that lists a device's multi-room peers with a checkbox each. onCreateView reads the
 * DeviceInfo from the arguments and sets up the list with an empty adapter; each onResume creates
 * a MultiRoomClient, shows the progress bar and requests the device list. When the list arrives a
 * new adapter replaces the old one and the spinner hides, and tapping a row flips that device's
 * selected flag. A reply to a SET request dismisses the dialog.
 */
package com.teltetix.iezvu.multiroom;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.delta.qumicast.R;

import java.util.ArrayList;

public class MultiRoomListDialog extends DialogFragment {
    private MultiRoomClient controller;
    private ListView deviceList;
    private ProgressBar progressBar;
    private MultiRoomAdapter adapter;

    private DeviceInfo deviceInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments bundle must carry the DeviceInfo under this key before the dialog is
        // shown, or getArguments or the later client fails.
        deviceInfo = (DeviceInfo)getArguments().getParcelable("com.teltetix.iezvu.multiroom.deviceinfo");
        View view = inflater.inflate(R.layout.multi_room_dialog,container);
        deviceList = (ListView) view.findViewById(R.id.device_list);
        progressBar = (ProgressBar) view.findViewById(R.id.loading_progress);
        // An empty adapter lets the list and click handler work before any devices have loaded.
        adapter = new MultiRoomAdapter(new ArrayList<MultiRoomClient.MultiRoomDevice>());
        deviceList.setAdapter(adapter);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter field at click time, so after onDevicesLoaded swaps adapters
                // the click toggles the current list, not the empty one.
                adapter.toggleSelection(position);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new client, and thus a new connection, is created on every resume.
        controller = new MultiRoomClient(deviceInfo, new MultiRoomClient.MultiRoomCallback() {
            @Override
            public void onDismiss(String result) {
                dismiss();
            }

            @Override
            public void onDevicesLoaded(ArrayList<MultiRoomClient.MultiRoomDevice> devices) {
                // The list is replaced with a fresh adapter rather than updated in place,
                // discarding any selections made earlier.
                adapter = new MultiRoomAdapter(devices);
                deviceList.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            }

        });
        progressBar.setVisibility(View.VISIBLE);
        controller.fetchDevices();
    }
    /**
     * Adapter over the device objects themselves, so toggling changes the shared MultiRoomDevice
     * instances.
     */
    private class MultiRoomAdapter extends BaseAdapter {
        private class ViewHolder {
            TextView hostNameView;
            TextView nameView;
            CheckBox checkBox;
        }
        private ArrayList<MultiRoomClient.MultiRoomDevice> devices;

        public MultiRoomAdapter(ArrayList<MultiRoomClient.MultiRoomDevice> devices) {
            this.devices = devices;
        }
        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows via a ViewHolder stored in the tag, so findViewById runs only when
         * a row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.multi_room_listitem, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.hostNameView = (TextView) convertView.findViewById(R.id.host_name);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.hostNameView.setText(devices.get(position).hostName);
            viewHolder.nameView.setText(devices.get(position).name);
            // Set on every bind because a recycled row still shows the previous device's check
            // state.
            viewHolder.checkBox.setChecked(devices.get(position).selected);
            return convertView;
        }

        /**
         * Flips the stored flag and redraws; the checkbox itself is only a view of that flag, so a
         * tap on row 2 of a list with selected false makes it true and rebinds that row checked.
         */
        public void toggleSelection(int position) {
            boolean on = devices.get(position).selected;
            devices.get(position).selected=!on;
            notifyDataSetChanged();
        }
    }
}
