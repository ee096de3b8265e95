/*
 * Parses an atom whose data is a sequence of entries, each a BulletStyle, an OptionalIntAtom and a
 * StyleEntry read back to back. Each entry is kept as an EntryTriple, in file order.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import java.util.ArrayList;

public class TripleListAtom extends Atom {

	public static final int VERSION = 0x0000;
	public static final int TYPE = 0x0FAC;

	@Override
	public long getType() {
		return 0x0FAC;
	}

	public TripleListAtom(byte[] buff, int off, int len) {
		readHeader(buff, off);
		// Record data starts after the 8-byte header
		data = new byte[getLength()];
		System.arraycopy(buff, off + 8, data, 0, data.length);

		// * Parser
		int cur = 0, consumed = 0;
		final ArrayList<EntryTriple> xlst = new ArrayList<EntryTriple>();

		// The three reads must stay in this order, since each starts where the last one ended. The
		// loop ends once the summed sizes of all entries reach the header length, so an atom with
		// no data gives an empty array.
		while (consumed < data.length) {
			final BulletStyle first = new BulletStyle();
			final int read1 = first.readFrom(data, cur);
			cur += read1;

			final OptionalIntAtom second = new OptionalIntAtom();
			final int read2 = second.read(data, cur);
			cur += read2;

			final StyleEntry third = new StyleEntry();
			final int read3 = third.read(data, cur);
			cur += read3;

			// consumed equals cur here, since both grow by the same three sizes.
			consumed += read1 + read2 + read3;
			// * Pack the structure:
			final EntryTriple pentry = new EntryTriple(first, second, third);
			xlst.add(pentry);
		}
		entries = xlst.toArray(new EntryTriple[xlst.size()]);
	}

	/** The atom data. */
	private byte[] data;
	private EntryTriple[] entries;

	public EntryTriple[] getEntries() {
		return entries;
	}

	public void setEntries(EntryTriple[] entries) {
		this.entries = entries;
	}
}
