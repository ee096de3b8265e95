package com.lanrobex.office.records;

import com.lanrobex.metafile.base.records.EmptyRecord;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class NoOpRecord2 extends EmptyRecord {

	public NoOpRecord2() {
		super(30);
	}

	@Override
	public void read(RecordReader p_input, int p_contentSize) throws IOException {
		// Do nothing.
	}
}
