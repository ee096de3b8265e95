/*
 * Typed as EMR_STROKEPATH: attach passes the sink's path to fillPath with true as the second
 * argument, then clears the clip path; read only consumes a bounds rectangle.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Path;
import android.graphics.Rect;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class FillPathRecord extends AbstractRecord
{
	private Rect bounds;

	public FillPathRecord()
	{
		super(EmrRecordType.EMR_STROKEPATH.getValue());
	}
	

	@Override
	public void attach(GraphicsSink g)
	{
		g.fillPath(g.getPath(),true);
		g.setClipPath((Path) null);
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		// Consumed so the next record starts at the right offset.
		bounds = reader.readRect();	
	}
	
	
	
	
}
