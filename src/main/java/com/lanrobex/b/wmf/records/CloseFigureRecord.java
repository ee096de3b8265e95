/*
 * Typed as EMR_STROKEANDFILLPATH: attach fills and then strokes the sink's accumulated path and
 * clears the clip path, while read only consumes a bounds rectangle.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Path;
import android.graphics.Rect;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class CloseFigureRecord extends AbstractRecord
{
	private Rect bounds;

	public CloseFigureRecord()
	{
		super(EmrRecordType.EMR_STROKEANDFILLPATH.getValue());
	}
	

	@Override
	public void attach(GraphicsSink g)
	{
		Path path=g.getPath();
		if (path!=null)
		{
			// Filling first keeps the stroke on top of the fill; with a null path nothing is drawn
			// and the clip path stays.
			g.fillPath(path);
			g.strokePath(path);
			g.setClipPath((Path)null);
		}
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		bounds = reader.readRect();	
	}
	
	
	
	
}
