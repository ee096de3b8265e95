package com.lanrobex.drawing.wmf;

import com.lanrobex.drawing.core.BaseMetafileReader;
import com.lanrobex.drawing.core.HeaderInfo;
import com.lanrobex.drawing.core.MetaRecord;
import com.lanrobex.drawing.core.ObjectRecord;
import com.lanrobex.drawing.core.RecordHeader;
import com.lanrobex.drawing.record.Record;
import com.lanrobex.drawing.wmf.gdi.ObjectRegistry;

import java.io.IOException;
import java.io.InputStream;

public class MetafileReader extends BaseMetafileReader {
	private MetafileHeader header;
	private boolean emptyHeader = false;
	private RecordFactory shapeFactory = new RecordFactory();

	public MetafileReader(InputStream in) {
		this(in, true);
	}

	public MetafileReader(InputStream in, boolean align) {
		super(in, align);
	}

	public MetafileHeader getHeader() throws IOException {
		if (header == null) {
			header = new MetafileHeader(this, emptyHeader);
		}
		return header;
	}

	public Record readShape() throws IOException {
		recordHeader = readShapeHeader();
		Record shape = null;

		if (recordHeader != null) {
			int size = (int) recordHeader.getSize();
			shape = shapeFactory.create(recordHeader.getFunction());
			if (shape instanceof ObjectRecord) {
				ObjectRegistry.register(recordHeader.getFunction());
			}
			long count = this.position;
			shape.read(this, size);
			skipToRecordEnd(count, recordHeader);
		}

		return shape;
	}

	protected RecordHeader readShapeHeader() throws IOException {
		// record size is stored in 16-bit words
		long size = readInt32() * 2;
		int functionCode = readWord();
		if (functionCode != -1) {
			return new RecordHeader(functionCode, size - 6);
		}
		return null;
	}

	@Override
	public MetaRecord readRecord() throws IOException {
		return readShape();
	}

	@Override
	public HeaderInfo readHeader() throws IOException {
		return getHeader();
	}

	public void setEmptyHeader(boolean emptyHeader) {
		this.emptyHeader  = emptyHeader;
	}
}
