/*
 * Declares painting onto an Android canvas, OpenGL ES build and draw steps, and a release step.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import android.graphics.Canvas;

import javax.microedition.khronos.opengles.GL10;

public interface ShapeRenderer {
	void paint(Canvas canvas);
	void build(GL10 gl);
	void draw(GL10 gl);
	void release();
}
