// Stand-in for the stock camera app's com.android.camera.ui.RotateLayout (AOSP app code, served by
// no registry): the frame holding the focus indicator, which the focus manager moves to the
// touched point.
package com.android.camera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RotateLayout extends FrameLayout {
	public RotateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
