/*
 * Sorted boundary positions with a forward-moving cursor, used to find which interval a position
 * falls in; entry i spans position i to position i+1. getIndex reports the interval found by the
 * last advance or reset.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.collect.IntList;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

public class PositionIndex {
	IntList positions;
	int cursor = 0;

	public PositionIndex() {
		positions = new IntList();
	}

	public PositionIndex(StreamReader reader, int length) throws IOException {
		// A record of length bytes holds n+1 four-byte positions and n entries of getEntrySize
		// bytes, so n = (length-4)/(entrySize+4).
		int i = (length - 4) / (getEntrySize() + 4);
		positions = new IntList(i + 1);
		for (int j = 0; j < i + 1; j++)
			positions.add(reader.readInt());
	}

	public int getEntrySize() {
		return 0;
	}

	public void addPosition(int x) {
		positions.add(x);
	}

	public int getPosition(int i) {
		return positions.get(i);
	}

	public int getIndex() {
		return cursor - 1;
	}

	public int getLastPosition() {
		return positions.get(positions.size() - 1);
	}

	public int getLastIndex() {
		return positions.size() - 1;
	}

	public boolean isAtPosition(int position) {
		return positions.get(cursor - 1) == position;
	}

	public void advanceTo(int position) {
		while ((cursor < (positions.size() - 1))
				&& (positions.get(cursor) <= position))
			cursor++;
	}

	public void advanceExact(int position) {
		while (cursor < positions.size() - 1 && positions.get(cursor) <= position) {
			cursor++;
			if (positions.get(cursor) == position)
				break;
		}
	}

	public void resetTo(int position) {
		cursor = 1;
		while (cursor < positions.size() && positions.get(cursor) <= position)
			cursor++;
	}
}
