/*
 * Reads a sequence of directory entries from the body after the eight-byte header. Each entry
 * reports its own size, and parsing continues until those sizes reach the header's record length.
 * The entries are then exposed as an array.
 */
package com.lanrobex.office.powerpoint.records;

import java.util.ArrayList;

/**
 * Record made of persist directory entries, read until the record length is
 * used up.
 */
public class PersistDirectoryRecord extends com.lanrobex.office.powerpoint.format.ppt.record.base.Atom {
	
	public static final int FLAG_ZERO = 0;
	
	public static final int RECORD_TYPE = 6002;
	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	
	private PersistDirectoryEntry[] entries;

	/**
	 * Data length is the entries.
	 * 
	 * @param source
	 *            The bytes to collect data from
	 * @param start
	 *            The start offset into the byte array
	 * @param len
	 *            The number of bytes to read
	 */
	public PersistDirectoryRecord(byte[] source, int start, int len) {
		// Grab the header
		readHeader(source, start);

		// `len` is not consulted; the header's record length alone bounds the loop.
		int pos = start + 8;
		int dataLen = 0;
		ArrayList<PersistDirectoryEntry> entryList = new ArrayList<PersistDirectoryEntry>();
		// Stops once the sizes reach or pass the record length; a record length of 0 yields an
		// empty array. With length 24, entries of 16 and 8 bytes end the loop after two passes.
		while (dataLen < getRecordLength()) {
			PersistDirectoryEntry entry = new PersistDirectoryEntry();
			int size = entry.parse(source, pos);
			pos += size;
			dataLen += size;
			entryList.add(entry);
		}
		entries = entryList.toArray(new PersistDirectoryEntry[entryList.size()]);
	}

	/**
	 * Get the directory entries contained within this atom
	 */
	public PersistDirectoryEntry[] getEntries() {
		return entries;
	}

	/**
	 * Set the directory entries
	 */
	public void setEntries(PersistDirectoryEntry[] entries) {
		this.entries = entries;
	}
}
