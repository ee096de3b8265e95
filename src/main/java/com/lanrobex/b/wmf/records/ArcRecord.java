/*
 * Stroke-only arc record: read loads a bounding rectangle and two points into ArcShape, and attach
 * turns the angles ArcShape computes into an open arc in a fresh Path.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.drawing.shape.ArcShape;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class ArcRecord extends ArcShape
{
	public ArcRecord()
	{
		super(EmrRecordType.EMR_ARC.getValue(),null,null,null);
	}
	
	/**
	 * Lets subclasses reuse the arc drawing with another record type and preset geometry.
	 */
	protected ArcRecord(int type,  RectF rectf, Point arcStart, Point arcEnd)
	{
		super(type, rectf, arcStart,arcEnd);
	}
	
	@Override
	public void attach(GraphicsSink g)
	{
		// angles[0] is the start and angles[1] the sweep, in radians; Path.addArc takes degrees.
		// addArc begins a new contour.
		float[] angles=computeAngles(g);
		Path path = new Path();
		path.addArc(bounds,(float) Math.toDegrees(angles[0]),(float) Math.toDegrees(angles[1]));
		g.strokePath(path);
	}
	
	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		// Java evaluates the arguments left to right, so the stream is read as rectangle, then
		// start point, then end point.
		setArc(new RectF(reader.readRect()),reader.readPoint(),reader.readPoint());
	}

}
