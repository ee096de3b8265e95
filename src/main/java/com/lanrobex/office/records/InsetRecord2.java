package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class InsetRecord2 extends MetafileRecord {
	private int yDenom;
	private int yNum;
	private int xDenom;
	private int xNum;

	public InsetRecord2() {
		super(RecordType.META_SCALEVIEWPORTEXT.getId());
	}

	@Override
	public void read(RecordReader reader, int size) throws IOException {
		// The scale factors are read yDenom, yNum, xDenom, xNum; RectRecord2 reads its four values in reverse order.
		yDenom = reader.readValue();
		yNum = reader.readValue();
		xDenom = reader.readValue();
		xNum = reader.readValue();
	}
}
