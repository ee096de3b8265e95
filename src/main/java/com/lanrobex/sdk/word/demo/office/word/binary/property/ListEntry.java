package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

/**
 * A list override (LFO): the list it uses and the levels it overrides.
 */
public class ListEntry {
	private int listId;
	private PropertyEntry[] levels;

	public ListEntry(StreamReader reader) throws IOException {
		listId = reader.readInt();
		reader.readInt();
		reader.readInt();
		int count = reader.readUByte();
		reader.readByte();
		reader.readByte();
		reader.readByte();
		levels = new PropertyEntry[count];
	}

	public int getListId() {
		return listId;
	}

	public void setListId(int listId) {
		this.listId = listId;
	}

	public int getLevelCount() {
		return levels.length;
	}

	public void setLevel(int index, PropertyEntry entry) {
		levels[index] = entry;
	}

	public PropertyEntry[] getLevels() {
		return levels;
	}
}
