/*
 * Reads a META_SETBKCOLOR record by handing the reader to ShapeData, which consumes the content
 * itself. size is ignored, so ShapeData decides how much is read.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.objects.ShapeData;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ShapeDataRecord extends MetafileRecord {
	private ShapeData data;

	public ShapeDataRecord() {
		super(RecordType.META_SETBKCOLOR.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {
		data = new ShapeData(reader);
	}
}
