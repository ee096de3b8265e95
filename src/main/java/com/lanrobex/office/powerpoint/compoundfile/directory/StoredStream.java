/*
 * Wraps one named stream. The constructor names a directory entry, marks it as type 2, and splits
 * the data into 64-byte mini sectors or 512-byte sectors depending on its size. firstSectorId
 * stays -2 until setFirstSectorId is called, and the entry's own first-sector and size fields are
 * not filled in here. writeTo emits only full sectors, so a stream held in mini sectors writes
 * nothing, and its data is reached through getMiniSectors.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

import java.io.IOException;
import java.io.OutputStream;

public class StoredStream implements Writable {

	private DirectoryEntry entry = new DirectoryEntry(); // 128

	private int firstSectorId;
	private int size;
	// list of (mini sectors) sectors containing stream's value
	private Sector[] sectors;
	private int sectorCount;
	private MiniSector[] miniSectors;
	private int miniSectorCount;

	public StoredStream(String entryName, byte[] data) {
		entry.setName(entryName);
		entry.setEntryType(2);
		firstSectorId = -2;
		size = data.length;
		// streams under 4096 bytes are kept in mini sectors
		if (size < 4096) {
			sectors = new Sector[0];
			sectorCount = 0;
			miniSectors = MiniSector.splitIntoMiniSectors(data, data.length);
			miniSectorCount = miniSectors.length;
		} else {
			miniSectors = new MiniSector[0];
			miniSectorCount = 0;
			sectors = Sector.splitIntoSectors(data, data.length);
			sectorCount = sectors.length;
		}
	}

	public Sector[] getSectors() {
		return sectors;
	}

	public void setSectors(Sector[] sectors) {
		this.sectors = sectors;
	}

	public MiniSector[] getMiniSectors() {
		return miniSectors;
	}

	public void setMiniSectors(MiniSector[] miniSectors) {
		this.miniSectors = miniSectors;
	}

	public DirectoryEntry getEntry() {
		return entry;
	}

	public void setEntry(DirectoryEntry documentEntry) {
		this.entry = documentEntry;
	}

	// first sector id of the stream's chain
	public int getFirstSectorId() {
		return firstSectorId;
	}

	public void setFirstSectorId(int firstSectorID) {
		this.firstSectorId = firstSectorID;
	}

	public int getSectorCount() {
		return sectorCount;
	}

	public void setSectorCount(int sectorCount) {
		this.sectorCount = sectorCount;
	}

	public int getMiniSectorCount() {
		return miniSectorCount;
	}

	public void setMiniSectorCount(int sectorCount) {
		this.miniSectorCount = sectorCount;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public void writeTo(OutputStream os) throws IOException {
		for (int i = 0; i < getSectorCount(); i++) {
			os.write(getSectors()[i].getData());
		}

	}

}
