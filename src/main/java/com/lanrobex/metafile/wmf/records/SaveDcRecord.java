package com.lanrobex.metafile.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_SAVEDC: pushes the drawing state.
 */
public class SaveDcRecord extends AbstractRecord {

	public SaveDcRecord() {
		super(EmrRecordType.EMR_SAVEDC.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		g.pushState();
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
	}
}
