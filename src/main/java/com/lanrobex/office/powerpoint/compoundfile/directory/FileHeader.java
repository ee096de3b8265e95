/*
 * Builds the 512-byte compound file header in a buffer. Each field setter writes its value into
 * the buffer at the field's fixed offset and also stores it in the matching field, so the two
 * agree. The trailing hex comments on the fields give those offsets. getBuffer returns the live
 * array, so later setter calls still change bytes that a caller already holds.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

import com.lanrobex.office.powerpoint.util.convert.ByteCodec;

public class FileHeader {

	private static final int SECTOR_SIZE = 0x200;
	public static final int HEADER_DIFAT_OFFSET = 0x4C;

	private static final byte FREE_SECTOR = (byte) 0xFF; // free sector

	private byte[] SIGNATURE = { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0,
			(byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1 };

	private int miniSectorShift = 6; // 20
	private int sectorShift = 9; // 1E
	private int fatSectorCount = 0; // 2C
	private int firstDirectorySectorId = -2; // 30
	private int miniStreamCutoff = 0x1000; // 38
	private int firstMiniFatSectorId = -2; // 3C
	private int miniFatSectorCount = 0; // 40
	private int firstDifatSectorId = -2; // 44
	private int difatSectorCount = 0; // 48

	private byte[] buffer;// 512

	public FileHeader() {
		buffer = new byte[SECTOR_SIZE];
		System.arraycopy(SIGNATURE, 0, buffer, 0, SIGNATURE.length);
		ByteCodec.fillBytes((byte) 0, buffer, 8, 16);
		// Bytes 24-27 hold minor version 0x3B and major version 3, each low byte first. Bytes
		// 28-29 hold the byte-order mark 0xFFFE.
		buffer[24] = 0x3B;
		buffer[25] = 0x00;
		buffer[26] = 0x03;
		buffer[27] = 0x00;
		buffer[28] = (byte) 0xFE;
		buffer[29] = (byte) 0xFF;
		// Sector shift 9 gives 512-byte sectors and mini sector shift 6 gives 64-byte mini
		// sectors, matching Sector and MiniSector.
		ByteCodec.writeShortAt(sectorShift, buffer, 30);
		ByteCodec.writeShortAt(miniSectorShift, buffer, 32);
		ByteCodec.fillBytes((byte) 0, buffer, 34, 10);
		ByteCodec.writeIntAt(fatSectorCount, buffer, 44);
		ByteCodec.writeIntAt(firstDirectorySectorId, buffer, 48);
		ByteCodec.fillBytes((byte) 0, buffer, 52, 4);
		// A stream shorter than this 4096-byte cutoff is held in mini sectors, the same limit
		// StoredStream applies.
		ByteCodec.writeIntAt(miniStreamCutoff, buffer, 56);
		ByteCodec.writeIntAt(firstMiniFatSectorId, buffer, 60);
		ByteCodec.writeIntAt(miniFatSectorCount, buffer, 64);
		ByteCodec.writeIntAt(firstDifatSectorId, buffer, 68);
		ByteCodec.writeIntAt(difatSectorCount, buffer, 72);
		// Marks the header's DIFAT slots from offset 76 (HEADER_DIFAT_OFFSET) as free; 109
		// four-byte slots run exactly to byte 512.
		ByteCodec.fillBytes(FREE_SECTOR, buffer, 76, 512);
	}

	public int getFatSectorCount() {
		return fatSectorCount;
	}

	public void setFatSectorCount(int fatSectorCount) {
		ByteCodec.writeIntAt(fatSectorCount, buffer, 44);
		this.fatSectorCount = fatSectorCount;
	}

	public int getFirstDirectorySectorId() {
		return firstDirectorySectorId;
	}

	public void setFirstDirectorySectorId(int firstDirectorySectorID) {
		ByteCodec.writeIntAt(firstDirectorySectorID, buffer, 48);
		this.firstDirectorySectorId = firstDirectorySectorID;
	}

	public int getMiniStreamCutoff() {
		return miniStreamCutoff;
	}

	public void setMiniStreamCutoff(int miniStreamCutoff) {
		ByteCodec.writeIntAt(miniStreamCutoff, buffer, 56);
		this.miniStreamCutoff = miniStreamCutoff;
	}

	public int getFirstMiniFatSectorId() {
		return firstMiniFatSectorId;
	}

	public void setFirstMiniFatSectorId(int firstMiniFatSectorID) {
		ByteCodec.writeIntAt(firstMiniFatSectorID, buffer, 60);
		this.firstMiniFatSectorId = firstMiniFatSectorID;
	}

	public int getMiniFatSectorCount() {
		return miniFatSectorCount;
	}

	public void setMiniFatSectorCount(int miniFatSectorCount) {
		ByteCodec.writeIntAt(miniFatSectorCount, buffer, 64);
		this.miniFatSectorCount = miniFatSectorCount;
	}

	public int getFirstDifatSectorId() {
		return firstDifatSectorId;
	}

	public void setFirstDifatSectorId(int firstDifatSectorID) {
		ByteCodec.writeIntAt(firstDifatSectorID, buffer, 68);
		this.firstDifatSectorId = firstDifatSectorID;
	}

	public int getDifatSectorCount() {
		return difatSectorCount;
	}

	public void setDifatSectorCount(int difatSectorCount) {
		ByteCodec.writeIntAt(difatSectorCount, buffer, 72);
		this.difatSectorCount = difatSectorCount;
	}

	public byte[] getBuffer() {
		return buffer;
	}

	/**
	 * Replaces the bytes without reloading the fields, so the getters may then disagree with the
	 * buffer.
	 */
	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

}
