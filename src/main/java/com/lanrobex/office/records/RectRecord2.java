package com.lanrobex.office.records;

import android.graphics.Rect;

import com.lanrobex.metafile.base.records.RectangleRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class RectRecord2 extends RectangleRecord {

	public RectRecord2() {
		super(RecordType.META_RECTANGLE.getId());
	}

	@Override
	public void read(RecordReader p_input, int remainingLength) throws IOException {
		// Fields are stored bottom, right, top, left; the reads must stay in this order or the
		// rectangle comes out transposed.
		int bottom = p_input.readValue();
		int right = p_input.readValue();
		int top = p_input.readValue();
		int left = p_input.readValue();

		rect = new Rect(left, top, right, bottom);
	}
}
