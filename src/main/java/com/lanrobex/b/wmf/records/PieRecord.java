/*
 * Typed as EMR_CHORD: reads the same rectangle and two points as ArcRecord, then draws the arc
 * closed by a straight line back to its start, so the shape is a segment cut off by a chord rather
 * than a wedge to the center.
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

public class PieRecord extends ArcShape
{
	public PieRecord()
	{
		super(EmrRecordType.EMR_CHORD.getValue(), null,null,null);
	}
	
	protected PieRecord(int type,  RectF rectf, Point arcStart, Point arcEnd)
	{
		super(type,rectf,arcStart,arcEnd);
	}

	@Override
	public void attach(GraphicsSink g)
	{
		float[] angles=computeAngles(g);
		Path path = new Path();	
		path.addArc(bounds,(float) Math.toDegrees(angles[0]),(float) Math.toDegrees(angles[1]));
		// close adds the straight segment from the arc's end back to its start.
		path.close();
		g.drawPath(path, false);
	}


	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		setArc(new RectF(reader.readRect()),reader.readPoint(), reader.readPoint());
	}
	
}
