/*
 * Reads one little-endian int from the first four body bytes, just after the 8-byte header read by
 * readHeader, and exposes it as value.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.RecordMarker;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class IntValueRecord extends Atom implements RecordMarker {
	
	public static final int TYPE = 3999;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public IntValueRecord(byte[] data, int start, int size) {
		readHeader(data, start);
		int offset = start + 8;
		value = LittleEndian.getInt(data, offset);
	}
	
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
	
}
