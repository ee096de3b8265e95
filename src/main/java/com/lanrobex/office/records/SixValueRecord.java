/*
 * Reads a META_ROUNDRECT record as six values in the order left, top, right, bottom, marginX,
 * marginY. This is the reverse of the bottom-first order RectRecord2 uses for its four values, and
 * size is not checked.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class SixValueRecord extends MetafileRecord {

	private int left;
	private int top;
	private int right;
	private int bottom;
	private int marginX;
	private int marginY;

	public SixValueRecord() {
		super(RecordType.META_ROUNDRECT.getId());
	}

	@Override
	public void read(RecordReader reader, int size) throws IOException {
		left = reader.readValue();
		top = reader.readValue();
		right = reader.readValue();
		bottom = reader.readValue();
		marginX = reader.readValue();
		marginY = reader.readValue();
	}
}
