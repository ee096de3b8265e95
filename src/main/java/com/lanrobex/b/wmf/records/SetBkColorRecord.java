/*
 * Typed as EMR_SETTEXTCOLOR: reads a color with readColor and sets it as the sink's text color on
 * attach.
 */
package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class SetBkColorRecord extends AbstractRecord
{
	protected int color;

	public SetBkColorRecord()
	{
		super(EmrRecordType.EMR_SETTEXTCOLOR.getValue());
	}
	/**
	 * Builds the record from a known color without reading the stream.
	 */
	public SetBkColorRecord(int color)
	{
		this();
		this.color=color;
	}

	@Override
	public void attach(GraphicsSink g)
	{
		g.setTextColor(color);
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		color = reader.readColor();
	}
	
	@Override
	public String toString()
	{
		// %h prints the hash of the boxed int in hex, and an Integer's hash is its value, so -1
		// prints ffffffff.
		return super.toString() +String.format(" %1$h",color);
	}
}
