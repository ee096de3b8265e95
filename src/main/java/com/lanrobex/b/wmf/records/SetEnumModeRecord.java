/*
 * Map mode record: read converts the stored int through MapMode.fromValue, and attach passes the
 * enum to the sink's setMapMode; the protected constructor lets subclasses reuse this with another
 * record type.
 */
package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.MapMode;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class SetEnumModeRecord extends AbstractRecord
{
	protected MapMode mode;
	
	public SetEnumModeRecord()
	{
		super(EmrRecordType.EMR_SETMAPMODE.getValue());
	}
	protected SetEnumModeRecord(int type)
	{
		super(type);
	}

	@Override
	public void attach(GraphicsSink g)
	{
		g.setMapMode(mode);
			
		
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		mode=MapMode.fromValue(reader.readInt());	
	}
	@Override
	public String toString()
	{
		return super.toString() +" mode: "+mode.name();
	}
}
