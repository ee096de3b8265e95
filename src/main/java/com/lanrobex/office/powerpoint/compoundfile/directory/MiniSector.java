/*
 * Holds one 64-byte block, prefilled with 0xFF, and splits a byte array into such blocks, padding
 * the last with 0xFF.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

import com.lanrobex.office.powerpoint.util.convert.ByteCodec;

public class MiniSector {

	private static final int MINI_SECTOR_SHIFT = 6;
	private static final int MINI_SECTOR_SIZE = 1 << 6;// 64

	public MiniSector() {
		data = new byte[MINI_SECTOR_SIZE];
		ByteCodec.fillBytes(FREE_MARK, data, 0, MiniSector.MINI_SECTOR_SIZE);
	}

	public static MiniSector[] splitIntoMiniSectors(byte[] fileData,
			int actualSize) {
		// The count is actualSize rounded up to a multiple of 64. The parameter is then reused as
		// each chunk's length, and copying is bounded by fileData.length. Example: 100 bytes give
		// 2 blocks, the second holding 36 data bytes and 28 bytes of 0xFF; 0 bytes give an empty
		// array.
		MiniSector[] miniSectors = new MiniSector[(actualSize
				+ MINI_SECTOR_SIZE - 1)
				/ MINI_SECTOR_SIZE];
		int index = 0;
		for (int i = 0; i < miniSectors.length; i++) {
			miniSectors[i] = new MiniSector();
			if (index < fileData.length) {
				if (MINI_SECTOR_SIZE < fileData.length - index)
					actualSize = MINI_SECTOR_SIZE;
				else
					actualSize = fileData.length - index;
				System.arraycopy(fileData, index, miniSectors[i].data, 0,
						actualSize);
				if (actualSize != MiniSector.MINI_SECTOR_SIZE)
					ByteCodec.fillBytes(FREE_MARK, miniSectors[i].data,
							actualSize, MiniSector.MINI_SECTOR_SIZE);
			} else {
				// Blocks past the end of fileData, which occur when actualSize exceeds its length,
				// stay all 0xFF.
				ByteCodec.fillBytes(FREE_MARK, miniSectors[i].data, 0,
						MiniSector.MINI_SECTOR_SIZE);
			}
			index += MINI_SECTOR_SIZE;
		}
		return miniSectors;
	}

	public byte[] getData() {
		return data;
	}

	private byte[] data;
	private static final byte FREE_MARK = (byte) 0xFF;

}
