// Stand-in for ImageViewTouch (it.sephiroth.android.library.imagezoom), in the older modified
// release its callers use: no release on Maven Central (1.0.5 to 2.3.0) has setFitToScreen or the
// setImageBitmap with a rotation. An image view that shows a
// bitmap rotated and fitted to the view, keeps a display matrix, and zooms with two fingers up to
// the given maximum.
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

public class ImageViewTouch extends ImageView {
	private final Matrix baseMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private boolean fitToScreen;
	private float maxZoom = 3f;
	private int rotation;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float current = getValue(displayMatrix, Matrix.MSCALE_X);
				float factor = detector.getScaleFactor();
				float target = Math.max(1f, Math.min(maxZoom, current * factor));
				displayMatrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
	}

	public void setFitToScreen(boolean fitToScreen) {
		this.fitToScreen = fitToScreen;
		requestLayout();
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap, true, null, maxZoom, 0);
	}

	/**
	 * Shows the bitmap turned by rotation degrees; reset drops the zoom, otherwise matrix (when
	 * given) is the zoom to keep.
	 */
	public void setImageBitmap(Bitmap bitmap, boolean reset, Matrix matrix, float maxZoom, int rotation) {
		this.maxZoom = maxZoom;
		this.rotation = rotation;
		super.setImageDrawable(bitmap == null ? null : new FastBitmapDrawable(bitmap));
		if (reset || matrix == null) {
			displayMatrix.reset();
		} else {
			displayMatrix.set(matrix);
		}
		updateBaseMatrix();
		applyMatrix();
	}

	/** Removes the image. */
	public void clear() {
		super.setImageDrawable(null);
		displayMatrix.reset();
		baseMatrix.reset();
		applyMatrix();
	}

	/** The zoom and pan applied on top of the fitted image. */
	public Matrix getDisplayMatrix() {
		return new Matrix(displayMatrix);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			updateBaseMatrix();
			applyMatrix();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		return true;
	}

	private void updateBaseMatrix() {
		baseMatrix.reset();
		if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float w = getDrawable().getIntrinsicWidth();
		float h = getDrawable().getIntrinsicHeight();
		baseMatrix.postRotate(rotation, w / 2, h / 2);
		RectF bounds = new RectF(0, 0, w, h);
		baseMatrix.mapRect(bounds);
		baseMatrix.postTranslate(-bounds.left, -bounds.top);
		float scale = Math.min(getWidth() / bounds.width(), getHeight() / bounds.height());
		if (!fitToScreen) {
			scale = Math.min(scale, 1f);
		}
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((getWidth() - bounds.width() * scale) / 2, (getHeight() - bounds.height() * scale) / 2);
	}

	private void applyMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(displayMatrix);
		setImageMatrix(drawMatrix);
	}

	private static float getValue(Matrix matrix, int index) {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[index];
	}
}
