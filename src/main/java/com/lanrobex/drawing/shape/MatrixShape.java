package com.lanrobex.drawing.shape;

import android.graphics.Matrix;

import com.lanrobex.drawing.core.Renderer;
import com.lanrobex.drawing.io.RecordReader;
import com.lanrobex.drawing.record.Record;

import java.io.IOException;

public abstract class MatrixShape extends Record {
	protected Matrix matrix;

	public MatrixShape(int type) {
		super(type);
	}

	@Override
	public void read(RecordReader in, int size) throws IOException {
		matrix = in.readMatrix();
	}
	
	protected void applyMatrix(Renderer renderer) {
		if (renderer.getTransform() == null) {
			renderer.saveState();
			Matrix m = renderer.getCanvas().getMatrix();
			m.preConcat(matrix);
			renderer.getCanvas().setMatrix(m);
		} else {
			renderer.applyTransform(matrix);
		}
	}
}
