/*
 * Scrolls content inside a custom View using its own scrollX and scrollY, kept between 0 and the
 * content size minus one. Touch handling drags the content, starts a Scroller fling on release
 * and, with multi-touch, turns pinches into scale changes. DOWN stops any fling and records which
 * edges the view sits at, MOVE scrolls and accumulates horizontal drag, and UP may fling and fires
 * an edge callback. Subclasses supply the content size, the scale check and the multi-touch flag,
 * and may override the scale and edge hooks.
 */
package com.lanrobex.office.ui;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Provides scrolling of content within a {@link View}.
 */
public abstract class AbstractScrollView extends View {

	/** Minimum difference in span before a scaling operation is initiated */
	private static final float MIN_ZOOM_DELTA = 10.0f;

	/**
	 * Given in dp; the constructor converts it to pixels for the current display as
	 * overscrollThreshold.
	 */
	private static final float DEFAULT_OVERSCROLL_DP = 100;

	/** Horizontal Scroll Position */
	protected int scrollX;
	/** Vertical Scroll Position */
	protected int scrollY;

	/** Width of the current content */
	public abstract int getContentWidth();

	/** Height of the current content */
	public abstract int getContentHeight();

	public boolean canScrollLeft() {
		return scrollX > 0;
	}

	public boolean canScrollRight() {
		// Positions run from 0 to width minus one, matching clampScrollPosition.
		return scrollX < getContentWidth() - 1;
	}

	public boolean canScrollUp() {
		return scrollY > 0;
	}

	public boolean canScrollDown() {
		return scrollY < getContentHeight() - 1;
	}

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private float lastX, lastY;
	/** Pinch-to-Zoom state */
	private int pointerCount;
	/**
	 * Distance between the two tracked pointers at the last zoom step, used as the base of the
	 * next scale fraction.
	 */
	private float lastPinchSpan;
	/**
	 * Midpoint of the two pointers at the last pinch step; pans and focal-point correction are
	 * measured from it.
	 */
	private PointF lastMidpoint;

	/** Current distance (in pixels) over which an overscroll has happened. */
	private int overscrollOffset;
	/**
	 * Captured at touch down, so only a drag that starts at an edge can trigger an edge callback
	 * on release.
	 */
	private boolean atEndEdge;
	private boolean atStartEdge;
	private float overscrollThreshold;

	@Override
	protected int computeHorizontalScrollOffset() {
		return scrollX;
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return getContentWidth();
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return scrollY;
	}

	@Override
	protected int computeVerticalScrollRange() {
		return getContentHeight();
	}

