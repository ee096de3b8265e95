/*
 * Poly fill mode record: the int read from the stream is mapped to an Android Path.FillType and
 * stored on the sink, where MoveToRecord and BeginPathWithFillRecord pick it up for new paths.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Path;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class SetPolyFillModeRecord extends AbstractRecord
{
	protected int mode;

	public SetPolyFillModeRecord()
	{
		super(EmrRecordType.EMR_SETPOLYFILLMODE.getValue());
	}
	public SetPolyFillModeRecord(int mode)
	{
		this();
		this.mode=mode;
	}

	@Override
	public void attach(GraphicsSink g)
	{
		g.setFillType(toFillType(mode));
	}
	
	
	/**
	 * Only 2 gives WINDING; 0, 1 and any other value, negatives included, give EVEN_ODD.
	 */
	protected Path.FillType toFillType(int i)
	{
		switch (i)
		{
		case 0:
			return Path.FillType.EVEN_ODD;
		case 1:
			return Path.FillType.EVEN_ODD;
		case 2:
			return Path.FillType.WINDING;
		default:
			return Path.FillType.EVEN_ODD;
		}
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		mode = reader.readInt();	
	}
	@Override
	public String toString()
	{
		return super.toString() +" mode: "+toFillType(mode);
	}
}
