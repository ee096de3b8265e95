/*
 * Variant of the device list dialog that inflates its own layout and adds an edit button whose
 * clicks go to editListener; the base adapter's reload skips the debug demo item for this class.
 */
package com.teltetix.iezvu.devicelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.delta.qumicast.R;

public class EZChannelDeviceList extends DeviceListDialog{
	public interface EditListener{
		public void onEditClicked();
	}
	
	EditListener editListener;
	
	public void setEditListener(EditListener listener){
		this.editListener = listener;
	}
	
	@Override
	protected int getLayoutResId(){
		return R.layout.device_list_dialog_ezchannel;
	}
	
	@Override
	protected View customizeView(View v){
		// Runs on the view the base onCreateView has already wired, before that view is returned.
		ImageButton editButton = (ImageButton) v.findViewById(R.id.ezchannel_edit_button);
		editButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editListener.onEditClicked();
			}
		});
		return v;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
