package com.lanrobex.metafile.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.emf.objects.LogPen;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_CREATEPEN: puts a pen into the object table.
 */
public class CreatePenRecord extends AbstractRecord {

	private int index;
	private LogPen pen;

	public CreatePenRecord() {
		super(EmrRecordType.EMR_CREATEPEN.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		g.putObject(index, pen);
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		index = reader.readInt();
		pen = new LogPen();
		pen.read(reader, recordSize - 4);
	}
}
