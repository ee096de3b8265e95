/*
 * Reads a META_SCALEWINDOWEXT record into four private scale values that nothing in this class
 * exposes. The size argument is not checked, so even a shorter record still causes four reads.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class MarginRecord extends MetafileRecord {
	private int yDenom;
	private int yNum;
	private int xDenom;
	private int xNum;

	public MarginRecord() {
		super(RecordType.META_SCALEWINDOWEXT.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {
		// Same yDenom, yNum, xDenom, xNum order as InsetRecord2, only under type 0x410.
		yDenom = reader.readValue();
		yNum = reader.readValue();
		xDenom = reader.readValue();
		xNum = reader.readValue();
	}

}
