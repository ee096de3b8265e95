/*
 * Starts a new figure at a point. Outside a path bracket the previous figure is stroked at once
 * and the new Path takes the sink's fill type. Inside a bracket the previous figure is appended to
 * the sink's path, where EndPathRecord and the fill and stroke records later use it.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class MoveToRecord extends AbstractRecord
{

	protected Point point;

	public MoveToRecord()
	{
		super(EmrRecordType.EMR_MOVETOEX.getValue());
	}

	public MoveToRecord(int type)
	{
		super(type);
	}

	@Override
	public void attach(GraphicsSink g)
	{
		Path old = null;
		if (g.isPathOpen() == false)
		{
			old = g.getCurrentPath();
			if (old != null)
			{
				// For example, a move to (10, 20) after a drawn figure strokes that figure now,
				// then begins a fresh path at (10, 20).
				g.strokePath(old);
			}
			Path p2 = new Path();
			p2.setFillType(g.getFillType());
			p2.moveTo(point.x, point.y);
			g.setCurrentPath(p2);
			
		}
		else
		{
			// inside a path bracket the previous figure is added to the current path
			old = g.getCurrentPath();
			if (old != null)
			{
				g.getPath().addPath(old);
			}
			// Unlike the branch above, this path keeps Path's default fill type.
			Path p2 = new Path();
			p2.moveTo(point.x, point.y);
			g.setCurrentPath(p2);
		}
		
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		point = reader.readPoint();
	}

	@Override
	public String toString()
	{
		return super.toString() + "  " + point.toString();
	}
}
