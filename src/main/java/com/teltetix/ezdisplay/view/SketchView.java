/*
 * Turns multitouch into drawings. On each pointer down, it creates a TouchPoint holding the last
 * position and a Graphic: either a PointerGraphic dot that follows the finger or a PathGraphic
 * stroke, as the tool delegate chooses. Live graphics sit in the graphics list and are drawn in
 * onDraw. On lift, dots are removed, and strokes are drawn into the backing bitmap and dropped
 * from the list when a bitmapCanvas exists. Only small dirty rectangles around moved segments and
 * dots are invalidated. The bitmap and graphics are saved to and restored from a Bundle.
 */
package com.teltetix.ezdisplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.teltetix.graphics.Graphic;
import com.teltetix.graphics.PathGraphic;
import com.teltetix.graphics.PointerGraphic;
import com.teltetix.graphics.TouchPoint;
import com.teltetix.util.Logger;

import java.util.ArrayList;

public class SketchView extends View {
	/**
	 * Keyed by pointer id. Entries exist only between a pointer's down and up.
	 */
	private final SparseArray<TouchPoint> pointerPoints = new SparseArray<TouchPoint>();
	private Bitmap bitmap;
	private Canvas bitmapCanvas;
	private Paint paint;
	/**
	 * pointerGraphics maps each active pointer id to the graphic it drives; graphics is the draw
	 * order for every graphic still drawn live.
	 */
	private final SparseArray<Graphic> pointerGraphics = new SparseArray<Graphic>();
	private final ArrayList<Graphic> graphics = new ArrayList<Graphic>();
	/**
	 * Reused by onDraw to receive the canvas clip rectangle.
	 */
	private final Rect clipBounds = new Rect();
	private DrawingToolDelegate drawingToolDelegate;

	private SketchDelegate delegate;

