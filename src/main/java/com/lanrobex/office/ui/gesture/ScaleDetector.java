/*
 * Wraps the platform ScaleGestureDetector behind its own listener interface. Each platform
 * callback is forwarded with this wrapper as the argument, so listeners read scale and focus
 * through it. On versions before FROYO no detector is created: touch handling returns false and
 * every getter returns 0.
 */
package com.lanrobex.office.ui.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ScaleDetector {

	public interface ScaleListener {

		boolean onScaleBegin(ScaleDetector detector);

		boolean onScale(ScaleDetector detector);

		void onScaleEnd(ScaleDetector detector);

	}

	private ScaleGestureDetector detector;

	public ScaleDetector(Context context, final ScaleListener listener) {
		// ScaleGestureDetector exists only from FROYO on; below it, detector stays null.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			detector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {

				@Override
				public void onScaleEnd(ScaleGestureDetector gestureDetector) {
					listener.onScaleEnd(ScaleDetector.this);
				}

				@Override
				public boolean onScaleBegin(ScaleGestureDetector gestureDetector) {
					return listener.onScaleBegin(ScaleDetector.this);
				}

				@Override
				public boolean onScale(ScaleGestureDetector gestureDetector) {
					return listener.onScale(ScaleDetector.this);
				}
			});
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		// The version check comes before any use of detector, so the null field is never
		// dereferenced.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
			return false;
		}

		return detector.onTouchEvent(event);
	}

	public float getScaleFactor() {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
			// Returns 0 on old versions, where no scale gesture is ever reported.
			return 0;
		}

		return detector.getScaleFactor();
	}
	
	public float getFocusX() {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
			return 0;
		}

		return detector.getFocusX();
	}
	
	public float getFocusY() {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
			return 0;
		}

		return detector.getFocusY();
	}

}
