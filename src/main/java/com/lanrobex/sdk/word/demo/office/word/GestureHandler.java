/*
 * Turns raw touch events from the word view into pinch zoom and single-finger tap tracking,
 * leaving tap recognition, key handling and menus to subclasses. handleTouch is the single entry
 * point. Two or more pointers drive a zoom through the view's document, which acts both as the
 * ZoomListener and as the WordView whose density is set when a finger lifts. One pointer goes
 * first to the subclass's detectTap; the base class then records the down position and drops any
 * pending long-press task once the finger strays past tapSlop.
 */
package com.lanrobex.sdk.word.demo.office.word;

import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;

import com.lanrobex.sdk.word.demo.office.word.render.WordView;
import com.lanrobex.sdk.word.demo.view.OliveWordView;

import java.util.TimerTask;

public abstract class GestureHandler {
	/**
	 * Slop bases in the units setScale expects; at a scale of 144 they give the default pressSlop
	 * of 30 and tapSlop of 10.
	 */
	private static final int BASE_PRESS_SLOP = 15;
	private static final int BASE_TAP_SLOP = 5;
	
	private boolean zooming;
	/**
	 * Distance between the two pointers when the second one went down; -1 until the first pinch
	 * starts.
	 */
	private double startSpan = -1;
	/**
	 * scale holds the zoom factor worked out during the current pinch and is applied as density on
	 * pointer-up.
	 */
	private double previousScale, scale;
	private boolean ignoreGesture;
	/**
	 * When false, handleTouch treats every event as single-touch, whatever the pointer count.
	 */
	private boolean multiTouchEnabled = true;
	/**
	 * Both slops are Manhattan distances in pixels; tapSlop is the bound handleTouch uses to drop
	 * a pending long press and that subclasses may use to reject taps.
	 */
	protected int pressSlop = 30;
	protected int tapSlop = 10;
	
	private TimerTask longPressTask;
	
	protected OliveWordView view;
	
	Menu menu = null;

	/** Callback for zoom gestures */
	public interface ZoomListener {
		void onZoomEnd();
		
		void onZoom(double scale);
		
		void onZoomStart();
	}
	
	/**
	 * Forgets the pending long-press task without calling cancel on it.
	 */
	public void cancelLongPress() {
		longPressTask = null;
	}
	
	protected abstract void updateMenu(Menu aMenu);
	
	boolean enabled;
	
	public boolean isEnabled() {
		return enabled;
	}

	public void clearMenu() {
		this.menu = null;
	}
	
	/**
	 * Both slops scale in proportion to scale/72 and are truncated; e.g. scale 96 gives pressSlop
	 * 20 and tapSlop 6 (6.67 truncated).
	 */
	public void setScale(float scale) {
		pressSlop = (int)(BASE_PRESS_SLOP * scale / 72.0);
		tapSlop = (int)(BASE_TAP_SLOP * scale / 72.0);
	}
	
	/**
	 * A missing id is ignored. Sub-items follow the parent's visibility and are enabled or
	 * disabled with it, so hiding a parent also disables its whole submenu.
	 */
	public static void setMenuItemVisible(Menu menu, int id, boolean visible) {
		MenuItem menuItem = menu.findItem(id);
		if (menuItem != null) {
			menuItem.setVisible(visible);
			if (menuItem.hasSubMenu()) {
				SubMenu subMenu = menuItem.getSubMenu();
				int subSize = subMenu.size();
				for (int q=0; q<subSize; q++) {
					MenuItem subItem = subMenu.getItem(q);
					subItem.setVisible(visible);
					subItem.setEnabled(visible);
				}
			}
		}
	}
	
	public GestureHandler(OliveWordView view, boolean enabled) {
		this.view = view;
		this.enabled = enabled;
	}
	
	public abstract void onFocusChanged(boolean hasFocus);

	public abstract boolean onKeyDown(int aKeyCode, KeyEvent aEvent);

	public void onResume() {}
	
	public void onPause() {}
	