	public SketchDelegate getDelegate() {
		return delegate;
	}
	public void setDelegate(SketchDelegate delegate) {
		this.delegate = delegate;
	}
	public SketchView(Context context) {
		super(context);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	public SketchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	public SketchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	@Override 
	protected Parcelable onSaveInstanceState() {
		Parcelable superView = super.onSaveInstanceState();
		Bundle saved = new Bundle();
		saved.putParcelable("super_view_state", superView);
		saved.putParcelable("bitmap", bitmap);
		saved.putParcelableArrayList("orderedGraphics", new ArrayList<Graphic>(graphics));
		return saved;
	}
	
	@Override 
	protected void onRestoreInstanceState(Parcelable state) { 
		// Any state that is not a Bundle is treated as having no saved state. Pointer tracking is
		// never restored, so a gesture in progress is lost.
		if ( (state==null) || (!(state instanceof Bundle)) ) { 
			super.onRestoreInstanceState(null);
			return;
		} 
		Bundle saved = (Bundle)state; 
		Parcelable superState = saved.getParcelable("super_view_state"); 
		bitmap = saved.getParcelable("bitmap");
		ArrayList<Graphic> newList = saved.getParcelableArrayList("orderedGraphics");
		// A missing list keeps the current graphics.
		if (newList != null) {
			graphics.clear();
			graphics.addAll(newList);
		}
		super.onRestoreInstanceState(superState); 
	}
	
	/**
	 * The delegate's paint takes priority. Otherwise a red, 5px, round-capped paint is built once
	 * and reused.
	 */
	private Paint getCurrentPaint() {
		if (drawingToolDelegate != null) {
			return drawingToolDelegate.getPaint();
		} else {
			if (paint == null) {
				paint = new Paint();
				paint.setColor(Color.RED);
				paint.setStrokeWidth(5.0f);
				paint.setStrokeCap(Paint.Cap.ROUND);
			}
			return paint;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Asks the parent not to intercept the rest of the gesture, so swipes draw instead of
		// scrolling the parent. Returning true for every action keeps the gesture coming here.
		getParent().requestDisallowInterceptTouchEvent(true);
		Logger.verbose("SketchView", "event.getActionMasked():" + event.getActionMasked()+" event.getPointerCount():"+event.getPointerCount());
		switch (event.getActionMasked()) {

		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			onPointerDown(event);
			break;

		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			onPointerUp(event);
			break;

		case MotionEvent.ACTION_MOVE:
			onPointerMove(event);
			break;

		default:
			break;
		}
		return true;
	}

	private void onPointerUp(MotionEvent event) {
		int pointerId = event.getPointerId(event.getActionIndex());
		int pointerIndex = event.findPointerIndex(pointerId);
		// A pointer id that is absent from this event is ignored.
		if (pointerIndex < 0) {
			return;
		}
		Graphic pointerGraphic = pointerGraphics.get(pointerId);
		TouchPoint touchPoint = pointerPoints.get(pointerId);
		float x = event.getX(pointerIndex);
		float y = event.getY(pointerIndex);
		Logger.verbose("SketchView", "onPointerUp: x:" + x + ", y:" + y + ", id:" + pointerId);
		// A dot is invalidated at its last position and removed. A stroke gets its final point, is
		// drawn into the backing bitmap and leaves the list only when bitmapCanvas exists;
		// otherwise it stays in graphics and is redrawn on every onDraw.
		if (pointerGraphic instanceof PointerGraphic) {
			PointerGraphic pg = (PointerGraphic) pointerGraphic;
			invalidatePointArea(pg.getX(), pg.getY(), pg.getRadius());
			graphics.remove(pointerGraphic);
		} else if (pointerGraphic instanceof PathGraphic) {
			PathGraphic path = (PathGraphic) pointerGraphic;
			path.addPoint(x, y);
			if (bitmapCanvas != null) {
				pointerGraphic.draw(bitmapCanvas);
				graphics.remove(pointerGraphic);
			}
			invalidateSegment(touchPoint.lastX, touchPoint.lastY, x, y);
		}
		touchPoint.lastX = touchPoint.lastY = -1000000f;
		pointerPoints.delete(pointerId);
		pointerGraphics.delete(pointerId);
		if (delegate != null) {
			delegate.onPointerUp(this, event);
		}
	}

	
	/**
	 * For example, x=50, y=40, radius 10 invalidates (40,30,60,50); fractional edges are truncated
	 * by the int casts.
	 */
	private void invalidatePointArea(float x, float y, float radius) {
		RectF bounds = new RectF(x-radius, y-radius, x+radius, y+radius);
		invalidate(new Rect((int)bounds.left,(int)bounds.top, (int)bounds.right, (int)bounds.bottom));
	}
	
	private boolean isPointerMode() {
		if (drawingToolDelegate != null) {
			return drawingToolDelegate.shouldDrawPoints();
		}
		return false;
	}
	
	private void onPointerMove(MotionEvent event) {
		int historySize = event.getHistorySize();
		Logger.verbose("SketchView", "onPointerMove: historySize:"+historySize);
        // Iterates over tracked pointer ids rather than the event's pointers, and skips any id
        // missing from this event.
        for (int i = 0; i < pointerPoints.size(); i++) {
            int id = pointerPoints.keyAt(i);
            int pointerIndex = event.findPointerIndex(id);
            if (pointerIndex >= 0) {
        		Graphic pointerGraphic = pointerGraphics.get(id);
        		TouchPoint touchPoint = pointerPoints.get(id);
                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);
        		// Invalidating both the old and the new dot areas erases the dot where it was and
        		// draws it where it is.
        		if (pointerGraphic instanceof PointerGraphic) {
        			PointerGraphic pg = (PointerGraphic) pointerGraphic;
        			invalidatePointArea(pg.getX(), pg.getY(), pg.getRadius());
        			pg.setX(x);
        			pg.setY(y);
        			invalidatePointArea(pg.getX(), pg.getY(), pg.getRadius());
        		} else if (pointerGraphic instanceof PathGraphic) {
        			PathGraphic path = (PathGraphic) pointerGraphic;
        			// A move event batches samples. Each historical sample extends the path and
        			// invalidates only the segment from the previous sample.
        			for (int j = 0; j < historySize; j++) {
        				x = event.getHistoricalX(pointerIndex, j);
        				y = event.getHistoricalY(pointerIndex, j);
        				path.addPoint(x, y);
            			invalidateSegment(touchPoint.lastX, touchPoint.lastY, x, y);
        				touchPoint.lastX = x;
        				touchPoint.lastY = y;
        			}
            		// After the historical samples, the current position ends the segment and is
            		// stored into lastX/lastY below.
            		x = event.getX(pointerIndex);
            		y = event.getY(pointerIndex);
            		path.addPoint(x, y);
        			invalidateSegment(touchPoint.lastX, touchPoint.lastY, x, y);
        		}
        		touchPoint.lastX = x;
        		touchPoint.lastY = y;
                Logger.verbose("SketchView", "onPointerMove: x:" + x + ", y:" + y + ", id:" + id);
            }
        }
	}

	/**
	 * The tool choice is read here, so a gesture keeps the graphic type it started with even if
	 * the delegate changes. An id still present reuses its TouchPoint.
	 */
	private void onPointerDown(MotionEvent event) {
		int pointerIndex = event.getActionIndex();
		int pointerId = event.getPointerId(pointerIndex);
		float x = event.getX(pointerIndex);
		float y = event.getY(pointerIndex);
		Logger.verbose("SketchView", "getCurrentPaint.getColor():"+getCurrentPaint().getColor());
		TouchPoint point = pointerPoints.get(pointerId);
		if (point == null) {
			point = new TouchPoint(x, y);
			pointerPoints.put(pointerId, point);
		} else {
			point.lastX = x;
			point.lastY = y;
		}
		Graphic graphic;
		if (isPointerMode()) {
			graphic = new PointerGraphic(getCurrentPaint(), 10);
			((PointerGraphic)graphic).setX(x);
			((PointerGraphic)graphic).setY(y);
		} else {
			graphic = new PathGraphic(x, y, getCurrentPaint());
		}
		pointerGraphics.put(pointerId, graphic);
		graphics.add(graphic);
		if (delegate != null) {
			delegate.onPointerDown(this, event);
		}
		Logger.verbose("SketchView", "onPointerDown: x:" + x + ", y:" + y + ", id:" + pointerId);
	}

	/**
	 * Takes the bounding box of the two endpoints, floored and ceiled, then grows it by half the
	 * current stroke width, rounded up. For example, (10.4,20) to (30.6,5) with width 5 gives
	 * (10,5,31,20), and an inset of 3 makes it (7,2,34,23).
	 */
	private void invalidateSegment(float lastX, float lastY, float x, float y) {
		Paint paint = getCurrentPaint();
		Rect rect = new Rect(
				(int) FloatMath.floor(Math.min(lastX, x)),
				(int) FloatMath.floor(Math.min(lastY, y)),
				(int)FloatMath.ceil(Math.max(lastX, x)),
				(int)FloatMath.ceil(Math.max(lastY, y)));
		int inset = (int) FloatMath.ceil(paint.getStrokeWidth()/2);
		rect.inset(-inset, -inset);
		invalidate(rect);
	}
	

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		releaseBitmap();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap b = bitmap;
		if (b != null) {
			for (Graphic g : graphics) {
				Paint paint = g.getPaint();
				Xfermode xfermode = paint.getXfermode();
				if (xfermode == null || !(xfermode instanceof PorterDuffXfermode)) {
					continue;
				}
				g.draw(bitmapCanvas);
			}
			if (canvas.getClipBounds(clipBounds)) {
				canvas.drawBitmap(b, clipBounds, clipBounds, null);
			}
			for (Graphic g : graphics) {
				Paint paint = g.getPaint();
				Xfermode xfermode = paint.getXfermode();
				if (xfermode == null || !(xfermode instanceof PorterDuffXfermode)) {
					g.draw(canvas);
				}
			}
		} else {
			for (Graphic g : graphics) {
				g.draw(canvas);
			}
		}
	}



