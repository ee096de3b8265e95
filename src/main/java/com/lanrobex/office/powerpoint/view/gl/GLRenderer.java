/*
 * Callback contract for drawing into the offscreen surface. PixelReader drives the three GL10
 * methods, while onDraw takes an Android Canvas instead.
 */
package com.lanrobex.office.powerpoint.view.gl;

import android.graphics.Canvas;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public interface GLRenderer {

	void onSurfaceCreated(GL10 gl, EGLConfig config);
	void onSurfaceChanged(GL10 gl, int width, int height);
	void onDrawFrame(GL10 gl);
	void onDraw(Canvas canvas);
}
