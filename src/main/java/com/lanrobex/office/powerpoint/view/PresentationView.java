/*
 * Android view that draws one SlideView, scrolling it when it is larger than the view and centring
 * it otherwise. The render scale is the user zoom times a fit factor. Every change to either runs
 * the same steps: push the product into the render context, clear the resource cache and refresh
 * the slide's layers, then recompute the scroll range and redraw. The content size it reports is a
 * scroll range, the scaled slide size minus the view size. When the license check at construction
 * fails, a text overlay is drawn over the slide on every frame.
 */
package com.lanrobex.office.powerpoint.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.google.common.base.Preconditions;
import com.lanrobex.office.codec.Base64Utils;
import com.lanrobex.office.license.EmptyBuffers;
import com.lanrobex.office.license.LicenseChecker;
import com.lanrobex.office.powerpoint.Capability;
import com.lanrobex.office.powerpoint.MultiTouchScaleListener;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;
import com.lanrobex.office.powerpoint.view.measure.ViewRenderContext;
import com.lanrobex.office.ui.AbstractScrollView;

import java.io.UnsupportedEncodingException;

/**
 * <p>
 * View负责显示，将SlideView根据Window的scroll位置和大小、放大情况等填充到一个
 * 最终显示的画布中
 * </p>
 * <p>
 * 用户可以通过3种方式放大：
 * <ul>
 * <li>Auto fix screen。放大到符合window的大小
 * <li>multi-touch。通过多点触摸放大
 * <li>zoom control。通过调用notifyScale()放大
 * </ul>
 * </p>
 *
 */
public class PresentationView extends AbstractScrollView{
	private SlideView contentView;
	private RenderContext graphicsContext;
	private Matrix matrix;
	/**
	 * User zoom; it is multiplied by fitScale before it reaches the render context.
	 */
	private float scale;
	/**
	 * Scroll range on x, not a position: scaled slide width minus view width, floored at 0 and
	 * returned by getContentWidth.
	 */
	private int scrollX2;
	private int scrollY2;
	private boolean autoFixScreen;
	private boolean multiTouchEnabled;
	private Paint paint;
	private Capability slideRequestListener;
	private MultiTouchScaleListener multiTouchListener;
	/**
	 * Overlay texts, decoded once in the static block.
	 */
	private static final String[] labels = new String[5];
	private boolean licensed = false;
	/**
	 * Fit-to-view factor; it stays 1 unless auto fit is on and a slide is set.
	 */
	private float fitScale;

