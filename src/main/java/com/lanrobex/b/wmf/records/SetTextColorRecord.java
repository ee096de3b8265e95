/*
 * Typed as EMR_SETBKCOLOR: reads a color with readColor and sets it as the sink's background color
 * on attach.
 */
package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class SetTextColorRecord extends AbstractRecord
{
	private int color;

	public SetTextColorRecord()
	{
		super(EmrRecordType.EMR_SETBKCOLOR.getValue());
	}

	
	

	@Override
	public void attach(GraphicsSink g)
	{
		g.setBkColor(color);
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
		// Prints the color in hex through %h, so 255 gives " color ff".
		return super.toString() +" color " +String.format("%1$h",color);
	}
	
	
	
}
