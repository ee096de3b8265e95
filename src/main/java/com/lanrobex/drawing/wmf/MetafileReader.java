/*
 * Reads WMF records from a stream. getHeader parses the file header once and caches it. readShape
 * then reads each record header, builds the record through RecordFactory, lets it read its payload
 * and checks that it stopped where the header said. Because the header is built only once,
 * setEmptyHeader must be called before the first getHeader to have any effect.
 */
package com.lanrobex.drawing.wmf;

import android.graphics.Point;

import com.lanrobex.b.a.AbstractRecordReader;
import com.lanrobex.b.a.FileHeader;
import com.lanrobex.drawing.core.ObjectRecord;
import com.lanrobex.b.a.RecordHeader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.drawing.wmf.gdi.ObjectRegistry;

import java.io.IOException;
import java.io.InputStream;

public class MetafileReader extends AbstractRecordReader {
	private MetafileHeader header;
	private boolean emptyHeader = false;
	private RecordFactory shapeFactory = new RecordFactory();

	/**
	 * Uses aligned reading by default.
	 */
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

	public AbstractRecord readShape() throws IOException {
		// A null header means no record is built, and readShape returns null.
		recordHeader = readShapeHeader();
		AbstractRecord shape = null;

		if (recordHeader != null) {
			int size = (int) recordHeader.getSize();
			shape = shapeFactory.create(recordHeader.getType());
			// Object-creating record types are registered in ObjectRegistry before the record
			// reads its payload.
			if (shape instanceof ObjectRecord) {
				ObjectRegistry.register(recordHeader.getType());
			}
			// The stream position before the payload is kept so checkRecordEnd can compare what
			// read consumed against the header's size.
			long count = this.position;
			shape.read(this, size);
			checkRecordEnd(count, recordHeader);
		}

		return shape;
	}

	protected RecordHeader readShapeHeader() throws IOException {
		// record size is stored in 16-bit words
		long size = readInt32() * 2;
		int functionCode = readWord();
		// A function word reading as -1 yields no header, which ends record reading in readShape.
		if (functionCode != -1) {
			// The payload excludes the 6 header bytes. Example: a stored size of 5 words gives 10
			// bytes and a payload of 4.
			return new RecordHeader(functionCode, size - 6);
		}
		return null;
	}

	@Override
	public AbstractRecord readRecord() throws IOException {
		return readShape();
	}

	@Override
	public FileHeader getFileHeader() throws IOException {
		return getHeader();
	}

	/**
	 * Affects only a header that getHeader has not built yet.
	 */
	public void setEmptyHeader(boolean emptyHeader) {
		this.emptyHeader  = emptyHeader;
	}

	/**
	 * The points of WMF records are pairs of 16-bit values.
	 */
	@Override
	public Point[] readPoints(int count) throws IOException {
		return readShortPoints(count);
	}
}
