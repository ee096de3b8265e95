package com.lanrobex.sdk.word.demo.office.word.reader.loader.property;

import com.lanrobex.sdk.word.demo.office.word.binary.property.PositionIndex;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

/**
 * The comment references of the main text (PlcfandRef): where each comment is anchored and its
 * 30-byte descriptor.
 */
public class BoundsTable extends PositionIndex {
	private static final int ENTRY_SIZE = 30;
	private final BoundsEntry[] entries;

	public BoundsTable(StreamReader reader, int length) throws IOException {
		super(reader, length);
		entries = new BoundsEntry[getLastIndex()];
		for (int i = 0; i < entries.length; i++) {
			BoundsEntry entry = new BoundsEntry();
			int count = Math.min(Math.max(reader.readUShort(), 0), 9);
			entry.text = reader.readString(count);
			reader.seek(StreamReader.Anchor.current, (9 - count) * 2);
			reader.readShort(); // ibst
			reader.readShort();
			reader.readShort();
			entry.tag = reader.readInt();
			entries[i] = entry;
		}
	}

	@Override
	public int getEntrySize() {
		return ENTRY_SIZE;
	}

	public BoundsEntry get(int index) {
		return entries[index];
	}

	/** Index of the comment whose range has the given tag, -1 for none. */
	public int lookup(int tag) {
		for (int i = 0; i < entries.length; i++)
			if (entries[i].tag == tag)
				return i;
		return -1;
	}

	/** Index of the comment anchored at the given character position, -1 for none. */
	public int indexOf(int position) {
		for (int i = 0; i < entries.length; i++)
			if (getPosition(i) == position)
				return i;
		return -1;
	}
}
