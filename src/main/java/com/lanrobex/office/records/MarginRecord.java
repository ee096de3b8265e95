package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class MarginRecord extends MetafileRecord {
	private int left;
	private int top;
	private int right;
	private int bottom;

	public MarginRecord() {
		super(RecordType.META_SCALEWINDOWEXT.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {
		// Same left, top, right, bottom order as InsetRecord2, only under type 0x410.
		left = reader.readValue();
		top = reader.readValue();
		right = reader.readValue();
		bottom = reader.readValue();
	}

}
