/*
 * First step of layout choice. Single reports layout 1 at position 1 straight away, while twin and
 * quad open a position picker for 2 or 4 regions. The position picker reports back here, and this
 * fragment adds that picker's layout and passes both values to its own listener.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.delta.qumicast.R;

public class MultiRegionsDisplayLayoutPicker extends Fragment implements MultiRegionsDisplayPositionPicker.PositionPickListener {
	/**
	 * Set by the parent fragment and not saved, so after recreation it stays null until the parent
	 * sets it again.
	 */
	private LayoutPickListener listener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.multi_regions_layout_picker, container, false);
		v.findViewById(R.id.single).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onLayoutPicked(MultiRegionsDisplayLayoutPicker.this, 1, 1);
				}
			}
		});
		v.findViewById(R.id.twin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPositionPicker(2);
			}
		});
		v.findViewById(R.id.quad).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPositionPicker(4);
			}
		});
		return v;
	}

	/**
	 * The layout goes into the arguments so it survives recreation and getLayout can read it back.
	 * The back-stack entry is unnamed, so the parent's configuration handling ignores it.
	 */
	private void showPositionPicker(int layout) {
		Bundle data = new Bundle();
		data.putInt("layout", layout);
		MultiRegionsDisplayPositionPicker picker = new MultiRegionsDisplayPositionPicker();
		picker.setArguments(data);
		picker.setListener(this);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.root, picker);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	@Override
	public void onPositionPicked(MultiRegionsDisplayPositionPicker picker, int position) {
		if (listener != null) {
			// The layout comes from the position picker's own arguments, not from this fragment,
			// so twin yields 2 and quad yields 4.
			listener.onLayoutPicked(this, picker.getLayout(), position);
		}
	}

	public void setListener(LayoutPickListener listener) {
		this.listener = listener;
	}

	public interface LayoutPickListener {
		public void onLayoutPicked(MultiRegionsDisplayLayoutPicker layoutPicker, int layout, int position);
	}
}
