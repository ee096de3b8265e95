package com.lanrobex.metafile.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_RESTOREDC: pops the drawing state; a relative value of -n goes back n saved states.
 */
public class RestoreDcRecord extends AbstractRecord {

	private int relative;

	public RestoreDcRecord() {
		super(EmrRecordType.EMR_RESTOREDC.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		int count = relative < 0 ? -relative : 1;
		for (int i = 0; i < count; i++) {
			g.restoreState();
		}
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		relative = reader.readInt();
	}
}
