/*
 * Arc record read like ArcRecord but built with Path.arcTo; attach strokes the arc through the
 * sink as a shape of its own.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.drawing.shape.ArcShape;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class ArcToRecord extends ArcShape
{
	public ArcToRecord()
	{
		super(EmrRecordType.EMR_ARCTO.getValue(),null,null,null);
	}

	@Override
	public void attach(GraphicsSink g)
	{
		float[] angles=computeAngles(g);
		// The path is new here, so arcTo has no earlier point in it to connect to, and no figure
		// from earlier records joins the arc.
		Path path = new Path();
		path.arcTo(bounds, (float) Math.toDegrees(angles[0]),(float) Math.toDegrees(angles[1]));
		g.strokePath(path);
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		setArc(new RectF(reader.readRect()), reader.readPoint(),reader.readPoint());
	}

}
