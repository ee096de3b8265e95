/*
 * Reads a type 4091 atom whose body is one int, read by LittleEndian.readInt and kept as the embed
 * id; ExEmbedContainer picks this atom out of its children.
 */
package com.lanrobex.office.powerpoint.blob;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ExEmbedIdAtom extends Atom {

	/**
	 * Type
	 */
	public static final int TYPE = 4091;

	/**
	 * None
	 */
	public static final int NONE = 0;

	/** embed Id*/
	private int embedId;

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
	public ExEmbedIdAtom(byte[] value, int start, int length) {
		readHeader(value, start);

		// The id sits right after the header; for start 40 it is read from bytes 48 to 51.
		embedId = LittleEndian.readInt(value, start + 8);
	}

	public int getEmbedId() {
		return embedId;
	}

	public void setEmbedId(int embedId) {
		this.embedId = embedId;
	}

}
