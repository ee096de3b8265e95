/*
 * Callback for a resize, receiving the new and previous width and height.
 */
package com.lanrobex.sdk.view.excel;

public interface SizeChangeCallback {

	public void onLayoutSizeChanged(int w, int h, int oldw, int oldh);

}
