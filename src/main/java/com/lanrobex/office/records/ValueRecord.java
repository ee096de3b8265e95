package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class ValueRecord extends MetafileRecord {

	private int value;

	public ValueRecord() {
		// Reads one value for record type 0x139 and ignores the content size.
		super(0x139);
	}

	@Override
	public void read(RecordReader p_input, int p_contentSize)
			throws IOException {
		value = p_input.readValue();
	}
}