	public AbstractScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		pointerCount = 0;
		lastPinchSpan = 0.0f;
		overscrollThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_OVERSCROLL_DP, context.getResources()
				.getDisplayMetrics());
	}

	public void scrollBy(int dx, int dy) {
		scrollTo(scrollX + dx, scrollY + dy);
	}

	@Override
	public void scrollTo(int x, int y) {
		int originalX = scrollX;
		int originalY = scrollY;
		scrollX = x;
		scrollY = y;
		clampScrollPosition();
		// A redraw is posted only when clamping leaves a real change.
		if (scrollX != originalX || scrollY != originalY) {
			postInvalidate();
		}
	}

	@Override
	public void computeScroll() {
		// While a fling runs, each frame moves to the scroller's position and asks for another
		// frame, until computeScrollOffset returns false.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * Makes sure the scroll position is within range of the scrollable
	 * document.
	 */
	protected void clampScrollPosition() {
		final int w = getContentWidth();
		final int h = getContentHeight();
		// With content width 0, scrollX first becomes -1 and is then raised to 0, so empty content
		// stays at position 0.
		if (scrollX >= w) {
			scrollX = w - 1;
		}
		if (scrollX < 0) {
			scrollX = 0;
		}
		if (scrollY >= h) {
			scrollY = h - 1;
		}
		if (scrollY < 0) {
			scrollY = 0;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Indexed pointer access on MotionEvent only exists above API level 4, so older devices
		// always take the single-touch path.
		if (Build.VERSION.SDK_INT <= 4 || !isMultiTouchEnabled()) {
			return handleSingleTouch(ev);
		} else {
			return handleMultiTouch(ev);
		}
	}

	private boolean handleMultiTouch(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		final int action = ev.getAction();
		float x = ev.getX(0);
		float y = ev.getY(0);

		// Masking strips the pointer index bits, so the POINTER_1 cases match a second finger
		// going down or up whatever its index.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			pointerCount = 0;
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			lastY = y;
			updateEdgeFlags();
			break;
		case MotionEvent.ACTION_MOVE: {
			// No extra pointers means a plain one-finger drag.
			if (pointerCount == 0) {
				final int dx = (int) (lastX - x);
				final int dy = (int) (lastY - y);
				lastX = x;
				lastY = y;
				scrollBy(dx, dy);
				accumulateOverscroll(dx);
			} else {
				final float span = pinchSpan(ev);
				// A span of 300 px after a base of 200 px gives 1.5.
				final float scaleFraction = span / lastPinchSpan;
				// Span changes under MIN_ZOOM_DELTA, or scales the subclass refuses, are treated
				// as a pan of the midpoint, not a zoom.
				if (Math.abs(lastPinchSpan - span) >= MIN_ZOOM_DELTA && canScale(scaleFraction)) {
					onScaleChanged(scaleFraction);
					lastPinchSpan = span;
					final PointF m = pinchMidpoint(ev);
					// keep focal point stable with respect to viewport
					x = lastX - ((scrollX + lastMidpoint.x) * (scaleFraction - 1.0f) - (m.x - lastMidpoint.x));
					y = lastY - ((scrollY + lastMidpoint.y) * (scaleFraction - 1.0f) - (m.y - lastMidpoint.y));
				} else {
					final PointF m = pinchMidpoint(ev);
					// Moving the midpoint by +20 puts x 20 past lastX, so dx is -20 and the
					// content follows the fingers.
					x = m.x - lastMidpoint.x + lastX;
					y = lastY + (m.y - lastMidpoint.y);
					lastMidpoint = m;
				}
			}
			final int dx = (int) (lastX - x);
			final int dy = (int) (lastY - y);
			lastX = x;
			lastY = y;
			scrollBy(dx, dy);
			break;
		}
		case MotionEvent.ACTION_UP:
			pointerCount = 0;
			// Units of 1000 give pixels per second; the velocity is negated because the content
			// moves opposite to the finger.
			velocityTracker.computeCurrentVelocity(1000);
			final int vx = (int) velocityTracker.getXVelocity();
			final int vy = (int) velocityTracker.getYVelocity();
			if ((Math.abs(vx) > ViewConfiguration.getMinimumFlingVelocity()) || (Math.abs(vy) > ViewConfiguration.getMinimumFlingVelocity())) {
				fling(-vx, -vy);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			endOverscroll();
			break;
		case MotionEvent.ACTION_POINTER_1_DOWN:
			// pointerCount counts pointers beyond the first, and pinchSpan and pinchMidpoint read
			// indices pointerCount - 1 and pointerCount, so one extra finger pairs pointers 0 and
			// 1.
			pointerCount++;
			lastPinchSpan = pinchSpan(ev);
			lastMidpoint = pinchMidpoint(ev);
			break;
		case MotionEvent.ACTION_POINTER_1_UP:
			pointerCount--;
			if (pointerCount > 0) {
				lastPinchSpan = pinchSpan(ev);
				lastPinchSpan = pinchSpan(ev);
			} else {
				lastPinchSpan = 0.0f;
			}
			break;
		}
		return true;
	}

	private float pinchSpan(MotionEvent ev) {
		// Euclidean distance between the two pointers chosen by pointerCount.
		final float dx = ev.getX(pointerCount - 1) - ev.getX(pointerCount);
		final float dy = ev.getY(pointerCount - 1) - ev.getY(pointerCount);
		return FloatMath.sqrt(dx * dx + dy * dy);
	}

	private PointF pinchMidpoint(MotionEvent ev) {
		final float x = (ev.getX(pointerCount - 1) + ev.getX(pointerCount)) / 2.0f;
		final float y = (ev.getY(pointerCount - 1) + ev.getY(pointerCount)) / 2.0f;
		return new PointF(x, y);
	}

	private boolean handleSingleTouch(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			lastY = y;
			updateEdgeFlags();
			break;
		case MotionEvent.ACTION_MOVE:
			final int dx = (int) (lastX - x);
			final int dy = (int) (lastY - y);
			lastX = x;
			lastY = y;
			scrollBy(dx, dy);
			accumulateOverscroll(dx);
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			final int vx = (int) velocityTracker.getXVelocity();
			final int vy = (int) velocityTracker.getYVelocity();
			if ((Math.abs(vx) > ViewConfiguration.getMinimumFlingVelocity()) || (Math.abs(vy) > ViewConfiguration.getMinimumFlingVelocity())) {
				fling(-vx, -vy);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			endOverscroll();
			break;
		}
		return true;
	}

	/**
	 * Whether the content may be scaled by the given fraction.
	 */
	protected abstract boolean canScale(float scaleFraction);

	protected void onScaleChanged(float scaleFactor) {
	}

	public abstract boolean isMultiTouchEnabled();

	public void fling(int velocityX, int velocityY) {
		// The fling is bounded to 0..content width and 0..content height, and later positions
		// still pass through scrollTo's clamping.
		scroller.fling(scrollX, scrollY, velocityX, velocityY, 0, getContentWidth(), 0, getContentHeight());
		invalidate();
	}

	private void updateEdgeFlags() {
		atEndEdge = !canScrollRight();
		atStartEdge = !canScrollLeft();
	}

	private void accumulateOverscroll(int dx) {
		// Sums dx while the drag keeps one direction and resets to 0 on reversal: +30 then +40
		// gives 70, then -5 gives 0. It counts finger motion even when the scroll position is
		// already pinned.
		if (overscrollOffset == 0) {
			overscrollOffset += dx;
		} else if (overscrollOffset > 0) {
			if (dx >= 0) {
				overscrollOffset += dx;
			} else {
				overscrollOffset = 0;
			}
		} else {
			if (dx <= 0) {
				overscrollOffset += dx;
			} else {
				overscrollOffset = 0;
			}
		}
	}

	private void resetEdgeState() {
		atEndEdge = false;
		atStartEdge = false;
		overscrollOffset = 0;
	}

	/**
	 * The end edge is checked first and fires only for a forward drag above the threshold; the
	 * start edge needs a backward drag of that size. The finally block clears the edge state even
	 * if a callback throws.
	 */
	private void endOverscroll() {
		try {
			if (atEndEdge && overscrollOffset > overscrollThreshold) {
				onReleaseAtEnd();
			} else if (atStartEdge && -overscrollOffset > overscrollThreshold) {
				onReleaseAtStart();
			}
		} finally {
			resetEdgeState();
		}
	}

	/**
	 * Called when a drag past the end edge is released.
	 */
	protected boolean onReleaseAtEnd() {
		// The returned value is ignored by endOverscroll.
		return false;
	}

	/**
	 * Called when a drag past the start edge is released.
	 */
	protected boolean onReleaseAtStart() {
		return false;
	}
}
