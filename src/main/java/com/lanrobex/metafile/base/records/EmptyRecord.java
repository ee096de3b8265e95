package com.lanrobex.metafile.base.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

/**
 * A WMF record without parameters.
 */
public class EmptyRecord extends MetafileRecord {

	public EmptyRecord(int id) {
		super(id);
	}

	@Override
	public void read(RecordReader reader, int size) throws IOException {
	}
}
