package com.lanrobex.sdk.word.demo.office.word.reader.loader.property;

import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

/**
 * The names table of the comment ranges (SttbfAtnBkmk): for each range, in the order of the range
 * tables, the tag that links it to its comment.
 */
public class ListIndexMap {
	private final int[] tags;

	public ListIndexMap(StreamReader reader, int length) throws IOException {
		long end = reader.getPosition() + length;
		int count = reader.readUShort();
		if (count == 0xFFFF) // extended: the strings are UTF-16
			count = reader.readUShort();
		int extra = reader.readUShort();
		tags = new int[count];
		for (int i = 0; i < count && reader.getPosition() < end; i++) {
			int chars = reader.readUShort();
			reader.seek(LittleEndianInput.Anchor.current, chars * 2);
			long start = reader.getPosition();
			reader.readShort(); // bmc
			tags[i] = reader.readInt();
			reader.seek(LittleEndianInput.Anchor.begin, start + extra);
		}
	}

	/** Tag of the range with the given index. */
	public int mapIndex(int index) {
		return tags[index];
	}
}
