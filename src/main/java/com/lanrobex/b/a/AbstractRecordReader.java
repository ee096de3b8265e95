/*
 * Base reader that counts, in position, every byte taken through readRawByte, readBytes and skip,
 * so a subclass can tell where each record's data ought to end. Subclasses supply header and
 * record parsing; getHeader and nextRecord only delegate to those abstract methods.
 */
package com.lanrobex.b.a;

import android.util.Log;

import com.lanrobex.wmf.stream.BinaryReader;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

abstract public class AbstractRecordReader extends BinaryReader implements
		RecordReader {
	/**
	 * bigEndian is handed to BinaryReader, where it chooses how multi-byte values are assembled.
	 */
	public AbstractRecordReader(InputStream is, boolean bigEndian) {
		super();
		this.stream = is;
		this.bigEndian = bigEndian;
	}

	abstract public FileHeader getFileHeader() throws IOException;
	protected RecordHeader recordHeader;

	protected long position = 0;

	abstract public Record readRecord() throws IOException;

	public FileHeader getHeader() throws IOException {
		return getFileHeader();
	}

	public Record nextRecord() throws IOException {
		return readRecord();
	}

	// Reads past the unread rest of a record, or logs when more than the record was read.
	protected void checkRecordEnd(long p, RecordHeader rh) throws IOException {
		// Example: data began at p = 100 with size 20; at position 112 the remaining 8 bytes are
		// skipped, at 124 the overread is only logged.
		if (position < p + rh.getSize())
			skipRemaining(rh.getSize() + p - position);
		else if (position > p + rh.getSize())
			Log.e("READ", "OVERREAD HERE! POSSIBLE CRASH! current pos: "
					+ position + " should be at pos: " + (p + rh.getSize())
					+ " starting pos: " + p + " len: " + rh.getSize());
	}

	private void skipRemaining(long remaining) throws IOException {
		while (remaining > 0) {
			long before = position;
			skip((int) Math.min(remaining, Integer.MAX_VALUE));
			// Stops when a pass moves position no further, so an exhausted stream cannot keep this
			// loop running forever.
			if (position <= before)
				break;
			remaining -= position - before;
		}
	}

	@Override
	public int readRawByte() throws IOException {
		position++;
		return getStream().read();
	}

	@Override
	public int readBytes(byte[] buffer) throws IOException {
		int count = getStream().read(buffer);
		position += count;
		return count;
	}

	@Override
	public void skip(int count) throws IOException {
		InputStream stream = getStream();

		if (!(stream instanceof InflaterInputStream)) {
			long n;
			do {
				n = stream.skip(count);
				count -= n;
				position += n;
			} while (n > 0 && count > 0);
		} else {
			// Inflating streams are read through a buffer of at most 4096 bytes; the loop ends
			// when the count is reached or a read returns no data.
			int bufSize = Math.min(count, 4096);
			byte[] buf = new byte[bufSize];
			int c;
			do {
				c = stream.read(buf, 0, Math.min(count, bufSize));
				count -= c;
				position += c;
			} while (count > 0 && c > 0);
		}
	}

}
