// Stand-in for the stock camera app's com.android.camera.ui.FaceView (AOSP app code, served by no
// registry): the overlay the focus manager is given for detected faces; it draws nothing while no
// face is set.
package com.android.camera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FaceView extends View {
	public FaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
