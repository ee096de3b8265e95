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
	public void read(RecordReader p_input, int p_contentSize) throws IOException {
		// Edges are read left, top, right, bottom, unlike RectRecord2, which reads them reversed.
		left = p_input.readValue();
		top = p_input.readValue();
		right = p_input.readValue();
		bottom = p_input.readValue();
	}
}
