package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;
import java.util.Random;

/**
 * A list definition (LSTF): its id, template, the styles linked to its levels and the levels.
 */
public class ListData {
	private int id;
	private int templateId;
	private final short[] levelStyles = new short[9];
	private byte flags;
	private ListLevel[] levels;

	public ListData(StreamReader reader) throws IOException {
		id = reader.readInt();
		templateId = reader.readInt();
		for (int i = 0; i < 9; i++)
			levelStyles[i] = reader.readShort();
		flags = reader.readByte();
		reader.readByte();
		levels = new ListLevel[isSimpleList() ? 1 : 9];
	}

	public int getId() {
		return id;
	}

	public boolean isSimpleList() {
		return (flags & 0x01) != 0;
	}

	public int getLevelCount() {
		return levels.length;
	}

	public ListLevel[] getLevels() {
		return levels;
	}

	public void setLevel(int index, ListLevel level) {
		levels[index] = level;
	}

	/** Style linked to a level, 4095 for none. */
	public int getLevelStyle(int index) {
		return levelStyles[index] & 0xFFFF;
	}

	/** Gives the list a new random id and returns it. */
	public int generateId() {
		id = new Random().nextInt();
		return id;
	}
}