	public PresentationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		graphicsContext = new ViewRenderContext(this);
		matrix = new Matrix();
		scrollX2 = 0;
		scrollY2 = 0;
		scale = 1;
		fitScale = 1;
		paint = new Paint();
		try {
			// Any exception from the check counts as unlicensed, so the overlay is drawn.
			licensed = LicenseChecker.isAuthorized(context.getApplicationContext().getPackageName());
		} catch (Exception e) {
			licensed = false;
			e.printStackTrace();
		}
	}
	/**
	 * @param slideView
	 *            要显示的Slide
	 */
	public void setContentView(SlideView slideView) {
		this.contentView = slideView;
		// Scale and caches are refreshed only when the new slide changes the fit factor; the
		// scroll range is recomputed either way.
		if(fitToScreen()){
			resetEdgeState();
			endOverscroll();
		}
		updateEdgeFlags();
		invalidate();
	}

	public SlideView getContentView() {
		return contentView;
	}

	public RenderContext getGraphicsContext() {
		return graphicsContext;
	}

	private void updateEdgeFlags() {
		if (contentView == null) {
			scrollX2 = 0;
			scrollY2 = 0;
			clampScrollPosition();
		} else {
			// Example: a scaled slide 1200 wide in an 800 wide view gives a range of 400; a 600
			// wide slide gives -200, clamped to 0 below, which makes updateMatrix centre it.
			scrollX2 = contentView.getSlideWidth() - getWidth();
			scrollY2 = contentView.getSlideHeight() - getHeight();

			if (scrollX2 < 0) {
				scrollX2 = 0;
			}
			if (scrollY2 < 0) {
				scrollY2 = 0;
			}

			clampScrollPosition();
		}
	}

	/**
	 *用户手动调用时名,即手动放大。
	 */
	public void notifyScale(float newScale) {
		// Equal values are ignored, so repeating the same zoom clears no caches.
		if (newScale != scale) {
			scale = newScale;
			// Order matters: the render context must hold the new scale before the layers refresh,
			// and the scroll range reads the slide size at that scale.
			resetEdgeState();
			endOverscroll();
			updateEdgeFlags();
			invalidate();
		}
	}

	private void resetEdgeState() {
		// Example: zoom 2 with fit factor 0.5 renders at 1.
		graphicsContext.setScale(scale * fitScale);
	}

	private void endOverscroll() {
		if (contentView != null) {
			// Drops the shared resource cache and refreshes every layer and the slide bounds
			// against the scale now set in the render context.
			contentView.getContext().getResourceManager().clearCache();
			contentView.recycleLayers();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (contentView != null) {
			updateMatrix();
			canvas.save();
			// The translation is pre-concatenated onto the canvas's existing matrix so parent
			// transforms still apply; save and restore keep it off the overlay drawn afterwards.
			Matrix matrix2 = canvas.getMatrix();
			matrix2.preConcat(matrix);
			canvas.setMatrix(matrix2);
			contentView.drawContent(canvas);
			canvas.restore();
		}
		if (!licensed) {
			//非授权用户，进行水印叠加
			drawOverlay(canvas);
		}
	}

	//距离左上角的偏移量
	private void updateMatrix() {
		// Places the slide in the view's own coordinates: the negative scroll, or centred on an
		// axis with no scroll range. Example: view width 800 and slide width 600 give an x offset
		// of 100.
		matrix.reset();
		int contentOffsetX = -scrollX;
		int contentOffsetY = -scrollY;
		//居中
		if(scrollX2 == 0){
			contentOffsetX = (getWidth() - contentView.getSlideWidth()) / 2;
		}
		if(scrollY2 == 0){
			contentOffsetY = (getHeight() - contentView.getSlideHeight()) / 2;
		}
		matrix.preTranslate(contentOffsetX, contentOffsetY);
	}

	@Override
	public int getContentWidth() {
		return scrollX2;
	}

	@Override
	public int getContentHeight() {
		return scrollY2;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The new size is passed in directly rather than read back through getWidth.
		computeFitScale(w, h);
		resetEdgeState();
		endOverscroll();
		updateEdgeFlags();
		invalidate();
	}

	public Bitmap getCapture(float targetScale) {
		if(contentView != null){
			// Swaps in targetScale for the capture and restores the old scale and caches in
			// finally, so the on-screen view returns to its earlier state even when allocation
			// fails.
			boolean notChanged = scale == targetScale;
			float oldScale = scale;
			try{
				if(!notChanged){
					scale = targetScale;
					resetEdgeState();
					endOverscroll();
				}
				// Sized to the slide at the temporary scale, with no scroll translation; RGB_565
				// has no alpha channel.
				Bitmap bitmap = Bitmap.createBitmap(contentView.getSlideWidth(),contentView.getSlideHeight(), Bitmap.Config.RGB_565);
				if(bitmap != null){
					Canvas canvas = new Canvas(bitmap);
					contentView.drawContent(canvas);
					return bitmap;
				}
			}catch (OutOfMemoryError error) {
				// After logging, execution falls through to return null.
				Log.w("Lanrobex", "Unable allocate memory to create bitmap!");
			}finally{
				if(!notChanged){
					scale = oldScale;
					resetEdgeState();
					endOverscroll();
				}
			}
		}
		return null;
	}
	private void drawOverlay(Canvas canvas) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(0xffff0000);
		paint.setTextSize(22);
		int h = (int) paint.getTextSize();
		// The first three labels are stacked from the top left on baselines 22, 44 and 66 pixels.
		canvas.drawText(labels[0], 0, h, paint);
		canvas.drawText(labels[1], 0, h + paint.getTextSize(), paint);
		canvas.drawText(labels[2], 0, h + paint.getTextSize() * 2, paint);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xffff0000);
		// 127 is about half opacity for the centred label.
		paint.setAlpha(127);
		paint.setTextSize(26);
		int x = getLeft() + getWidth() / 2;
		int y = getTop() + getHeight() / 2;
		canvas.drawText(labels[3], x, y, paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setColor(0xff000000);
		paint.setTextSize(22);
		h = (int) paint.getTextSize();
		// The last label is right-aligned at the right edge, one text height above the bottom.
		canvas.drawText(labels[4], getRight(), getBottom() - h, paint);
	}

	@Override
	protected void onScaleChanged(float factor) {
		super.onScaleChanged(factor);
		// factor is relative, so a pinch of 1.25 at zoom 2 asks for 2.5, and the listener gets
		// that same value.
		float newScale = scale * factor;
		notifyScale(newScale);
		multiTouchListener.onMultiTouchScaling(newScale);
	}
	/**
	 * 关闭多点触摸的缩放效果功能
	 */
	public void disableMultiTouchScale() {
		multiTouchEnabled = false;
		multiTouchListener = null;
	}

	/**
	 * 开启多点触摸的缩放效果功能
	 */
	public void enableMultiTouchScale(MultiTouchScaleListener listener) {
		// Throws NullPointerException for a null listener, leaving the flag unchanged.
		this.multiTouchListener = Preconditions.checkNotNull(listener);
		multiTouchEnabled = true;
	}

	@Override
	public boolean isMultiTouchEnabled() {
		return multiTouchEnabled;
	}

	public void disableAutoFixScreen() {
		autoFixScreen = false;
		// The result of fitToScreen is ignored, so the full refresh always runs; with auto fit
		// off, the factor is reset to 1.
		fitToScreen();
		resetEdgeState();
		endOverscroll();
		updateEdgeFlags();
		invalidate();
	}

	public void enableAutoFixScreen() {
		autoFixScreen = true;
		fitToScreen();
		resetEdgeState();
		endOverscroll();
		updateEdgeFlags();
		invalidate();
	}

	public boolean isAutoFixScreenEnabled() {
		return autoFixScreen;
	}

	private boolean fitToScreen() {
		return computeFitScale(getWidth(), getHeight());
	}

	private boolean computeFitScale(int viewWidth, int viewHeight) {
		boolean changed = false;
		if (autoFixScreen && contentView != null) {
			float oldFitScale = fitScale;
			int slideWidth = contentView.getActualSlideWidth();
			int slideHeight = contentView.getActualSlideHeight();
			// Uses the actual slide size rather than the scaled one, so the fit factor does not
			// depend on the current zoom. Example: a 1080x1920 view and a 960x540 slide give
			// min(1.125, 3.56) = 1.125, the smaller ratio keeping the whole slide visible.
			fitScale = (float)viewWidth / slideWidth;
			fitScale = Math.min(fitScale, (float) viewHeight / slideHeight);
			if(fitScale != oldFitScale){
				changed = true;
			}
		} else {
			// Returns false here even when the factor was not 1 before.
			fitScale = 1;
		}
		return changed;
	}

	public void setSlideRequestListener(Capability slideRequestListener) {
		this.slideRequestListener = slideRequestListener;
	}

	@Override
	protected boolean canScale(float factor) {
		float newScale = scale * factor;
		// The listener decides whether the resulting zoom is allowed.
		return multiTouchListener.isValidateScaling(newScale);
	}

	@Override
	protected boolean onReleaseAtEnd() {
		// Without a slide request listener, the scroll view's default result is kept.
		return slideRequestListener != null ? slideRequestListener.isActive() : super.onReleaseAtEnd();
	}

	@Override
	protected boolean onReleaseAtStart() {
		return slideRequestListener != null ? slideRequestListener.isReadOnly() : super.onReleaseAtStart();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// handleMultiTouch always returns false, so every event reaches the scroll view's own
		// handling.
		boolean handled = handleMultiTouch(ev);
		if(!handled){
			handled = super.onTouchEvent(ev);
		}
		return handled;
	}
	private boolean handleMultiTouch(MotionEvent ev) {
		if (contentView != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
			float x = ev.getX();
			float y= ev.getY();
			// Maps the touch point back into slide coordinates by inverting the current
			// translation.
			updateMatrix();
			Matrix matrix2 = new Matrix(matrix);
			float[] point = new float[]{x, y};
			matrix2.invert(matrix2);
			matrix2.mapPoints(point);
			
			System.out.println("X:"+point[0]+",Y:"+point[1]);
		}
		return false;
	}

	static {
		try {
			// Each label is Base64 data decoded as UTF-8 when the class loads; a missing UTF-8
			// charset fails class initialisation.
			labels[0] = decodeUtf8(EmptyBuffers.bufferA);
			labels[1] = decodeUtf8(EmptyBuffers.bufferB);
			labels[2] = decodeUtf8(EmptyBuffers.bufferC);
			labels[3] = decodeUtf8(EmptyBuffers.bufferD);
			labels[4] = decodeUtf8(EmptyBuffers.bufferE);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException();
		}
	}

	private static String decodeUtf8(byte[] bytes) throws UnsupportedEncodingException {
		byte[] utf8Bytes = Base64Utils.decode(bytes);
		return new String(utf8Bytes, "UTF-8");
	}
}
