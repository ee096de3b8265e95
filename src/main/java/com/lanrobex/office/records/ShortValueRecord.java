/*
 * Reads a META_RESTOREDC record as one value, taken with readShort rather than readValue, into
 * savedDc; size is not checked.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.base.records.SignedValueRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ShortValueRecord extends SignedValueRecord {

	private int savedDc;

	public ShortValueRecord() {
		super(RecordType.META_RESTOREDC.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {
		savedDc = reader.readShort();
	}
}
