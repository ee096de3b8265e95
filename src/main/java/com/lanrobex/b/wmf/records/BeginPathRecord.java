/*
 * Carries the EMR_SETMETARGN type value, reads no payload, and on attach only asks the sink to set
 * its meta region.
 */
package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class BeginPathRecord extends AbstractRecord
{
	public BeginPathRecord()
	{
		super(EmrRecordType.EMR_SETMETARGN.getValue());
	}

	@Override
	public void attach(GraphicsSink g)
	{
		g.setMetaRegion();
	}

	/**
	 * Empty body: no bytes are consumed.
	 */
	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		
	}
	
	
}
