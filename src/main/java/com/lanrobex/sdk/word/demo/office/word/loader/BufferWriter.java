package com.lanrobex.sdk.word.demo.office.word.loader;

/**
 * A byte buffer written to and then read back: written bytes are appended after those not yet
 * read.
 */
public class BufferWriter extends StreamReader {

	public BufferWriter() {
		super(new byte[0]);
	}

	public BufferWriter(byte[] data) {
		super(data);
	}

	public void write(byte[] bytes, int offset, int length) {
		byte[] grown = new byte[data.length + length];
		System.arraycopy(data, 0, grown, 0, data.length);
		System.arraycopy(bytes, offset, grown, data.length, length);
		data = grown;
	}
}
