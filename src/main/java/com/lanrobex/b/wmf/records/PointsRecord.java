/*
 * Window origin record, read the same way as PointRecord with readPoint(false); attach stores the
 * point as the sink's window origin.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class PointsRecord extends AbstractRecord
{
	protected Point point;

	public PointsRecord()
	{
		super(EmrRecordType.EMR_SETWINDOWORGEX.getValue());
	}
	/**
	 * Constructor for reuse under another record type; point is still filled only by read.
	 */
	public PointsRecord(int type)
	{
		super(type);
	}

	@Override
	public void attach(GraphicsSink g)
	{
		// Sets the window origin. Unlike the extent records, this does not call updateViewport.
		g.setWindowOrigin(point);
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		point = reader.readPoint(false);	
	}
	@Override
	public String toString()
	{
		// Prints both coordinates as decimals, for example " x: 5 y: -3".
		return super.toString() +String.format(" x: %1$d y: %2$d",point.x,point.y );
	}

}
