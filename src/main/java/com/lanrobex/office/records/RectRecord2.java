/*
 * Reads a META_RECTANGLE record into the inherited rect.
 */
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
	public void read(RecordReader reader, int remainingLength) throws IOException {
		int bottom = reader.readValue();
		int right = reader.readValue();
		int top = reader.readValue();
		int left = reader.readValue();

		// Values arrive bottom, right, top, left; read as 100,200,10,20, they give
		// Rect(20,10,200,100).
		rect = new Rect(left, top, right, bottom);
	}
}
