package com.lanrobex.sdk.word.demo.office.word.reader.loader.property;

import com.lanrobex.sdk.word.demo.office.word.binary.property.PositionIndex;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

/**
 * A PLC whose entries are four bytes each: the character positions, then one int per entry.
 */
public class FixedPlc extends PositionIndex {
	private final int[] values;

	public FixedPlc(StreamReader reader, int length) throws IOException {
		super(reader, length);
		values = new int[getLastIndex()];
		for (int i = 0; i < values.length; i++)
			values[i] = reader.readInt();
	}

	@Override
	public int getEntrySize() {
		return 4;
	}

	public int getCount() {
		return values.length;
	}

	public int getValue(int index) {
		return values[index];
	}
}
