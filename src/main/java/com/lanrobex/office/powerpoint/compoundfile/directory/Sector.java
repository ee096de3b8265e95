/*
 * Holds one 512-byte sector and the static helpers that lay data out in sectors: raw bytes cut
 * into 512-byte pieces, mini sectors packed eight per sector, and 128-byte directory entries
 * packed four per sector.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

import com.lanrobex.office.powerpoint.util.convert.ByteCodec;

public class Sector {

	private static final int SECTOR_SHIFT = 9;
	// 0x200 sector size in bytes 512
	private static final int SECTOR_SIZE = 1 << SECTOR_SHIFT;

	public Sector() {
		data = new byte[SECTOR_SIZE];
		ByteCodec.fillBytes(FREE_MARK, data, 0, Sector.SECTOR_SIZE);
	}

	public Sector(byte[] data) {
		// Copies the array, so the table builders can refill their one scratch buffer after each
		// new Sector.
		this.data = data.clone();
	}

	public static Sector[] splitIntoSectors(byte[] fileData, int actualSize) {
		// The count is actualSize rounded up to a multiple of 512. Example: 1000 bytes give 2
		// sectors, the second with 488 data bytes followed by 24 bytes of 0xFF.
		Sector[] sectors = new Sector[(actualSize + SECTOR_SIZE - 1)
				/ SECTOR_SIZE];
		int index = 0;
		for (int i = 0; i < sectors.length; i++) {
			sectors[i] = new Sector();
			if (index < fileData.length) {
				if (SECTOR_SIZE < fileData.length - index)
					actualSize = SECTOR_SIZE;
				else
					actualSize = fileData.length - index;
				System.arraycopy(fileData, index, sectors[i].data, 0, actualSize);
				if (actualSize != Sector.SECTOR_SIZE)
					ByteCodec.fillBytes(FREE_MARK, sectors[i].data, actualSize,
							Sector.SECTOR_SIZE);
			} else {
				ByteCodec.fillBytes(FREE_MARK, sectors[i].data, 0,
						Sector.SECTOR_SIZE);
			}
			index += SECTOR_SIZE;
		}
		return sectors;
	}

	// mini sectors are 64 bytes, eight to a sector
	public static Sector[] packMiniSectors(MiniSector[] miniSectors) {

		// Slots left over in the last sector keep the constructor's 0xFF. Example: 9 mini sectors
		// fill one sector and the first 64 bytes of a second.
		Sector[] sectors = new Sector[(miniSectors.length
				* 64 + Sector.SECTOR_SIZE - 1)
				/ Sector.SECTOR_SIZE];
		int index = 0;
		for (int i = 0; i < sectors.length; i++) {
			sectors[i] = new Sector();
			int j = 0;
			while (index < miniSectors.length && j < SECTOR_SIZE / 64) {
				System.arraycopy(miniSectors[index].getData(), 0,
						sectors[i].data, j * 64,
						64);
				j++;
				index++;
			}
		}
		return sectors;

	}

	public static Sector[] packEntries(DirectoryEntry[] entries) {
		Sector[] sectors = new Sector[(entries.length * DirectoryEntry.ENTRY_SIZE
				+ Sector.SECTOR_SIZE - 1)
				/ Sector.SECTOR_SIZE];
		int index = 0;
		for (int i = 0; i < sectors.length; i++) {
			sectors[i] = new Sector();
			// Entry sectors are zero-filled rather than 0xFF, so unused entry slots read as zeros.
			// Example: 5 entries give 2 sectors, the second holding one entry and 384 zero bytes.
			ByteCodec.fillBytes((byte) 0, sectors[i].data, 0,
					Sector.SECTOR_SIZE);
			int j = 0;
			while (index < entries.length
					&& j < SECTOR_SIZE / DirectoryEntry.ENTRY_SIZE) {
				System.arraycopy(entries[index].getBuffer(), 0,
						sectors[i].data, j * DirectoryEntry.ENTRY_SIZE,
						DirectoryEntry.ENTRY_SIZE);
				j++;
				index++;
			}

		}
		return sectors;
	}

	public byte[] getData() {
		return data;
	}

	private byte[] data;// length = SECTOR_SIZE 512
	private static final byte FREE_MARK = (byte) 0xFF; // free
														// sector
														// mark
														// in
														// buffer
}
