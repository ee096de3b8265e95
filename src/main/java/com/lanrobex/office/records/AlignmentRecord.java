/*
 * Reads a META_SETROP2 record. The raster operation is mapped through RasterOp2.fromValue into the
 * inherited rop2, and a further value is read into level only when size is above 2.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.base.records.AlignmentValueRecord;
import com.lanrobex.metafile.RasterOp2;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class AlignmentRecord extends AlignmentValueRecord {

	private int level;

	public AlignmentRecord() {
		super(RecordType.META_SETROP2.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {
		rop2 = RasterOp2.fromValue(reader.readValue());
		if (size > 2) {
			level = reader.readTrailingValue();
		}
	}
}
