package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

/**
 * The special information runs of the text of a shape (spelling and language), kept as raw bytes.
 */
public class SoundReference extends Atom {

	public static final int VERSION = 0x0000;
	public static final int TYPE = 0x0FAA;

	@Override
	public long getType() {
		return TYPE;
	}

	public SoundReference(byte[] buff, int off, int len) {
		readHeader(buff, off);
		// Record data starts after the 8-byte header
		data = new byte[getLength()];
		System.arraycopy(buff, off + 8, data, 0, data.length);
	}

	private byte[] data;

	public byte[] getData() {
		return data;
	}

}
