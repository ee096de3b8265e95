package com.lanrobex.office.records;

import com.lanrobex.metafile.base.records.ColorValueRecord;
import com.lanrobex.metafile.MapMode;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ColorRefRecord extends ColorValueRecord {

	public ColorRefRecord() {
		super(RecordType.META_SETMAPMODE.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {
		// The raw value is mapped through MapMode.fromValue before it is stored in the inherited
		// mapMode field.
		mapMode = MapMode.fromValue(reader.readValue());
	}
}
