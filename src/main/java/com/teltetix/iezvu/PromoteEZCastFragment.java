/*
 * Inflates a promotion panel and relays its OK button to onConfirm and its 'more' row to onMore,
 * on whatever listener was set through setPromoteListener. The root layout gets a click handler,
 * which makes it clickable, so background taps stop at it instead of passing to views behind.
 */
package com.teltetix.iezvu;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.delta.qumicast.R;

public class PromoteEZCastFragment extends Fragment {
	/**
	 * Assigned through setPromoteListener; both callbacks stay silent while it is null.
	 */
	private PromoteListener listener;

	public void setPromoteListener(PromoteListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater infalter, ViewGroup container, Bundle savedInstanceState) {
		View view = infalter.inflate(R.layout.promote_ezcast_fragment, container, false);
		RelativeLayout red = (RelativeLayout) view.findViewById(R.id.promote_layout);
		red.setOnClickListener(new RelativeLayout.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Consumes clicks on the background without any action.
			}
		});

		Button btnOk = (Button) view.findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});

		// This id is the one the not-supported notice uses, so the promotion layout must also
		// contain a LinearLayout with it, or the cast or the setOnClickListener call fails.
		LinearLayout more = (LinearLayout) view.findViewById(R.id.not_support_more);
		more.setOnClickListener(new LinearLayout.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onMore();
				}
			}
		});

		return view;
	}

	private void confirm() {
		if (listener != null) {
			listener.onConfirm();
		}
	}

	public static interface PromoteListener {
		public void onConfirm();

		public void onMore();
	}
}
