/*
 * Applies the matrix held by MatrixShape to the sink according to a mode read after the matrix
 * data. Identity resets, left and right multiply concatenate on either side, and set replaces
 * through applyMatrix. Most cases act on path state when a path is active and on the canvas matrix
 * otherwise.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Matrix;
import android.util.Log;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.drawing.shape.MatrixShape;
import com.lanrobex.metafile.wmf.types.WorldTransformMode;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class ModifyWorldTransformRecord extends MatrixShape
{
	private WorldTransformMode mode;

	public ModifyWorldTransformRecord()
	{
		super(EmrRecordType.EMR_MODIFYWORLDTRANSFORM.getValue());
	}

	@Override
	public void attach(GraphicsSink g)
	{
		if (mode == WorldTransformMode.MWT_IDENTITY)
		{
			if (g.getPath()!= null)
				g.setPathMatrix(new Matrix());
			else
				g.updateViewport();
		}
		else
		{
			if (mode == WorldTransformMode.MWT_LEFTMULTIPLY)
			{
				// With existing transform M and record matrix R, preConcat makes M times R, so R
				// acts on points first; Canvas.concat also preconcatenates, so both branches give
				// the same order.
				if (g.isPathOpen() && g.getTransform()!=null)
					g.getTransform().preConcat(matrix);
				else
					g.getCanvas().concat(matrix);
			}
			else
			{
				if (mode == WorldTransformMode.MWT_RIGHTMULTIPLY)
				{
					if (g.getPath()!=null)
					{
						g.getTransform().postConcat(matrix);
					}
					else
					{
						// getMatrix returns a copy, so the product must be written back with
						// setMatrix; postConcat makes R act after the existing transform.
						Matrix m = g.getCanvas().getMatrix();
						boolean value = m.postConcat(matrix);
						g.getCanvas().setMatrix(m);

						if (value == false)
						{
							Log.w("RENDER", "could not post concat on " + getType());
						}
					}
				}
				else
				{
					if (mode == WorldTransformMode.MWT_SET)
					{
						applyMatrix(g);
					}
					else
					{
						Log.w("ModifyWorldTransform", "unknown!!2");
					}
				}
			}
		}
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		super.read(reader, recordSize);

		// The mode int follows whatever MatrixShape.read consumed.
		mode = WorldTransformMode.fromValue(reader.readInt());
	}

	@Override
	public String toString()
	{
		return super.toString() + "|" + matrix.toShortString() + " mode: " + mode.name();
	}
}
