package com.lanrobex.sdk.word.demo.office.word.reader.loader.property;

import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;
import com.lanrobex.sdk.word.demo.office.word.property.ListIds;
import com.lanrobex.sdk.word.demo.office.word.property.StringValue;

import java.io.IOException;

/**
 * The font table (SttbfFfn): one font entry per font code, holding the font's name.
 */
public class FontTable {
	// bytes of an FFN before its name: size, flags, weight, charset, alt index, PANOSE, signature
	private static final int NAME_OFFSET = 40;
	private final ListIds[] entries;

	public FontTable(StreamReader reader) throws IOException {
		int count = reader.readUShort();
		reader.readUShort(); // cbExtra
		entries = new ListIds[count];
		for (int i = 0; i < count; i++) {
			long start = reader.getPosition();
			int size = reader.readUByte() + 1;
			reader.seek(LittleEndianInput.Anchor.begin, start + NAME_OFFSET);
			StringBuilder name = new StringBuilder();
			while (reader.getPosition() + 1 < start + size) {
				char c = reader.readChar();
				if (c == 0)
					break;
				name.append(c);
			}
			ListIds font = new ListIds();
			font.setProperty(1700, new StringValue(name.toString()));
			entries[i] = font;
			reader.seek(LittleEndianInput.Anchor.begin, start + size);
		}
	}

	public ListIds[] getEntries() {
		return entries;
	}
}
