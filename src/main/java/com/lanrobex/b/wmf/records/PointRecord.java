/*
 * Viewport origin record: read takes a point with readPoint(false), and attach passes it to
 * setViewportOrigin without calling updateViewport, unlike ClipRecord's extent change.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class PointRecord extends AbstractRecord
{
	protected Point point;

	public PointRecord()
	{
		super(EmrRecordType.EMR_SETVIEWPORTORGEX.getValue());
	}
	/**
	 * Lets subclasses reuse the point handling for another record type.
	 */
	public PointRecord(int type)
	{
		super(type);
	}

	@Override
	public void attach(GraphicsSink g)
	{
		g.setViewportOrigin(point);
			
		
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
		return super.toString() +" x: "+point.x+" y: "+point.y;
	}
	
	
}
