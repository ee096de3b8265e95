/*
 * Holds the root directory entry and the 512-byte sectors made by packing mini sectors eight to a
 * sector, and writes those sectors out in order. buildMiniSectors must run before writeTo, since
 * it sets the count that writeTo loops over.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

import java.io.IOException;
import java.io.OutputStream;

public class DirectorySection implements Writable {

	private DirectoryEntry root = new RootEntry(); // 128 bytes
	private Sector[] sectors = new Sector[0];// buffer list
	private int sectorCount = 0;
	private int firstSectorId = -2;
	private int miniStreamSize = 0;

	public int buildMiniSectors(MiniSector[] miniSectors) {
		// An empty array keeps the current sectors, none by default, and sectorCount takes their
		// number. Example: 9 mini sectors pack into 2 sectors and give a miniStreamSize of 576.
		if (miniSectors.length != 0)
			sectors = Sector.packMiniSectors(miniSectors);
		sectorCount = sectors.length;
		miniStreamSize = miniSectors.length * 64;
		return sectorCount;
	}

	public Sector[] getSectors() {
		return sectors;
	}

	public void setSectors(Sector[] bufferList) {
		sectors = bufferList;
	}

	public int getSectorCount() {
		return sectorCount;
	}

	public void setSectorCount(int sectorCount) {
		this.sectorCount = sectorCount;
	}

	public int getFirstSectorId() {
		return firstSectorId;
	}

	public void setFirstSectorId(int firstSectorID) {
		this.firstSectorId = firstSectorID;
	}

	public DirectoryEntry getRootEntry() {
		return root;
	}

	public void setRootEntry(DirectoryEntry root) {
		this.root = root;
	}

	public int getMiniStreamSize() {
		return miniStreamSize;
	}

	public void setMiniStreamSize(int miniStreamSize) {
		this.miniStreamSize = miniStreamSize;
	}

	@Override
	public void writeTo(OutputStream os) throws IOException {
		for (int i = 0; i < getSectorCount(); i++) {
			os.write(getSectors()[i].getData());
		}

	}

}
