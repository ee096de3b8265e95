package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class SixValueRecord extends MetafileRecord {

	private int left;
	private int top;
	private int right;
	private int bottom;
	private int marginX;
	private int marginY;

	public SixValueRecord() {
		super(RecordType.META_ROUNDRECT.getId());
	}

	@Override
	public void read(RecordReader p_input, int p_contentSize) throws IOException {
		// Six values in fixed order: four edges, then the two margins. Reordering misassigns every
		// field.
		left = p_input.readValue();
		top = p_input.readValue();
		right = p_input.readValue();
		bottom = p_input.readValue();
		marginX = p_input.readValue();
		marginY = p_input.readValue();
	}
}
