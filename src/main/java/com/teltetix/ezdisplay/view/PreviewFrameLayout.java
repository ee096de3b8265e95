/*
 * Measures itself to the largest box with a fixed aspect ratio that fits the offered size, padding
 * excluded. The default ratio is 4:3, inverted in portrait. Size changes are reported to an
 * optional listener.
 */
package com.teltetix.ezdisplay.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PreviewFrameLayout extends RelativeLayout {
	
	public PreviewFrameLayout(android.content.Context context, AttributeSet attrs) {
		super(context, attrs);
		setAspectRatio(4.0 / 3.0);
	}
	
	/**
	 * The ratio is width over height and must be positive. In portrait, orientation is read at
	 * call time, so 4/3 becomes 0.75. A relayout is requested only when the stored ratio changes.
	 */
	public void setAspectRatio(double ratio) {
		if (ratio <= 0.0) throw new IllegalArgumentException();
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			ratio = 1.0/ratio;
		}
		
		if (aspectRatio != ratio) {
			aspectRatio = ratio;
			requestLayout();
		}
	}
	
	private double aspectRatio;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int previewWidth = MeasureSpec.getSize(widthMeasureSpec);
		int previewHeight = MeasureSpec.getSize(heightMeasureSpec);
		
		// Get the padding of the border background.
		int hPadding = getPaddingLeft() + getPaddingRight();
		int vPadding = getPaddingTop() + getPaddingBottom();
		
		// Resize the preview frame with correct aspect ratio.
		previewWidth -= hPadding;
		previewHeight -= vPadding;
		
		// With 1000x600 and a ratio of 4/3, 600*1.333 is 800, which is less than 1000, so the
		// width becomes 800. With 600x1000, the height becomes 600/1.333 rounded, which is 450.
		// Both sizes are then forced EXACTLY.
		boolean widthLonger = previewWidth > previewHeight*aspectRatio;
		if (widthLonger) {
			previewWidth = (int)(previewHeight*aspectRatio + 0.5);
		} else {
			previewHeight = (int)(previewWidth/aspectRatio + 0.5);
		}
		
		// Add the padding of the border.
		previewWidth += hPadding;
		previewHeight += vPadding;
		
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(previewWidth, MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(previewHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
    public interface SizeChangedListener {
        public void onSizeChanged(int w, int h);
    }

    private SizeChangedListener sizeChangedListener;

    public void setOnSizeChangedListener(SizeChangedListener l) {
        this.sizeChangedListener = l;
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	if (sizeChangedListener != null) {
    		sizeChangedListener.onSizeChanged(w, h);
    	}
    }
}
