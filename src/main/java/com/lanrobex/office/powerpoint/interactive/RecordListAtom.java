/*
 * Reads a short count after the 8-byte header, then that many OptionEntry items back to back, each
 * wrapped in an AtomWrapper. Each item starts where the previous one ended, based on the length
 * its read call returns.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.RecordMarker;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class RecordListAtom extends Atom implements RecordMarker {
	
	public static final int TYPE = 4018;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public RecordListAtom(byte[] data, int start, int size) {
		readHeader(data, start);
		int offset = start + 8;
		count = LittleEndian.getShort(data, offset);
		offset += 2;
		// A zero count gives an empty array; a negative count makes the allocation throw before
		// any entry is read.
		entries = new AtomWrapper[count];
		for (int i = 0; i != count; ++i) {
			OptionEntry atom = new OptionEntry();
			int len = atom.read(data, offset);
			offset += len;
			entries[i] = new AtomWrapper(atom);
		}
	}
	
	private short count;
	private AtomWrapper[] entries;

	public short getCount() {
		return count;
	}

	public void setCount(short count) {
		this.count = count;
	}

	public AtomWrapper[] getEntries() {
		return entries;
	}

	public void setEntries(AtomWrapper[] entries) {
		this.entries = entries;
	}

}
