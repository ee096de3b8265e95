/*
 * A base View that keeps its own scroll position in the public scrollX and scrollY fields, clamps
 * it to ranges that subclasses supply through getMaxScrollX and getMaxScrollY, and reports those
 * values to the framework's scrollbar callbacks. A one-finger drag scrolls the content, and on
 * release a Scroller flings it if either velocity exceeds the system minimum. With a second
 * finger, the ratio of finger distances becomes a zoom value passed to the subclass's zoomAt.
 * computeScroll advances a fling frame by frame through scrollTo, which redraws only when the
 * position actually changes.
 */
package com.lanrobex.sdk.view.excel.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public abstract class ScrollView extends View {

    /**
     * @return true if the scroll controls can be scrolled down.
     */
    public boolean canScrollDown() {
        // clampScroll keeps positions in 0..max-1, so with a max of 100 a scrollY of 99 already
        // counts as the bottom.
        return scrollY < (this.getMaxScrollY() - 1);
    }

    /**
     * @return true if the scroll controls can be scrolled left.
     */
    public boolean canScrollLeft() {
        return scrollX > 0;
    }

    /**
     * @return true if the scroll controls can be scrolled right.
     */
    public boolean canScrollRight() {
        return scrollX < (this.getMaxScrollX() - 1);
    }

    /**
     * @return true if the scroll controls can be scrolled up.
     */
    public boolean canScrollUp() {
        return scrollY > 0;
    }

    /**
     * @return true if the scroller can scroll horizontally.
     */
    public boolean hasHorizontalRange() {
        return getMaxScrollX() > 0;
    }

    /**
     * @return true if the scroller can scroll vertically.
     */
    public boolean hasVerticalRange() {
        return getMaxScrollY() > 0;
    }

    /**
     * The value zoomScale switches to when a second finger lands more than PINCH_THRESHOLD pixels
     * from the first.
     */
    protected int zoomStep = 75;
    
    public ScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Holds true only when the device asks for no touch screen.
        noTouchScreen = manager.getDeviceConfigurationInfo().reqTouchScreen == Configuration.TOUCHSCREEN_NOTOUCH;
        // These stay at 20 until onSizeChanged replaces them, and they match the 20-pixel fallback
        // in onMeasure.
        visibleWidth = 20;
        visibleHeight = 20;
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(true);
    }
    
    @Override
    protected int computeHorizontalScrollOffset() {
        return scrollX;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return getMaxScrollX();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while a fling runs, and postInvalidate leads to another
        // draw, which calls computeScroll again; this loop continues until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return scrollY;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return getMaxScrollY();
    }

    /**
     * Starts the scrolling using the given velocities.
     * 
     * @param velocityX
     *            the horizontal velocity in pixels per second.
     * @param velocityY
     *            the vertical velocity in pixels per second.
     */
    public void fling(final int velocityX, final int velocityY) {
        // The Scroller is bounded to 0..max, and scrollTo then clamps each step to max-1.
        scroller.fling(scrollX, scrollY, velocityX, velocityY, 0, getMaxScrollX(), 0, getMaxScrollY());
        invalidate();
    }
    
    /**
     * Multiplier applied to the pinch distance ratio; it starts at 1 and becomes zoomStep once any
     * pinch starts wide enough.
     */
    int zoomScale = 1;

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int measuredHeight;
        final int measuredWidth;
        // EXACTLY and AT_MOST both take the spec size; only UNSPECIFIED falls back to 20 pixels,
        // and content size is never considered.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int specSize = MeasureSpec.getSize(widthMeasureSpec);
            measuredWidth = specSize;
        } else {
            measuredWidth = 20;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int specSize2 = MeasureSpec.getSize(heightMeasureSpec);
            measuredHeight = specSize2;
        } else {
            measuredHeight = 20;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On devices that ask for no touch screen, the visible size keeps its initial 20;
        // otherwise it is 5 pixels less than the view.
        if (!noTouchScreen) {
            visibleWidth = w - 5;
            visibleHeight = h - 5;
        } 
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getX(int) and ACTION_MASK, which the multi-touch path uses, exist from API level 5, so
        // older levels take the single-pointer path.
        return Build.VERSION.SDK_INT > 4? handleMultiTouch(event) : handleSingleTouch(event);
    }

    /**
     * Scroll view by (dx,dy) pixels.
     * 
     * @see #scrollTo(int, int)
     */
    @Override
    public void scrollBy(int dx, int dy) {
        scrollTo(scrollX + dx, scrollY + dy);
    }

    /**
     * Scroll view to (scrollX, scrollY) pixel position, clamped to the scroll range.
     */
    @Override
    public void scrollTo(int scrollX, int scrollY) {
        int oldX = this.scrollX;
        int oldY = this.scrollY;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        clampScroll();
        if (this.scrollX != oldX || this.scrollY != oldY) {
            postInvalidate();
        }
    }

    /**
     * The upper bound is applied before the lower one, so a range of 0 first sets the position to
     * -1 and then back to 0.
     */
    protected void clampScroll() {
        int maxX = this.getMaxScrollX();
        if (scrollX >= maxX) scrollX = maxX - 1;

        int maxY = this.getMaxScrollY();
        if (scrollY >= maxY) scrollY = maxY - 1;
        if (scrollX < 0) scrollX = 0;
        if (scrollY < 0) scrollY = 0;        
    }

    /**
     * zoom is the current finger distance divided by the distance at the second touch, times
     * zoomScale: fingers moving from 100 to 150 px apart with zoomScale 75 give 112.
     */
    public abstract void zoomAt(int zoom, int focusX, int focusY);
    public abstract int getMaxScrollX();
    public abstract int getMaxScrollY();
    
    /**
     * Scroller for animation.
     */
    private Scroller scroller;

    /**
     * If touch screen enabled
     */
    public boolean noTouchScreen;

    /**
     * The visible width of this View in pixels.
     */
    public int visibleWidth;

    /**
     * The visible height of this View in pixels.
     */
    public int visibleHeight;

    /**
     * The horizontal scroll position in pixels.
     */
    public int scrollX;

    /**
     * The vertical scroll position in pixels.
     */
    public int scrollY;
    
    private float lastX;
    private float lastY;

    /** Velocity tracker based on system motion event */
    private VelocityTracker velocityTracker;

    /**
     * Action codes 0, 1 and 2 are MotionEvent's DOWN, UP and MOVE.
     */
    private boolean handleSingleTouch(final MotionEvent event) {
        int deltaX;
        int deltaY;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
        case 0:
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            lastX = x;
            lastY = y;
            break;
        case 1:
            // The velocity is computed per 1000 ms, giving pixels per second. It is negated
            // because content moves against the finger: a rightward swipe has positive velocity
            // and must reduce scrollX.
            velocityTracker.computeCurrentVelocity(1000);
            int velocityX = (int) velocityTracker.getXVelocity();
            int velocityY = (int) velocityTracker.getYVelocity();
            if (Math.abs(velocityX) > ViewConfiguration.getMinimumFlingVelocity() || Math.abs(velocityY) > ViewConfiguration.getMinimumFlingVelocity()) {
                fling(-velocityX, -velocityY);
            }
            velocityTracker.recycle();
            velocityTracker = null;
            break;
        case 2:
            // Delta is previous minus current, so a finger moving 30 px left scrolls 30 px right.
            deltaX = (int) (lastX - x);
            deltaY = (int) (lastY - y);
            lastX = x;
            lastY = y;
            scrollBy(deltaX, deltaY);
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * Counts the fingers beyond the first; 0 means a move is a plain drag rather than a pinch.
     */
    private int pointerCount;

    private boolean handleMultiTouch(final MotionEvent event) {
        int deltaX;
        int deltaY;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int action = event.getAction();
        float x = event.getX(0);
        float y = event.getY(0);
        // The mask strips the pointer index bits so that POINTER_DOWN and POINTER_UP match
        // whichever finger caused them.
        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            pointerCount = 0;
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            lastX = x;
            lastY = y;
            break;
        case MotionEvent.ACTION_UP:
            pointerCount = 0;
            velocityTracker.computeCurrentVelocity(1000);
            int velocityX = (int) velocityTracker.getXVelocity();
            int velocityY = (int) velocityTracker.getYVelocity();
            if (Math.abs(velocityX) > ViewConfiguration.getMinimumFlingVelocity() || Math.abs(velocityY) > ViewConfiguration.getMinimumFlingVelocity()) {
                fling(-velocityX, -velocityY);
            }
            velocityTracker.recycle();
            velocityTracker = null;
            break;
        case MotionEvent.ACTION_MOVE:
            if (pointerCount == 0) {
                deltaX = (int) (lastX - x);
                deltaY = (int) (lastY - y);
                lastX = x;
                lastY = y;
                scrollBy(deltaX, deltaY);
            } else {
                // Below PINCH_THRESHOLD nothing happens; the zoom is always measured against
                // pinchDistance and pinchCenter from when the second finger landed.
                float nd = pointerDistance(event);
                if (nd >= PINCH_THRESHOLD) {
                    int zoom = (int) (nd/pinchDistance * zoomScale);                    
                    zoomAt(zoom,(int) pinchCenter.x, (int) pinchCenter.y);
                }
            }
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            pointerCount++;
            pinchDistance = pointerDistance(event);
            // When the fingers start closer than the threshold, zoomScale keeps its previous
            // value, which is 1 before any wide pinch.
            if (pinchDistance > PINCH_THRESHOLD) {
                zoomScale = zoomStep;
            }
            pinchCenter = pointerMidpoint(event);
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // While fingers remain, the baseline distance is reset so the next move measures from
            // here; with none left it drops to 0.
            pointerCount--;
            if (pointerCount>0) {
                pinchDistance = pointerDistance(event);
                pinchDistance = pointerDistance(event);                
            } else {
                pinchDistance = 0;
            }
            break;
        default:
            break;
        }
        return true;
    }
    


    private static final float PINCH_THRESHOLD = 10.0f;

    private float pinchDistance;
    private PointF pinchCenter;
    
    /**
     * Needs at least two pointers, because it reads indices 0 and 1, as pointerMidpoint does.
     */
    private float pointerDistance(final MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x*x + y*y);
    }
    
    private PointF pointerMidpoint(final MotionEvent event) {
        float mx = (event.getX(0) + event.getX(1)) / 2;
        float my = (event.getY(0) + event.getY(1)) / 2;
        return new PointF(mx, my);
    }
    
}
