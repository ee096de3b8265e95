/*
 * Shows a 2- or 4-region grid, chosen by the "layout" argument, and reports which region is
 * touched. Each region view gets a touch listener bound to its number. On touch-down the listener
 * clears the pressed look on all regions, marks the touched one pressed and notifies the listener.
 * The finish button pops back through the first back-stack entry.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.delta.qumicast.R;

public class MultiRegionsDisplayPositionPicker extends Fragment {
	public int getLayout() {
		return getArguments().getInt("layout");
	}

	public interface PositionPickListener {
		public void onPositionPicked(MultiRegionsDisplayPositionPicker picker, int position);
	}
	
	/**
	 * Set to the layout picker when this picker is created, and set again by the parent fragment
	 * after recreation.
	 */
	private PositionPickListener listener;
	
	/**
	 * Reports on ACTION_DOWN only and returns true for every event, so the view's own touch
	 * handling never runs and the pressed state set here stays until another region is touched.
	 */
	private class PositionTouchListener implements View.OnTouchListener {
		private final int position;
		
		public PositionTouchListener(int position) {
			this.position = position;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				resetPressedStates();
				v.setPressed(true);
				MultiRegionsDisplayPositionPicker.this.notifyPositionSelected(position);
			}
			return true;
		}
	}
	
	/**
	 * All four ids are looked up. A layout without some of these ids just skips them.
	 */
	private void resetPressedStates() {
		View parent = getView();
		{
			View v = parent.findViewById(R.id.one);
			if (v != null) {
				v.setPressed(false);
			}
		}
		{
			View v = parent.findViewById(R.id.two);
			if (v != null) {
				v.setPressed(false);
			}
		}
		{
			View v = parent.findViewById(R.id.three);
			if (v != null) {
				v.setPressed(false);
			}
		}
		{
			View v = parent.findViewById(R.id.four);
			if (v != null) {
				v.setPressed(false);
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = null;
		// Any value other than 2 or 4 leaves v null, so no listeners are attached and the fragment
		// has no view.
		switch (getLayout()) {
		case 2:
			v = inflater.inflate(R.layout.multi_regions_position_picker_2, container, false);
			break;
		case 4:
			v = inflater.inflate(R.layout.multi_regions_position_picker_4, container, false);
			break;
		}
		if (v != null) {
			{
				View o = v.findViewById(R.id.one);
				if (o != null) {
					o.setOnTouchListener(new PositionTouchListener(1));
				}
			}
			{
				View o = v.findViewById(R.id.two);
				if (o != null) {
					o.setOnTouchListener(new PositionTouchListener(2));
				}
			}
			{
				View o = v.findViewById(R.id.three);
				if (o != null) {
					o.setOnTouchListener(new PositionTouchListener(3));
				}
			}
			{
				View o = v.findViewById(R.id.four);
				if (o != null) {
					o.setOnTouchListener(new PositionTouchListener(4));
				}
			}
			{
				v.findViewById(R.id.buttonFinish).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FragmentManager fm = getFragmentManager();
						// Pops every entry up to and including the first one, which in this flow
						// belongs to the layout picker. This removes both pickers and shows the
						// status fragment again.
						fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
					}
				});
			}
		}
		return v;
	}

	public void setListener(PositionPickListener listener) {
		this.listener = listener;
	}
	
	private void notifyPositionSelected(int position) {
		if (listener != null) {
			listener.onPositionPicked(this, position);
		}
	}
}
