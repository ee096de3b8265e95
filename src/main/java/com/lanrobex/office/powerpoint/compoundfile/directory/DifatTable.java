/*
 * Collects sector ids in the order added and, once there are more than 109, packs every id after
 * the first 109 into 512-byte sectors of 128 four-byte slots; the first 109 are skipped here. Each
 * full sector ends with a link to the next one, computed from firstSectorId on the assumption that
 * these sectors have consecutive ids, so setFirstSectorId must be called before buildDifatSectors.
 * writeTo then emits the built sectors in order.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

import com.lanrobex.office.powerpoint.util.convert.ByteCodec;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DifatTable implements Writable {

	private final int ENTRIES_PER_SECTOR = 128; // 512 bytes/ 4 bytes/entry
	/**
	 * Ids at positions 0-108 are never packed; only the ones after them go into sectors.
	 */
	private final int HEADER_DIFAT_COUNT = 109;

	// entry size 4
	private Sector[] difatSectors = new Sector[0]; // buffer list 512
	private ArrayList<Integer> sectorIds = new ArrayList<Integer>();
	private int sectorIdCount = 0;// #sectorIds
	private int difatSectorCount = 0;// #difatSectors
	private int firstSectorId = -2;
	/**
	 * Set only when the last sector is flushed: 512 minus the number of slots used in that sector.
	 */
	private int unusedBytes;

	public void addSectorId(int id) {
		sectorIds.add(id);
		sectorIdCount += 1;
	}

	// check if DIFSect needed
	public int buildDifatSectors() {
		// With 109 or fewer ids nothing is built and 0 is returned; any earlier sectors and count
		// stay as they were.
		if (sectorIds.size() > this.HEADER_DIFAT_COUNT) {
			LinkedList<Sector> _sectors = new LinkedList<Sector>();
			int index = 0;
			byte[] sectorBuf = new byte[512];
			// Unused slots stay 0xFF. The buffer can be refilled after each flush because the
			// Sector constructor copies it.
			ByteCodec.fillBytes((byte) 0xFF, sectorBuf, 0, 512);
			List<Integer> entrySectorIds = new ArrayList<Integer>();
			for (int i = this.HEADER_DIFAT_COUNT; i < sectorIds.size(); i++)
				entrySectorIds.add(sectorIds.get(i));
			Iterator iter = entrySectorIds.iterator();
			while (iter.hasNext()) {
				// Only 127 ids go in each sector; slot 127 links to the next DIFAT sector and the id
				// that would have gone there is not consumed, so it goes first in the next sector.
				if (index++ % this.ENTRIES_PER_SECTOR < this.ENTRIES_PER_SECTOR - 1)
					ByteCodec.writeIntAt(((Integer) iter.next()).intValue(),
							sectorBuf, ((index - 1) % this.ENTRIES_PER_SECTOR)
									* 4);
				else
					ByteCodec.writeIntAt(firstSectorId + _sectors.size() + 1,
							sectorBuf, ((index - 1) % this.ENTRIES_PER_SECTOR)
									* 4);
				// A multiple of 128 here means slot 127 was just written and the sector is full.
				// Example with 128 ids past the first 109: ids fill slots 0-126, slot 127 gets
				// firstSectorId+1, the sector is flushed, and the 128th id goes to slot 0 of a
				// second sector.
				if (index % this.ENTRIES_PER_SECTOR == 0) {
					_sectors.add(new Sector(sectorBuf));
					ByteCodec.fillBytes((byte) 0xFF, sectorBuf, 0, 512);
				} else if (!iter.hasNext()) {
					_sectors.add(new Sector(sectorBuf));
					ByteCodec.fillBytes((byte) 0xFF, sectorBuf, 0, 512);
					// Example: 236 ids leave 127 to pack; index ends at 127, giving one sector and
					// unusedBytes 385.
					unusedBytes = 512 - (index % this.ENTRIES_PER_SECTOR);
					break;
				}
			}
			difatSectors = _sectors.toArray(new Sector[0]);
			difatSectorCount = difatSectors.length;
			return difatSectorCount;
		} else
			return 0;

	}

	public ArrayList<Integer> getSectorIds() {
		return sectorIds;
	}

	public void setSectorIds(ArrayList<Integer> sectorIDList) {
		this.sectorIds = sectorIDList;
	}

	public int getFirstSectorId() {
		return firstSectorId;
	}

	public void setFirstSectorId(int firstDifatSectorID) {
		this.firstSectorId = firstDifatSectorID;
	}

	public int getDifatSectorCount() {
		return difatSectorCount;
	}

	public void setDifatSectorCount(int difatSectorCount) {
		this.difatSectorCount = difatSectorCount;
	}

	public Sector[] getDifatSectors() {
		return difatSectors;
	}

	public void setDifatSectors(Sector[] difatSectors) {
		this.difatSectors = difatSectors;
	}

	public int getSectorIdCount() {
		return sectorIdCount;
	}

	public int getUnusedBytes() {
		return unusedBytes;
	}

	@Override
	public void writeTo(OutputStream os) throws IOException {
		// Loops over difatSectorCount, so a count set through setDifatSectorCount must not exceed
		// the array length.
		for (int i = 0; i < getDifatSectorCount(); i++) {
			os.write(getDifatSectors()[i].getData());
		}
	}

}
