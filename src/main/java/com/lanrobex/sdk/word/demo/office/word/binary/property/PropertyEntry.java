/*
 * One level of a list entry: an 8-byte header of offset, flags and three reserved bytes, followed
 * by a full ListLevel only when flag bit 0x20 is set. toProperties turns that inline level into
 * LevelProperties and adds property 901 from flag bit 0x10. getSize reports how many bytes the
 * whole record spans.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.office.powerpoint.bytes.BitField;
import com.lanrobex.office.powerpoint.bytes.BitFieldFactory;
import com.lanrobex.sdk.word.demo.office.word.loader.Document;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.LevelProperties;

import java.io.IOException;
import java.util.Arrays;

public class PropertyEntry {
	int offset;
	byte flags;
	byte[] reserved = new byte[3];
	ListLevel listLevel;
	final static boolean DEBUG = false;

	final private static int DEFAULT_SIZE = 8;
	/**
	 * Bit 0x20 says a ListLevel follows the header, bit 0x10 feeds property 901, and the low four
	 * bits give getIndex.
	 */
	private static BitField flagsMaskA = BitFieldFactory.getInstance(0x20);
	private static BitField flagsMaskB = BitFieldFactory.getInstance(0x10);
	private static BitField flagsMaskC = BitFieldFactory.getInstance(0x0F);

	public PropertyEntry(StreamReader reader) throws IOException {
		offset = reader.readInt();
		flags = reader.readByte();
		reader.read(reserved);
		if (flagsMaskA.getValue(flags) > 0)
			listLevel = new ListLevel(reader);
	}

	@Override
	public boolean equals(Object o) {
		boolean eq = true;

		if (o != null) {
			PropertyEntry other = (PropertyEntry) o;
			if (listLevel == null ? other.listLevel != null : !listLevel
					.equals(other.listLevel))
				eq = false;
			if (other.offset != offset)
				eq = false;
			if (other.flags != flags)
				eq = false;
			if (!Arrays.equals(other.reserved, reserved))
				eq = false;
		}

		else
			eq = false;

		return eq;
	}
	

	public ListLevel getListLevel() {
		return listLevel;
	}

	public int getIndex() {
		return flagsMaskC.getValue(flags);
	}

	/**
	 * Returns null when no ListLevel follows the header. Otherwise property 901 is added only when
	 * bit 0x10 is set, using the value getValue extracts for that bit.
	 */
	public LevelProperties toProperties(Document document) throws IOException {
		LevelProperties props = null;

		if (listLevel == null)
			props = null;
		else {
			props = listLevel.toDescriptor(document);
			if (flagsMaskB.getValue(flags) != 0)
				props.setProperty(901,
						IntValue.fromValue(flagsMaskB.getValue(flags)));
		}

		return props;

	}

	/**
	 * Counts the 8 header bytes, plus the inline level's own size when one is present.
	 */
	public int getSize() {
		int size = DEFAULT_SIZE;

		if (listLevel != null)
			size += listLevel.getSizeInBytes();

		return size;
	}

	public boolean isListFlagSet() {
		return flagsMaskA.getValue(flags) != 0;
	}

	public boolean hasIstdMarker() {
		return flagsMaskB.getValue(flags) != 0;
	}

}
