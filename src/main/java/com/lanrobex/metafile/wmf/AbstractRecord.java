/*
 * Base of WMF records: toString gives the class's simple name, and read must consume the record's
 * data from the reader.
 */
package com.lanrobex.metafile.wmf;

import com.lanrobex.b.a.Record;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

abstract public class AbstractRecord extends Record {

	protected AbstractRecord(int type) {
		super(type);
	}

	@Override
	public String toString() {
		return getTypeName();
	}

	/**
	 * dataSize is the record size minus its 8 header bytes, as WmfReader passes it.
	 */
	public abstract void read(RecordReader record, int dataSize)
			throws IOException;
}
