/*
 * A CanvasRenderer built with null reader and options that also holds a clip rectangle and a
 * matrix, the type GraphicsSink.saveState returns.
 */
package com.lanrobex.b.a;

import android.graphics.Matrix;
import android.graphics.Rect;

public class RenderState extends CanvasRenderer {

	public RenderState() {
		super(null, null);
	}

	private Rect clipRect;
	private Matrix matrix;

	public Rect getClipBounds() {
		return clipRect;
	}

	public Matrix getMatrix() {
		return matrix;
	}

	public void setClipBounds(Rect rect) {
		clipRect = rect;
	}

	public void setMatrix(Matrix matrix) {
		this.matrix = matrix;
	}
}
