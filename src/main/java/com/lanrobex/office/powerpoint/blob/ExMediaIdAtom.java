/*
 * Reads a type 4051 atom whose body is a single int, the media id, placed right after the 8-byte
 * header; ExControlAtomContainer and ExMediaContainer pick such atoms out of their children.
 */
package com.lanrobex.office.powerpoint.blob;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ExMediaIdAtom extends Atom {

	/**
	 * Type
	 */
	public static final int TYPE = 4051;

	/**
	 * None
	 */
	public static final int NONE = 0;

	/**
	 * Default
	 */
	public static final int DEFAULT = 0;

	/** media Id*/
	private int mediaId;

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
	public ExMediaIdAtom(byte[] value, int start, int length) {
		readHeader(value, start);

		// Reads 4 bytes at start + 8, so value must hold at least start + 12 bytes.
		mediaId = LittleEndian.readInt(value, start + 8);
	}

	public int getMediaId() {
		return mediaId;
	}

	public void setMediaId(int mediaId) {
		this.mediaId = mediaId;
	}

}
