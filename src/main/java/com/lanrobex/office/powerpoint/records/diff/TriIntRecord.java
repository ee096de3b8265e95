/*
 * Reads three little-endian ints from the record payload into first, second and third, which
 * callers read and set by name.
 */
package com.lanrobex.office.powerpoint.records.diff;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Slide Table中的一项
 * 
 *
 */
public class TriIntRecord extends Atom{

	public static final int RECORD_TYPE = 12016;
	public static final int DEFAULT_INSTANCE = 0;
	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	private int first;
	private int second;
	private int third;
	
	public TriIntRecord(byte[] src, int start, int recordLen){
		readHeader(src,start);
		// The ints sit at start+8, start+12 and start+16, so the payload must hold at least 12
		// bytes.
		first = LittleEndian.getInt(src, start+0+8);
		second = LittleEndian.getInt(src, start+4+8);
		third = LittleEndian.getInt(src, start+8+8);
	}

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public int getThird() {
		return third;
	}

	public void setThird(int third) {
		this.third = third;
	}
	
}
