/*
 * Reads an atom body as a list of little-endian 4-byte integers, starting right after the 8-byte
 * header.
 */
package com.lanrobex.office.powerpoint.interaction;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class IntegerListAtom extends Atom {

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public static final int RECORD_TYPE = 0x0412;
	
	public static final int NONE = 0;
	
	private int[] values;
	
	public IntegerListAtom(byte[] bs, int offset, int size) {
		readHeader(bs, offset);
		
		int pos = offset + 8;
		// the record body is a sequence of 4-byte integers
		int length = Math.max(0, Math.min(getRecordLength(), bs.length - pos));
		this.values = new int[length / 4];
		for (int i = 0; i != values.length; ++i) {
			this.values[i] = LittleEndian.getInt(bs, pos); pos += 4;
		}
	}

	public int[] getValues() {
		return values;
	}

	public void setValues(int[] values) {
		this.values = values;
	}

}
