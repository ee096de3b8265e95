/*
 * Typed as EMR_SETARCDIRECTION: reads one int and, on attach, hands it to the sink's
 * setArcDirection exactly as read.
 */
package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class SetBkModeRecord extends AbstractRecord
{
	private int mode;
	

	public SetBkModeRecord()
	{
		super(EmrRecordType.EMR_SETARCDIRECTION.getValue());
	}


	@Override
	public void attach(GraphicsSink g)
	{
		g.setArcDirection(mode);
			
		
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		mode = reader.readInt();
	}
	
	
}
