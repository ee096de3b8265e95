/*
 * Builds an allocation table as a list of four-byte entries and packs it into 512-byte sectors for
 * output. addChain appends a run of entries in which each entry holds the next entry's index and
 * the last holds -2, and returns where the run starts. buildSectors then lays the list out 128
 * entries per sector and writeTo emits those sectors, so buildSectors must follow the last
 * addition.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

import com.lanrobex.office.powerpoint.util.convert.ByteCodec;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class FatTable implements Writable {

	private final int ENTRIES_PER_SECTOR = 128; // 512 bytes/ 4 bytes/entry
	// entry size 4
	private Sector[] sectors = new Sector[0]; // buffer list

	private ArrayList<Integer> entries = new ArrayList<Integer>(); // sector IDs
	private int sectorCount = 0; // # Sectors for this FAT table
	private int firstSectorId = -2;
	/**
	 * Kept in step by addEntry. addChain numbers new entries from it, so after setEntries the
	 * caller must make it match with setEntryCount.
	 */
	private int entryCount = 0;

	public void addEntry(int entry) {
		entries.add(entry);
		entryCount += 1;
	}

	public void buildSectors() {
		LinkedList<Sector> _sectors = new LinkedList<Sector>();
		byte[] sectorBuf = new byte[512];
		ByteCodec.fillBytes((byte) 0xFF, sectorBuf, 0, 512);
		int index = 0;
		Iterator iter = entries.iterator();
		while (iter.hasNext()) {
			ByteCodec.writeIntAt(((Integer) iter.next()).intValue(), sectorBuf,
					(index % this.ENTRIES_PER_SECTOR) * 4);
			index++;
			// A sector is flushed when full or after the last entry, and an empty list gives no
			// sectors. Example: 130 entries give two sectors, the second holding 2 entries and 126
			// slots of 0xFF.
			if (index % this.ENTRIES_PER_SECTOR == 0 || !iter.hasNext()) {
				_sectors.add(new Sector(sectorBuf));
				ByteCodec.fillBytes((byte) 0xFF, sectorBuf, 0, 512);
			}
		}
		sectors = _sectors.toArray(new Sector[0]);
		sectorCount = sectors.length;
	}

	/**
	 * Example: with 5 entries present, addChain(3) appends 6, 7 and -2 at indexes 5-7 and returns
	 * 5. A count of 0 or less appends nothing and returns the current count.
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
			return firstEntry;
	}

	public ArrayList<Integer> getEntries() {
		return entries;
	}

	public void setEntries(ArrayList<Integer> entryList) {
		this.entries = entryList;
	}

	public int getFirstSectorId() {
		return firstSectorId;
	}

	public void setSectorCount(int sectorCount) {
		this.sectorCount = sectorCount;
	}

	public int getSectorCount() {
		return sectorCount;
	}

	public void setFirstSectorId(int firstSectorID) {
		this.firstSectorId = firstSectorID;
	}

	public Sector[] getSectors() {
		return sectors;
	}

	public void setEntryCount(int entryCount) {
		this.entryCount = entryCount;
	}

	public void setSectors(Sector[] sectors) {
		this.sectors = sectors;
	}

	public int getEntryCount() {
		return entryCount;
	}

	@Override
	public void writeTo(OutputStream os) throws IOException {
		for (int i = 0; i < getSectorCount(); i++) {
			os.write(getSectors()[i].getData());
		}

	}

}
