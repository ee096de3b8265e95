package com.lanrobex.office.powerpoint;

/**
 * Told about pinch zooming in a PresentationView: asked whether a new scale may be taken, and
 * told the scale taken.
 */
public interface MultiTouchScaleListener {
	void onMultiTouchScaling(float scale);

	boolean isValidateScaling(float scale);
}
