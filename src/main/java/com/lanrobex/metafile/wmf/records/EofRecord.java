package com.lanrobex.metafile.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.render.EndMarker;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_EOF: the last record; its palette entries are not used.
 */
public class EofRecord extends AbstractRecord implements EndMarker {

	public EofRecord() {
		super(EmrRecordType.EMR_EOF.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		reader.skip(recordSize);
	}
}
