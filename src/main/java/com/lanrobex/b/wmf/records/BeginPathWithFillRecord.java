/*
 * Starts a path bracket on the sink: it resets the clip path, path matrix and current path, marks
 * the path open, then sets the meta region; MoveToRecord and ModifyWorldTransformRecord check
 * isPathOpen to route later drawing.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Matrix;
import android.graphics.Path;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class BeginPathWithFillRecord extends AbstractRecord
{
	public BeginPathWithFillRecord()
	{
		super(EmrRecordType.EMR_BEGINPATH.getValue());
	}

	@Override
	public void attach(GraphicsSink g)
	{
		Path p= new Path();
		// Copies the fill type last set on the sink, as by SetPolyFillModeRecord.
		p.setFillType(g.getFillType());
		g.setClipPath(p);
		g.setPathMatrix(new Matrix());
		g.setPathOpen(true);
		g.setCurrentPath(new Path());
		g.setMetaRegion();
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		
	}

}
