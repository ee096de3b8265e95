package com.lanrobex.metafile.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_DELETEOBJECT: frees a slot of the object table.
 */
public class DeleteObjectRecord extends AbstractRecord {

	private int index;

	public DeleteObjectRecord() {
		super(EmrRecordType.EMR_DELETEOBJECT.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		g.putObject(index, null);
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		index = reader.readInt();
	}
}
