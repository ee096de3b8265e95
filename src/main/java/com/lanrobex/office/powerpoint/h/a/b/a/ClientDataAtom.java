package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.ppt.record.api.ClientRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.api.BoundsRecord;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Fixed 20-byte body of four coordinate ints and one flags int after the 8-byte header.
 */
public class ClientDataAtom extends Atom implements ClientRecord,BoundsRecord {
	public final static int RECORD_VERSION = 0;
	public final static int RECORD_INSTANCE = 0;
	public final static int FLAG_NONE = 0;
	public final static int RECORD_TYPE = 11003;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int flags;

	/**
	 * recLen is not checked, so the buffer must hold at least offset+28 bytes.
	 */
	public ClientDataAtom(byte[] buf, int offset, int recLen) {
		this.readHeader(buf, offset);
		left = LittleEndian.getInt(buf, offset + 8 + 0);
		top = LittleEndian.getInt(buf, offset + 8 + 4);
		right = LittleEndian.getInt(buf, offset + 8 + 8);
		bottom = LittleEndian.getInt(buf, offset + 8 + 12);
		flags = LittleEndian.getInt(buf, offset + 8 + 16);
	}

	/**
	 * @return the left
	 */
	public int getLeft() {
		return left;
	}

	/**
	 * @param left
	 *            the left to set
	 */
	public void setLeft(int left) {
		this.left = left;
	}

	/**
	 * @return the top
	 */
	public int getTop() {
		return top;
	}

	/**
	 * @param top
	 *            the top to set
	 */
	public void setTop(int top) {
		this.top = top;
	}

	/**
	 * @return the right
	 */
	public int getRight() {
		return right;
	}

	/**
	 * @param right
	 *            the right to set
	 */
	public void setRight(int right) {
		this.right = right;
	}

	/**
	 * @return the bottom
	 */
	public int getBottom() {
		return bottom;
	}

	/**
	 * @param bottom
	 *            the bottom to set
	 */
	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	/**
	 * @return the flags
	 */
	public int getFlags() {
		// Unlike ShapeBoundsAtom, this class has no flag helpers, so the bits must be tested by
		// the caller.
		return flags;
	}

	/**
	 * @param flags
	 *            the flags to set
	 */
	public void setFlags(int flags) {
		this.flags = flags;
	}

}
