/*
 * Parses a count-prefixed list in which each entry is a BulletStyle immediately followed by an
 * OptionalIntAtom, kept together as a ShapePair. The constructor and readFrom walk the entries the
 * same way, advancing by the lengths each sub-reader returns. readFrom also adds those lengths to
 * the header and count bytes, so a caller can skip the whole record.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.RecordMarker;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class PairListRecord extends Atom implements RecordMarker {
	
	public static final int TYPE = 4013;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public PairListRecord() {
	}
	
	public int readFrom(byte[] data, int start) {
		readHeader(data, start);
		int headerSize = 8;
		int offset = start + headerSize;
		// The count is a signed short: zero gives an empty array, and a negative value makes the
		// allocation throw.
		count = LittleEndian.getShort(data, offset);
		offset += 2;
		// For example, two entries whose parts take 6 and 4 bytes return 10 + 2 * (6 + 4) = 30.
		int size = headerSize + 2;
		entries = new ShapePair[count];
		for (int i = 0; i != count; ++i) {
			BulletStyle shapeInfo = new BulletStyle();
			int len = shapeInfo.readFrom(data, offset);
			offset += len;
			size += len;
			OptionalIntAtom secondAtom = new OptionalIntAtom();
			len = secondAtom.read(data, offset);
			offset += len;
			size += len;
			entries[i] = new ShapePair(shapeInfo, secondAtom);
		}
		return size;
	}
	
	public PairListRecord(byte[] data, int start, int size) {
		readHeader(data, start);
		int headerSize = 8;
		int offset = start + headerSize;
		count = LittleEndian.getShort(data, offset);
		offset += 2;
		entries = new ShapePair[count];
		// Entries must be read in order, because each one starts where the previous read ended.
		for (int i = 0; i != count; ++i) {
			BulletStyle shapeInfo = new BulletStyle();
			offset += shapeInfo.readFrom(data, offset);
			OptionalIntAtom secondAtom = new OptionalIntAtom();
			offset += secondAtom.read(data, offset);
			entries[i] = new ShapePair(shapeInfo, secondAtom);
		}
	}
	
	private short count;
	private ShapePair[] entries;

	public short getCount() {
		return count;
	}

	public void setCount(short count) {
		this.count = count;
	}

	public ShapePair[] getEntries() {
		return entries;
	}

	public void setEntries(ShapePair[] entries) {
		this.entries = entries;
	}

}
