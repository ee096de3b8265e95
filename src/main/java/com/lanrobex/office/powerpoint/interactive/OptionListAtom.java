/*
 * Parses an atom whose data is a sequence of OptionEntry records. It copies the bytes after the
 * 8-byte header and reads entries one after another until their sizes add up to the header length.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import java.util.ArrayList;

public class OptionListAtom extends Atom {

	public static final int VERSION = 0x0000;
	public static final int TYPE = 0x0FB1;

	@Override
	public long getType() {
		return 0x0FB1;
	}

	public OptionListAtom(byte[] buff, int off, int len) {
		readHeader(buff, off);
		// Record data starts after the 8-byte header
		data = new byte[getLength()];
		System.arraycopy(buff, off + 8, data, 0, data.length);

		// * Parser
		int cur = 0, consumed = 0;
		final ArrayList<OptionEntry> xlst = new ArrayList<OptionEntry>();

		// Each entry takes at least its 4-byte option word, so every pass moves forward; an atom
		// with no data gives an empty array.
		while (consumed < data.length) {
			final OptionEntry axioms = new OptionEntry();
			final int read = axioms.read(data, cur);
			cur += read;
			consumed += read;
			xlst.add(axioms);
		}
		entries = xlst.toArray(new OptionEntry[xlst.size()]);
	}

	/** The atom data. */
	private byte[] data;
	private OptionEntry[] entries;

	public OptionEntry[] getEntries() {
		return entries;
	}

	public void setEntries(OptionEntry[] entries) {
		this.entries = entries;
	}
}
