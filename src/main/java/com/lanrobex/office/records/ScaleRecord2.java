package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class ScaleRecord2 extends MetafileRecord {

	private int scale;

	public ScaleRecord2() {
		super(0x234);
	}

	@Override
	public void read(RecordReader p_input, int p_contentSize)
			throws IOException {
		// A single value read into the scale; the content size is not checked.
		scale = p_input.readValue();
	}
}
