package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ScaleRecord2 extends MetafileRecord {

	private int paletteIndex;

	public ScaleRecord2() {
		super(RecordType.META_SELECTPALETTE.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {
		// A single value read into the palette index; the content size is not checked.
		paletteIndex = reader.readValue();
	}
}
