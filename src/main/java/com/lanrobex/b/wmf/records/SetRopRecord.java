/*
 * Sets the sink's binary raster op: read converts the int through RasterOp2.fromValue, and attach
 * passes the result to setRop2.
 */
package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.RasterOp2;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class SetRopRecord extends AbstractRecord
{
	protected RasterOp2 rop;

	public SetRopRecord()
	{
		super(EmrRecordType.EMR_SETROP2.getValue());
	}
	/**
	 * Lets subclasses reuse the raster op handling under another record type.
	 */
	public SetRopRecord(int type)
	{
		super(type);
	}

	@Override
	public void attach(GraphicsSink g)
	{
		g.setRop2(rop);
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		rop = RasterOp2.fromValue(reader.readInt());
	}
}
