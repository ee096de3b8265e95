/*
 * Buffer for one 512-byte sector of a stream, tracking which sector it holds, its byte offset and
 * how many bytes the last read filled.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;
import java.util.Arrays;

/**
 * Loads an individual 512-byte block of a stream for reading
 *
 *
 */
public class SectorBlock {
	public static final int SECTOR_SIZE = 512;
	public int sectorIndex;
	public byte[] data;
	public int bytesRead;
	public int offset;

	protected SectorBlock() {
		data = new byte[SECTOR_SIZE];
		sectorIndex = -1;
		offset = -1;
		bytesRead = SectorBlock.SECTOR_SIZE;
		sectorIndex = 0;
		offset = 0;
	}

	public SectorBlock(int sectorIndex) {
		data = new byte[SECTOR_SIZE];
		this.sectorIndex = -1;
		offset = -1;
		bytesRead = SectorBlock.SECTOR_SIZE;
		this.sectorIndex = sectorIndex;
		offset = sectorIndex * SectorBlock.SECTOR_SIZE;
	}

	public int getOffset() {
		return offset;
	}

	/**
	 * Seeks to sectorIndex*512, so sector 3 starts at byte 1536, and stores the count that read
	 * returns in bytesRead.
	 */
	protected void load(StreamReader in, int sectorIndex) throws IOException {
		offset = sectorIndex * SectorBlock.SECTOR_SIZE;
		in.seek(LittleEndianInput.Anchor.begin, offset);
		bytesRead = in.read(data);
		this.sectorIndex = sectorIndex;
	}

	/**
	 * Zeroes the buffer and treats it as a full sector again.
	 */
	public void clear() {
		Arrays.fill(data, 0, SectorBlock.SECTOR_SIZE, (byte) 0);
		bytesRead = SectorBlock.SECTOR_SIZE;
	}
}
