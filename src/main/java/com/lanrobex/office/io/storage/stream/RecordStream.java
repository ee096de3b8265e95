package com.lanrobex.office.io.storage.stream;

/**
 * The bytes of a record read from a document stream.
 */
public class RecordStream {

	private final byte[] bytes;

	public RecordStream(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public int getSize() {
		return bytes.length;
	}
}
