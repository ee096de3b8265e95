package com.lanrobex.office.powerpoint.blob;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ExMediaAtom extends Atom {

	/**
	 * Type
	 */
	public static final int TYPE = 4100;

	/**
	 * Play in a loop
	 */
	public static final int FLAG_LOOP = 0x1;

	/**
	 * Rewind after playing
	 */
	public static final int FLAG_REWIND = 0x2;

	/** media object Id */
	private int objectId;

	/** play flags */
	private short flags;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Constructor
	 * 
	 * @param value
	 * @param start
	 * @param length
	 */
	public ExMediaAtom(byte[] value, int start, int length) {
		readHeader(value, start);

		// The object id is the first 4-byte int after the 8-byte header, the flags the next short.
		objectId = LittleEndian.readInt(value, start + 8);
		flags = LittleEndian.readShort(value, start + 12);
	}

	public int getObjectId() {
		return objectId;
	}

	public boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}

}
