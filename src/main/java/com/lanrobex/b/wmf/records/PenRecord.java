/*
 * Reads a DibBrush, giving it the full recordSize, and installs it on the sink as the pen; the
 * record type is the literal 94 rather than an EmrRecordType constant.
 */
package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.emf.objects.DibBrush;

import java.io.IOException;

public class PenRecord extends AbstractRecord
{
	private DibBrush brush;
	

	public PenRecord()
	{
		super(94);
	}

	@Override
	public void attach(GraphicsSink g)
	{
		g.setPen(this.brush);
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		brush = new DibBrush();
		brush.read(reader, recordSize);
	}

	@Override
	public String toString()
	{
		return super.toString()+" "+brush.toString();
	}
}
