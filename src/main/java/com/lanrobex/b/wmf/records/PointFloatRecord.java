/*
 * Angle arc record that stores a center point, an integer radius, and start and sweep angles as
 * floats; it overrides only read, so nothing in this class draws them.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Point;

import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class PointFloatRecord extends AbstractRecord
{
	private Point point;

	private int radius;

	private float startAngle;

	private float sweepAngle;

	public PointFloatRecord()
	{
		super(EmrRecordType.EMR_ANGLEARC.getValue());
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		point = reader.readPoint();
		radius = reader.readInt();
		startAngle = reader.readFloat();
		sweepAngle = reader.readFloat();
	}
}
