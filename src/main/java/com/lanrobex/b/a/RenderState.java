package com.lanrobex.b.a;

import android.graphics.Matrix;
import android.graphics.Rect;

public class RenderState extends CanvasRenderer {

	public RenderState() {
		super(null, null);
	}

	private Rect clipRect;
	private Matrix matrix;

	public Rect nextObjectIndex() {
		return clipRect;
	}

	public Matrix adjustStrokeWidth() {
		return matrix;
	}

	public void applyWindowRect(Rect rect) {
		clipRect = rect;
	}

	public void setStoredMatrix(Matrix matrix) {
		this.matrix = matrix;
	}
}
