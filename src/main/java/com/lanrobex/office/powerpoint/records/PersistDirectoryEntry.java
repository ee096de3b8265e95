/*
 * Decodes one directory entry: a packed 32-bit value whose upper 12 bits give a count of following
 * offsets and whose low 20 bits give a persist id, then that many 32-bit offsets. parse fills all
 * fields and returns the bytes consumed, so a caller can step to the next entry.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Persistent Directory Entry
 * 
 * 
 */
public class PersistDirectoryEntry {
	/** Mask for isolating the Persist ID */
	public static final int PERSIST_ID_MASK = 0x000fffff;

	/** Mask for isolating the number of following entries */
	public static final int COUNT_MASK = 0xfff00000;

	/**
	 * Read unsigned into a long so the top bit does not make the count negative.
	 */
	private long packedValue;
	private int persistId;
	private int entryCount;
	private int[] offsets;

	/**
	 * Parse the persistent directory entry.
	 * 
	 * @param src
	 * @param startPos
	 * @return The size of the data size of one entry
	 */
	public int parse(byte[] src, int startPos) {
		packedValue = LittleEndian.getUInt(src, startPos);
		startPos += 4;
		int dataSize = 4;

		// Upper bits hold the entry count, the low 20 bits the persist id
		entryCount = (int) (packedValue >> 20);
		// Removes the count bits to leave the low 20 bits; for 0x00300005 the count is 3 and the
		// id 5.
		persistId = (int) (packedValue - (entryCount << 20));

		// A count of zero gives an empty array and a four-byte entry.
		offsets = new int[entryCount];
		for (int i = 0; i != entryCount; ++i) {
			offsets[i] = LittleEndian.getInt(src, startPos);
			startPos += 4;
			dataSize += 4;
		}

		// Equals 4 + 4 × entryCount; the example above returns 16.
		return dataSize;
	}

	public long getPackedValue() {
		return packedValue;
	}

	public void setPackedValue(long packedValue) {
		this.packedValue = packedValue;
	}

	public int getPersistId() {
		return persistId;
	}

	public void setPersistId(int persistId) {
		this.persistId = persistId;
	}

	public int getEntryCount() {
		return entryCount;
	}

	public void setEntryCount(int entryCount) {
		this.entryCount = entryCount;
	}

	public int[] getOffsets() {
		return offsets;
	}

	public void setOffsets(int[] offsets) {
		this.offsets = offsets;
	}
}
