/*
 * Record that reads a transform matrix and applies it to the renderer before its drawing.
 */
package com.lanrobex.drawing.shape;

import android.graphics.Matrix;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;

import java.io.IOException;

public abstract class MatrixShape extends AbstractRecord {
	protected Matrix matrix;

	public MatrixShape(int type) {
		super(type);
	}

	@Override
	public void read(RecordReader in, int size) throws IOException {
		matrix = in.readMatrix();
	}
	
	/**
	 * With no renderer transform, the state is saved and the matrix is pre-concatenated so it acts
	 * on coordinates before the existing canvas transform. Otherwise the renderer's applyTransform
	 * does the work.
	 */
	protected void applyMatrix(GraphicsSink renderer) {
		if (renderer.getTransform() == null) {
			renderer.saveState();
			// Canvas.getMatrix returns a copy, so the changed matrix must be written back with
			// setMatrix.
			Matrix m = renderer.getCanvas().getMatrix();
			m.preConcat(matrix);
			renderer.getCanvas().setMatrix(m);
		} else {
			renderer.applyTransform(matrix);
		}
	}
}
