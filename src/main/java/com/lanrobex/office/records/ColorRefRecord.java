package com.lanrobex.office.records;

import com.lanrobex.metafile.base.records.ColorValueRecord;
import com.lanrobex.metafile.base.types.Colors;
import com.lanrobex.metafile.io.RecordReader;

import java.io.IOException;

public class ColorRefRecord extends ColorValueRecord {

	public ColorRefRecord() {
		super(0x103);
	}

	@Override
	public void read(RecordReader p_input, int p_contentSize)
			throws IOException {
		// The raw value is mapped through Colors.fromValue before it is stored in the inherited
		// color field.
		color = Colors.fromValue(p_input.readValue());
	}
}
