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
	public void read(RecordReader p_input, int p_contentSize)
			throws IOException {
		bkMode = p_input.readValue();
		// Content larger than two units holds a trailing value that must be consumed to keep the
		// stream aligned.
		if (p_contentSize > 2) {
			// Skip the optional trailing value.
			p_input.readTrailingValue();
		}
	}
}