	/**
	 * pointerGraphics is not cleared, so a stroke in progress keeps receiving points but is no
	 * longer in the draw list.
	 */
	public void clear() {
		if (bitmapCanvas != null) {
			bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}
		graphics.clear();
		invalidate();
	}
	public void setDrawingToolDelegate(DrawingToolDelegate drawingToolDelegate) {
		this.drawingToolDelegate = drawingToolDelegate;
	}
	public DrawingToolDelegate getDrawingToolDelegate() {
		return drawingToolDelegate;
	}
	
	/**
	 * Because the bitmap is released first, clear then only empties the graphics list.
	 */
	public void reset() {
		releaseBitmap();
		clear();
	}
	
	/**
	 * Nulling bitmapCanvas makes later pointer ups keep strokes in graphics instead of drawing
	 * them into a recycled bitmap.
	 */
	private void releaseBitmap() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		bitmapCanvas = null;
	}
	@Override
	public void buildDrawingCache(boolean autoScale) {
		super.buildDrawingCache(autoScale);
	}
	@Override
	public Bitmap getDrawingCache() {
		return super.getDrawingCache();
	}
	
	public interface SketchDelegate {
		public void onPointerDown(SketchView sketchView, MotionEvent event);
		public void onPointerUp(SketchView sketchView, MotionEvent event);
	}
	
	/**
	 * The delegate is asked for its paint on each pointer down and segment invalidation, and
	 * whether to draw dots instead of paths on each pointer down.
	 */
	public interface DrawingToolDelegate {
		public Paint getPaint();
		public boolean shouldDrawPoints();
	}
}
