/*
 * Typed as EMR_CREATEBRUSHINDIRECT: read takes an object table index and a LogBrush, and attach
 * stores the brush in the sink's object slot at that index.
 */
package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.emf.objects.LogBrush;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class FontRecord extends AbstractRecord
{
	/**
	 * Slot in the sink's object table; putObject keys the brush by it.
	 */
	protected int index;
	

	

	protected LogBrush brush;


	public FontRecord()
	{
		super(EmrRecordType.EMR_CREATEBRUSHINDIRECT.getValue());
	}
	
	public FontRecord(int type)
	{
		super(type);
	}

	@Override
	public void attach(GraphicsSink g)
	{
		g.putObject(index,brush);
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		// The index comes before the brush fields in the stream.
		index = reader.readInt();
		brush = new LogBrush();
		brush.read(reader,recordSize);
	}

	@Override
	public String toString()
	{
		return super.toString()+" index "+index+"; "+ brush.toString();
	}
}
