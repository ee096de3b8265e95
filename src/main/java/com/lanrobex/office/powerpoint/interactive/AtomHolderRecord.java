/*
 * Holds one OptionEntry parsed from this record's body, which begins right after the 8-byte header
 * that readHeader consumes.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class AtomHolderRecord extends Atom {

	public static final int VERSION = 0;
	public static final int TYPE = 4020;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public AtomHolderRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		// The entry is created before read is called, so getAtom returns a non-null entry after
		// construction.
		atom = new OptionEntry();
		atom.read(data, offset + 8);
	}

	private OptionEntry atom;

	public OptionEntry getAtom() {
		return atom;
	}

	public void setAtom(OptionEntry atom) {
		this.atom = atom;
	}

}
