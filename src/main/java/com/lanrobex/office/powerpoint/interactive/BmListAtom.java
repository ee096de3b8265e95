/*
 * Parses an atom whose data is a run of StyleEntry records packed back to back. It copies the data
 * after the 8-byte header and wraps each parsed record in a BmEntry, and getEntries returns them
 * in file order.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import java.util.ArrayList;

public class BmListAtom extends Atom {

	public static final int VERSION = 0x0000;
	public static final int TYPE = 0x0FB6;

	@Override
	public long getType() {
		return 0x0FB6;
	}

	public BmListAtom(byte[] buff, int off, int len) {
		readHeader(buff, off);
		// Record data starts after the 8-byte header
		data = new byte[getLength()];
		System.arraycopy(buff, off + 8, data, 0, data.length);

		// * Parser
		int cur = 0, consumed = 0;
		final ArrayList<BmEntry> xlst = new ArrayList<BmEntry>();

		// Each StyleEntry.read returns the number of bytes it took, so the loop ends once their
		// sum reaches the header length; an atom with no data gives an empty array, not null.
		while (consumed < data.length) {
			final StyleEntry record = new StyleEntry();
			final int read = record.read(data, cur);
			consumed += read;
			cur += read;
			// * Pack the structure:
			final BmEntry pentry = new BmEntry(record);
			xlst.add(pentry);
		}
		entries = xlst.toArray(new BmEntry[xlst.size()]);
	}

	/** The atom data. */
	private byte[] data;
	private BmEntry[] entries;

	public BmEntry[] getEntries() {
		return entries;
	}

	public void setEntries(BmEntry[] entries) {
		this.entries = entries;
	}

}
