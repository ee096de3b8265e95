/*
 * Reads an atom of type 0xF129 whose body holds two little-endian ints, a slide id and a reference
 * id, right after the 8-byte header that readHeader consumes.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class ElementRecord extends Atom {
	public static final int TYPE_CODE 		= 0x0000F129;
	
	private int slideId;
	private int referenceId;

	/**
	 * length is not checked; data must reach offset + 16, because both ints are read at the fixed
	 * body offsets 0 and 4.
	 */
	public ElementRecord(byte[] data, int offset, final int length) {
		readHeader(data, offset);
		this.slideId = LittleEndian.getInt(data, offset + 0 + 8);
		this.referenceId = LittleEndian.getInt(data, offset + 4 + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE_CODE;
	}

	public int getSlideId() {
		return slideId;
	}

	public void setSlideId(int slideId) {
		this.slideId = slideId;
	}

	public int getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(int referenceId) {
		this.referenceId = referenceId;
	}
}
