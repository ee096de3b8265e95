package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class InsetRecord2 extends MetafileRecord {
	private int left;
	private int top;
	private int right;
	private int bottom;

	public InsetRecord2() {
		super(RecordType.META_SCALEVIEWPORTEXT.getId());
	}

	@Override
	public void read(RecordReader reader, int size) throws IOException {
		// Edges are read left, top, right, bottom, unlike RectRecord2, which reads them reversed.
		left = reader.readValue();
		top = reader.readValue();
		right = reader.readValue();
		bottom = reader.readValue();
	}
}
