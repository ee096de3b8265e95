/*
 * getHeader parses a BoundsHeader once from the stream's current position and caches it, so it
 * must be called before the first record. Each readNextRecord then reads an 8-byte header, has
 * RecordFactory build the record, lets it read its data and calls checkRecordEnd to land on the
 * next header.
 */
package com.lanrobex.metafile.wmf;

import com.lanrobex.b.a.AbstractRecordReader;
import com.lanrobex.metafile.core.Attachable;
import com.lanrobex.b.a.FileHeader;
import com.lanrobex.b.a.Record;
import com.lanrobex.b.a.RecordHeader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;
import java.io.InputStream;

public class WmfReader extends AbstractRecordReader {

	public static int defaultVersion = 1;

	private RecordFactory registry = new RecordFactory();

	private BoundsHeader cachedHeader;

	/**
	 * WmfReader overrides getHeader, so this does not loop back through
	 * AbstractRecordReader.getHeader.
	 */
	@Override
	public FileHeader getFileHeader() throws IOException {
		return getHeader();
	}

	@Override
	public Record readRecord() throws IOException {
		return readNextRecord();
	}

	public WmfReader(InputStream is) {
		this(is, defaultVersion);
	}

	public WmfReader(InputStream is, int version) {
		this(is, true);
	}

	public WmfReader(InputStream is, boolean is16Bit) {
		super(is, is16Bit);
	}

	public BoundsHeader getHeader() throws IOException {
		if (cachedHeader == null) {
			cachedHeader = new BoundsHeader(this);
		}
		return cachedHeader;
	}

	public AbstractRecord readNextRecord() throws IOException {
		AbstractRecord record = null;
		recordHeader = readRecordHeader();

		if (recordHeader != null) {
			int dataSize = (int) recordHeader.getSize();
			// p is taken after the header, so checkRecordEnd measures only the data bytes.
			long p = position;
			record = registry.create(recordHeader.getType());
			// the looked-up type is not used further
			if (record instanceof Attachable)
				EmrRecordType.fromValue(recordHeader.getType());
			record.read(this, dataSize);

			checkRecordEnd(p, recordHeader);
		}

		return record;
	}

	protected RecordHeader readRecordHeader() throws IOException {
		int b1 = readRawByte();
		RecordHeader header = null;
		// At end of stream the first byte is -1, no header is built and readNextRecord returns
		// null.
		if (b1 != -1) {
			// The type is assembled with the first byte least significant whatever bigEndian says,
			// while the size below goes through readUInt and follows the flag.
			int value = b1 | (readUnsignedByte() << 8) | (readUnsignedByte() << 16)
					| (readUnsignedByte() << 24);

			long recordSize = readUInt();
			if (recordSize < 8)
				throw new IOException("Invalid record size: " + recordSize);

			// Example: a declared size of 20 leaves 12 data bytes; sizes below 8 are rejected
			// above.
			header = new RecordHeader(value, recordSize - 8);
		}
		return header;
	}

}
