/*
 * Represents a META_SAVEDC record, which carries no content here: read consumes nothing and leaves
 * the reader where it was.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.base.records.EmptyRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class NoOpRecord2 extends EmptyRecord {

	public NoOpRecord2() {
		super(RecordType.META_SAVEDC.getId());
	}

	@Override
	public void read(RecordReader reader, int size) throws IOException {
		// Do nothing.
	}
}
