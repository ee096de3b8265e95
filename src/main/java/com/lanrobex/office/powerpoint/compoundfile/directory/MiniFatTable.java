/*
 * Keeps a second allocation table of four-byte entries, built and packed the same way as FatTable:
 * 128 entries per 512-byte sector, with trailing slots left 0xFF. It adds removal of the last
 * entry and runs of one repeated value. entryCount tracks the list only through addEntry and
 * removeLastEntry, and the chain methods number new entries from it. buildSectors must run after
 * the last change and before writeTo.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

import com.lanrobex.office.powerpoint.util.convert.ByteCodec;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class MiniFatTable implements Writable {

	private final int ENTRIES_PER_SECTOR = 128; // 512 bytes / 4 bytes/entry

	private Sector[] sectors = new Sector[0];// buffer list

	private ArrayList<Integer> entries = new ArrayList<Integer>();
	private int sectorCount = 0;
	private int firstSectorId = -2;
	private int entryCount = 0;

	public void addEntry(int entry) {
		entries.add(entry);
		entryCount += 1;
	}

	/**
	 * entryCount is decremented first, and because the argument is an int it selects
	 * ArrayList.remove(int index). With no entries the index is -1 and the call throws.
	 */
	public void removeLastEntry() {
		entries.remove(--entryCount);
	}

	/**
	 * Returns the number of sectors built, 0 when there are no entries.
	 */
	public int buildSectors() {
		LinkedList<Sector> _sectors = new LinkedList<Sector>();
		byte[] sectorBuf = new byte[512];
		ByteCodec.fillBytes((byte) 0xFF, sectorBuf, 0, 512);
		int index = 0;
		Iterator iter = entries.iterator();
		while (iter.hasNext()) {
			ByteCodec.writeIntAt(((Integer) iter.next()).intValue(), sectorBuf,
					(index % this.ENTRIES_PER_SECTOR) * 4);
			index++;
			if (index % this.ENTRIES_PER_SECTOR == 0 || !iter.hasNext()) {
				_sectors.add(new Sector(sectorBuf));
				ByteCodec.fillBytes((byte) 0xFF, sectorBuf, 0, 512);
			}
		}
		sectors = _sectors.toArray(new Sector[0]);
		sectorCount = sectors.length;
		return sectorCount;
	}

	/**
	 * Unlike FatTable.addChain, a count of 0 or less returns -2. Example: with 10 entries,
	 * addChain(2) appends 11 and -2 and returns 10.
	 */
	public int addChain(int entryCount) {
		int firstEntry = this.entryCount;
		if (entryCount > 0) {
			int index = firstEntry + 1;
			for (int i = 0; i < entryCount - 1; i++) {
				addEntry(index);
				index++;
			}
			addEntry(-2);
			return firstEntry;
		} else
			return -2;
	}

	// add entryCount copies of the same entry
	public int addRepeated(int entryCount, int sId) {
		int firstEntry = this.entryCount;
		if (entryCount > 0) {
			for (int i = 0; i < entryCount; i++) {
				addEntry(sId);
			}
			return firstEntry;
		} else
			return firstEntry;
	}

	public int getFirstSectorId() {
		return firstSectorId;
	}

	public int getSectorCount() {
		return sectorCount;
	}

	public void setSectorCount(int sectorCount) {
		this.sectorCount = sectorCount;
	}

	public void setFirstSectorId(int firstSectorID) {
		this.firstSectorId = firstSectorID;
	}

	public ArrayList<Integer> getEntries() {
		return entries;
	}

	public ArrayList<Integer> getEntryList() {
		return entries;
	}

	public void setEntries(ArrayList<Integer> entryList) {
		this.entries = entryList;
	}

	public Sector[] getSectors() {
		return sectors;
	}

	public void setSectors(Sector[] sectors) {
		this.sectors = sectors;
	}

	public int getEntryCount() {
		return entryCount;
	}

	public void setEntryCount(int entryCount) {
		this.entryCount = entryCount;
	}

	@Override
	public void writeTo(OutputStream os) throws IOException {
		for (int i = 0; i < getSectorCount(); i++) {
			os.write(getSectors()[i].getData());
		}
	}

}
