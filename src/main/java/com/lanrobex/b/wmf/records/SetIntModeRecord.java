/*
 * Typed as EMR_SETBKMODE: keeps the mode as the raw int read from the stream and passes it to the
 * sink's setBkMode on attach; the int constructor lets subclasses choose another record type.
 */
package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class SetIntModeRecord extends AbstractRecord
{
	protected int mode;
	
	public SetIntModeRecord()
	{
		super(EmrRecordType.EMR_SETBKMODE.getValue());
	}
	public SetIntModeRecord(int type)
	{
		super(type);
	}

	@Override
	public void attach(GraphicsSink g)
	{
		g.setBkMode(mode);
			
		
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		this.mode = reader.readInt();	
	}
	@Override
	public String toString()
	{
		return super.toString() +" mode " +mode;
	}
	
}
