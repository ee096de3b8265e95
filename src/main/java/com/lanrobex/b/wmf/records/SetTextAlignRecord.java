/*
 * Text alignment record: read stores the raw int flags, and attach passes them unchanged to the
 * sink's setTextAlign.
 */
package com.lanrobex.b.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class SetTextAlignRecord extends AbstractRecord
{
	protected int alignment;
	
	/**
	 * Values are bit flags, not distinct codes: three names share 0, TA_CENTER (6) contains
	 * TA_RIGHT's bit 2, and TA_BASELINE (24) contains TA_BOTTOM's 8, so 30 masked with 6 gives
	 * center and masked with 24 gives baseline.
	 */
	public enum TextAlign
	{
		TA_LEFT(0),
		TA_TOP(0),
		TA_NOUPDATECP(0),
		TA_UPDATECP(1),
		TA_RIGHT(2),
		TA_CENTER(6),
		TA_BOTTOM(8),
		TA_BASELINE(24);
		
		private int value;
		
		TextAlign(int value)
		{
			this.value=value;
		}

		public int getValue()
		{
			return value;
		}
	}

	public SetTextAlignRecord()
	{
		super(EmrRecordType.EMR_SETTEXTALIGN.getValue());
	}
	public SetTextAlignRecord(int value)
	{
		this();
		alignment=value;
	}

	@Override
	public void attach(GraphicsSink g)
	{
		g.setTextAlign(alignment);
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
				alignment=reader.readInt();
	}
	
	@Override
	public String toString()
	{
		return super.toString() +String.format(" %1$h",alignment);
	}

}
