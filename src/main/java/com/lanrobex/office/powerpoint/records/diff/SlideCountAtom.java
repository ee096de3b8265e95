/*
 * Reads one little-endian int from the record payload and exposes it as a count.
 */
package com.lanrobex.office.powerpoint.records.diff;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * 表示Slide Table中的项数
 * 
 *
 */
public class SlideCountAtom extends Atom{

	public static final int RECORD_TYPE = 12015;
	public static final int DEFAULT_INSTANCE = 0;
	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	
	private int count;

	public SlideCountAtom(byte[] src, int start, int recordLen){
		readHeader(src,start);
		// The count is the first 4 payload bytes after the 8-byte header; SlideListTableContainer
		// checks it against its number of TriIntRecord children.
		count = LittleEndian.getInt(src, start+8);
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
