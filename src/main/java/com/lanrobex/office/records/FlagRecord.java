/*
 * Reads a META_SETBKMODE record. The mode goes into the inherited bkMode, and a following value,
 * present when size exceeds 2, is read and dropped.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.base.records.FlagValueRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class FlagRecord extends FlagValueRecord {

	public FlagRecord() {
		super(RecordType.META_SETBKMODE.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {
		bkMode = reader.readValue();
		if (size > 2) {
			// Skip the optional trailing value.
			reader.readTrailingValue();
		}
	}
}