	public void onStop() {}
	
	public void setMultiTouchEnabled(boolean enabled) {
		multiTouchEnabled = enabled;
	}
	
	protected abstract boolean detectTap(MotionEvent e);
	
	/**
	 * Position of the last ACTION_DOWN that detectTap did not consume, truncated to int; any other
	 * event leaves it unchanged.
	 */
	public int downX, downY;
	
	/**
	 * Returns whether the event has been consumed.
	 */
	public final boolean handleTouch(MotionEvent e) {
		boolean returnState = true;
		// SDK 4 and below lack the multi-pointer MotionEvent methods, so those platforms always
		// take the single-touch path.
		if (multiTouchEnabled && Build.VERSION.SDK_INT > 4 && e.getPointerCount() != 1) {
			
			// double touch
			if (e.getPointerCount() >= 2) {
				// view.document serves both as the zoom listener here and as the WordView below.
				ZoomListener zoomListener = view.document;
				// A second finger stops any pending long press.
				if (longPressTask != null) {
					longPressTask.cancel();
				}
				
				// Get the pointer coordinates
				float x0 = e.getX(0);
				float y0 = e.getY(0);
				float x1 = e.getX(1);
				float y1 = e.getY(1);
				WordView wordView = view.document;
				
				int actionCode;
				// getActionMasked strips the pointer index bits, so ACTION_POINTER_DOWN and
				// ACTION_POINTER_UP match whichever finger changed.
				if (Build.VERSION.SDK_INT >= 8) {
					actionCode = MotionEventCompat.getActionMasked(e);
				} else {
					// mask the action by hand on older platforms
					actionCode = e.getAction() & 0xff;
				}
				if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
					zooming = true;
					zoomListener.onZoomStart();
					// Euclidean distance between the first two pointers, kept as the reference for
					// later moves.
					startSpan = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
					scale = wordView.getSnapshotScale();
				}
				if (actionCode == MotionEvent.ACTION_MOVE) {
					wordView.stopBlink();
					double span = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
					// Each move adds (span - startSpan)/500 to the view's current snapshot scale,
					// not to the previous move's result, then clamps to 0.3..2.0; e.g. snapshot
					// 1.0, start span 200 and span 450 give 1.5, while span 900 gives 2.4, clamped
					// to 2.0.
					scale = wordView.getSnapshotScale() + ((span - startSpan) / 500);
					if (scale < 0.3)
						scale = 0.3;
					else if (scale > 2.0)
						scale = 2.0;
					zoomListener.onZoom(scale);
				}
				if (actionCode == MotionEvent.ACTION_POINTER_UP) {
					zoomListener.onZoomEnd();
					// scale starts at the snapshot scale on ACTION_POINTER_DOWN, so a pinch with no
					// move keeps it.
					wordView.setDensity((float)scale);
				}
			}
		} else {
			// A new gesture always starts with ignoreGesture cleared.
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				ignoreGesture = false;
			}
			if (ignoreGesture) {
				return true;
			} else {
				// The subclass sees every single-touch event first, and its result is what
				// handleTouch returns.
				returnState = detectTap(e);
				switch (e.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A down consumed by detectTap leaves the previous down position and
					// long-press task as they were.
					if (returnState) {
						break;
					}
					WordView wordView = view.document;
					if (longPressTask != null) {
						longPressTask.cancel();
					}
					downX = (int)e.getX();
					downY = (int)e.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					// Manhattan distance from the down point; e.g. down at (100,100) and a move to
					// (106,105) give 11, which exceeds the default tapSlop of 10.
					if (longPressTask != null && (int) (Math.abs(e.getX() - downX) + Math.abs(e.getY() - downY)) > tapSlop) {
						// moved too far to register a tap
						longPressTask.cancel();
						longPressTask = null;
					}
					break;
				default:
					// Up, cancel and any other action end the long press.
					if (longPressTask != null) {
						longPressTask.cancel();
						longPressTask = null;
					}
				}
			}
		}
		return returnState;
	}

}
