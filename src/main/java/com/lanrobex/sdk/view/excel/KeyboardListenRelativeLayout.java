/*
 * Extends RelativeLayout to pass each size change, after the superclass has handled it, on to a
 * single optional listener.
 */
package com.lanrobex.sdk.view.excel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardListenRelativeLayout extends RelativeLayout {

	private OnSizeChangedListener listener;

	public KeyboardListenRelativeLayout(Context context) {
		super(context);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnSizeChangedListener {
		public void onLayoutSizeChanged(int w, int h, int oldw, int oldh);
	}

	public void setSizeChangedListener(OnSizeChangedListener listener) {
		// Replaces any earlier listener; null turns the notifications off.
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Without a listener, only the normal RelativeLayout handling runs.
		if (listener != null) {
			listener.onLayoutSizeChanged(w, h, oldw, oldh);
		}
	}

}
