/*
 * Reads a META_RESIZEPALETTE record as a single value into the private value field; size is not
 * checked, so any longer content stays unread.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ValueRecord extends MetafileRecord {

	private int value;

	public ValueRecord() {
		super(RecordType.META_RESIZEPALETTE.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {
		value = reader.readValue();
	}
}
