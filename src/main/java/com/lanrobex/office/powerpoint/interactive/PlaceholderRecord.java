/*
 * Parses a placeholder record in which the header instance selects a name and decides the entry
 * layout. A short count is followed by that many entries. Each entry has a level short only when
 * the instance is 5 or more, then a CharacterProperties and a ShapeProperties, read back to back
 * using the lengths their readers return.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.RecordMarker;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * 这里的模板中每个占位符信息!
 * Atom
 */
public class PlaceholderRecord extends Atom implements RecordMarker {

	public static final int TYPE = 4003;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Instance 3 and values above 8 match no case, so placeholderName stays null on a new object.
	 */
	public void resolveName() {
		switch (getInstance()) {
		case 0:
			placeholderName = "Title";
			break;
		case 1:
			placeholderName = "Body";
			break;
		case 2:
			placeholderName = "Notes";
			break;
		case 4:
			placeholderName = "Other";
			break;
		case 5:
			placeholderName = "CenterBody";
			break;
		case 6:
			placeholderName = "CenterTitle";
			break;
		case 7:
			placeholderName = "HalfBody";
			break;
		case 8:
			placeholderName = "QuarterBody";
			break;
		}
	}

	public PlaceholderRecord(byte[] data, int start, int size) {
		readHeader(data, start);
		// resolveName reads getInstance, so it must run after readHeader.
		resolveName();
		int headerSize = 8;
		int offset = start + headerSize;
		count = LittleEndian.getShort(data, offset);
		offset += 2;
		entries = new PlaceholderEntry[count];
		short v = getInstance();
		int len = 0;
		for (int i = 0; i != count; ++i) {
			short level = 0;
			// For example, instance 6 reads a 2-byte level before each entry, while instance 1
			// leaves level at 0.
			if (v >= 5) {
				level = LittleEndian.getShort(data, offset);
				offset += 2;
			}
			CharacterProperties info = new CharacterProperties();
			len = info.readFrom(data, offset);
			offset += len;
			ShapeProperties record = new ShapeProperties();
			len = record.read(data, offset);
			offset += len;
			entries[i] = new PlaceholderEntry(level, info, record);
		}
	}

	private short count;

	private String placeholderName;

	private PlaceholderEntry[] entries;

	public short getCount() {
		return count;
	}

	public void setCount(short count) {
		this.count = count;
	}

	public PlaceholderEntry[] getEntries() {
		return entries;
	}

	public void setEntries(PlaceholderEntry[] entries) {
		this.entries = entries;
	}
	
	/**
	 * 是哪类占位符
	 */
	public int getPlaceholderType() {
		return getInstance();
	}
	
	public String getPlaceholderName() {
		return this.placeholderName;
	}
}
