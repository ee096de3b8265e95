/*
 * World transform record: read lets MatrixShape read its part and then fills the inherited matrix
 * from the stream, and attach installs it through applyMatrix, the same call
 * ModifyWorldTransformRecord uses for its set mode.
 */
package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.drawing.shape.MatrixShape;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class PathRecord extends MatrixShape
{
	
	public PathRecord()
	{
		super(EmrRecordType.EMR_SETWORLDTRANSFORM.getValue());
	}

	@Override
	public void attach(GraphicsSink g)
	{
		applyMatrix(g);
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		super.read(reader, recordSize);
		reader.fillMatrix(matrix);
	}
	
	@Override
	public String toString()
	{
		return super.toString()+"|"+matrix.toShortString();
	}
}
