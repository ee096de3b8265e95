package com.lanrobex.metafile.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.emf.objects.DibBrush;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * A brush of a device-independent bitmap pattern, put into the object table.
 */
public class DibPatternBrushRecord extends AbstractRecord {

	private int index;
	private DibBrush brush;

	public DibPatternBrushRecord() {
		super(EmrRecordType.EMR_CREATEDIBPATTERNBRUSHPT.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		g.putObject(index, brush);
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		index = reader.readInt();
		brush = new DibBrush();
		brush.read(reader, recordSize - 4);
	}
}
