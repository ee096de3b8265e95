/*
 * Reads two little-endian 32-bit integers from the 8 bytes that follow the record header, at index
 * + 8 and index + 12. It exposes them through getters and setters, and values written through the
 * setters stay in this object only.
 */
package com.lanrobex.office.powerpoint.binary.ppt.record.docrecord.view;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class OffsetAtom extends Atom {
	public static final int NONE = 0;
	public static final int RECORD_TYPE = 12005;
	private int firstValue;
	private int secondValue;
	
	public OffsetAtom(byte[] stream, int index, int size) {
		readHeader(stream, index);
		// The + 0 and + 4 are the field positions within the body, and + 8 skips the header.
		this.firstValue = LittleEndian.getInt(stream, index + 0 + 8);
		this.secondValue = LittleEndian.getInt(stream, index + 4 + 8);
	}
	@Override
	public long recordType() {
		return RECORD_TYPE;
	}
	public int getFirstValue() {
		return this.firstValue;
	}
	public void setFirstValue(int value) {
		this.firstValue = value;
	}
	public int getSecondValue() {
		return this.secondValue;
	}
	public void setSecondValue(int value) {
		this.secondValue = value;
	}
}
