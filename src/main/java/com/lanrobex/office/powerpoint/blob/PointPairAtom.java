package com.lanrobex.office.powerpoint.blob;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.geometry.records.ByteQuad;

public class PointPairAtom extends Atom {
	/**
	 * type
	 */
	public static final int TYPE = 4114;

	/**
	 * none
	 */
	public static final int NONE = 0x0;

	private ByteQuad first;

	private ByteQuad second;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Constructor
	 */
	public PointPairAtom(byte[] value, int start, int length) {
		readHeader(value, start);
		// The two 4-byte values are copied into separate arrays, so each ByteQuad holds its own
		// bytes rather than the shared buffer.
		byte[] tmpfirst = new byte[4];
		byte[] tmpsecond = new byte[4];
		// The first point is at payload bytes 0 to 3 and the second at bytes 4 to 7, both after
		// the 8-byte header.
		System.arraycopy(value, start + NONE + 8, tmpfirst, NONE, 4);
		System.arraycopy(value, start + 4 + 8, tmpsecond, NONE, 4);
		first = new ByteQuad(tmpfirst);
		second = new ByteQuad(tmpsecond);
	}

	public ByteQuad getFirst() {
		return first;
	}

	public void setFirst(ByteQuad first) {
		this.first = first;
	}

	public ByteQuad getSecond() {
		return second;
	}

	public void setSecond(ByteQuad second) {
		this.second = second;
	}

}
