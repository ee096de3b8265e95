// Stand-in for the stock camera app's com.android.camera.FocusManager (AOSP app code, served by no
// registry), with the members the live camera viewer calls: touch-to-focus areas, the focus mode
// from the preferred list, and the focus state through an auto-focus round.
package com.android.camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.camera.ui.FaceView;

import java.util.ArrayList;
import java.util.List;

public class FocusManager {

	public interface Listener {
		void autoFocus();

		void cancelAutoFocus();

		boolean capture();

		void startFaceDetection();

		void stopFaceDetection();

		void setFocusParameters();

		void playSound(int soundId);
	}

	public static final int FOCUS_SOUND = 0;

	private static final int STATE_IDLE = 0;
	private static final int STATE_FOCUSING = 1;
	private static final int STATE_SUCCESS = 2;
	private static final int STATE_FAIL = 3;
	private static final long RESET_TOUCH_FOCUS_DELAY = 3000;

	private final String[] defaultFocusModes;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable resetTouchFocus = new Runnable() {
		@Override
		public void run() {
			resetTouchFocus();
			if (listener != null) {
				listener.setFocusParameters();
			}
		}
	};

	private Camera.Parameters parameters;
	private View focusIndicator;
	private View previewFrame;
	private Listener listener;
	private boolean mirror;
	private int state = STATE_IDLE;
	private boolean initialized;
	private boolean focusAreaSupported;
	private boolean meteringAreaSupported;
	private List<Camera.Area> focusAreas;
	private List<Camera.Area> meteringAreas;
	private String overrideFocusMode;
	private boolean previewing;

	public FocusManager(String[] defaultFocusModes) {
		this.defaultFocusModes = defaultFocusModes;
	}

	public void initializeParameters(Camera.Parameters parameters) {
		this.parameters = parameters;
		focusAreaSupported = parameters.getMaxNumFocusAreas() > 0
				&& isSupported(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getSupportedFocusModes());
		meteringAreaSupported = parameters.getMaxNumMeteringAreas() > 0;
	}

	public void initialize(View focusIndicatorRotate, View previewFrame, FaceView faceView, Listener listener,
			boolean mirror, int displayOrientation) {
		this.focusIndicator = focusIndicatorRotate;
		this.previewFrame = previewFrame;
		this.listener = listener;
		this.mirror = mirror;
		initialized = true;
	}

	/**
	 * A tap sets focus and metering areas around the point and starts an auto focus; true when
	 * the tap was taken.
	 */
	public boolean onTouch(MotionEvent e) {
		if (!initialized || !previewing || state == STATE_FOCUSING || !focusAreaSupported) {
			return false;
		}
		int width = previewFrame.getWidth();
		int height = previewFrame.getHeight();
		if (width == 0 || height == 0) {
			return false;
		}
		int x = Math.round(e.getX());
		int y = Math.round(e.getY());
		int areaSize = Math.min(width, height) / 8;
		focusAreas = toAreas(x, y, areaSize, width, height);
		meteringAreas = meteringAreaSupported ? toAreas(x, y, areaSize * 3 / 2, width, height) : null;
		if (focusIndicator != null && focusIndicator.getLayoutParams() instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) focusIndicator.getLayoutParams();
			lp.leftMargin = Math.max(0, x - focusIndicator.getWidth() / 2);
			lp.topMargin = Math.max(0, y - focusIndicator.getHeight() / 2);
			focusIndicator.requestLayout();
		}
		handler.removeCallbacks(resetTouchFocus);
		listener.setFocusParameters();
		state = STATE_FOCUSING;
		listener.autoFocus();
		return true;
	}

	private List<Camera.Area> toAreas(int x, int y, int size, int width, int height) {
		int cx = mirror ? width - x : x;
		int left = clamp(cx - size / 2, 0, width - size);
		int top = clamp(y - size / 2, 0, height - size);
		Rect rect = new Rect(left * 2000 / width - 1000, top * 2000 / height - 1000,
				(left + size) * 2000 / width - 1000, (top + size) * 2000 / height - 1000);
		List<Camera.Area> areas = new ArrayList<Camera.Area>();
		areas.add(new Camera.Area(rect, 1));
		return areas;
	}

	private static int clamp(int value, int min, int max) {
		return max < min ? min : Math.max(min, Math.min(max, value));
	}

	public void onAutoFocus(boolean focused) {
		if (state != STATE_FOCUSING) {
			return;
		}
		state = focused ? STATE_SUCCESS : STATE_FAIL;
		if (focused) {
			listener.playSound(FOCUS_SOUND);
		}
		if (focusAreas != null) {
			handler.postDelayed(resetTouchFocus, RESET_TOUCH_FOCUS_DELAY);
		}
	}

	public void onPreviewStarted() {
		previewing = true;
		state = STATE_IDLE;
	}

	public void onPreviewStopped() {
		previewing = false;
		state = STATE_IDLE;
		resetTouchFocus();
	}

	public void onCameraReleased() {
		onPreviewStopped();
	}

	public void resetTouchFocus() {
		focusAreas = null;
		meteringAreas = null;
		if (state != STATE_FOCUSING) {
			state = STATE_IDLE;
		}
	}

	public void removeMessages() {
		handler.removeCallbacks(resetTouchFocus);
	}

	public List<Camera.Area> getFocusAreas() {
		return focusAreas;
	}

	public List<Camera.Area> getMeteringAreas() {
		return meteringAreas;
	}

	public void overrideFocusMode(String focusMode) {
		overrideFocusMode = focusMode;
	}

	/**
	 * The override when set; auto while touch areas are set; else the first of the preferred modes
	 * the camera supports, or its current mode.
	 */
	public String getFocusMode() {
		if (overrideFocusMode != null) {
			return overrideFocusMode;
		}
		List<String> supported = parameters == null ? null : parameters.getSupportedFocusModes();
		if (focusAreaSupported && focusAreas != null) {
			return Camera.Parameters.FOCUS_MODE_AUTO;
		}
		if (defaultFocusModes != null) {
			for (String mode : defaultFocusModes) {
				if (isSupported(mode, supported)) {
					return mode;
				}
			}
		}
		return parameters == null ? Camera.Parameters.FOCUS_MODE_AUTO : parameters.getFocusMode();
	}

	private static boolean isSupported(String value, List<String> supported) {
		return supported != null && supported.indexOf(value) >= 0;
	}
}
