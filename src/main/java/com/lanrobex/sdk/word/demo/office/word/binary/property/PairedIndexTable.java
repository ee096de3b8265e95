/*
 * Maps ranges to values: keys holds range boundaries and values the entry for each range, and
 * findSlot returns the range containing a position.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.collect.IntList;
import com.lanrobex.sdk.word.demo.office.word.loader.FormatException;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

public class PairedIndexTable {


	/**
	 * Boundaries of the ranges; holds one entry more than values.
	 */
	public IntList keys;
	public IntList values;

	public PairedIndexTable(StreamReader document, int len) throws IOException {

		// The stream holds count+1 four-byte keys and count four-byte values, so len = 8*count +
		// 4; for example, len 28 gives 4 keys and 3 values.
		int count = (len - 4) / 8;
		if (count < 0)
			throw new FormatException();
		keys = new IntList(count + 1);
		values = new IntList(count);

		for (int i = 0; i < count + 1; i++)
			keys.add(document.readInt());
		for (int i = 0; i < count; i++)
			values.add(document.readInt());

	}

	/**
	 * Starts with a single key, and each addPair adds one key and one value, keeping one more key
	 * than values.
	 */
	public PairedIndexTable(int lastOffset) {
		keys = new IntList();
		values = new IntList();
		keys.add(lastOffset);
	}

	public void addPair(int start, int index) {
		keys.add(start);
		values.add(index);
	}

	/**
	 * Linear scan for keys[i] <= x < keys[i+1]: with keys 0, 10, 25, x = 10 gives 1, while x = 25
	 * gives -1 because the last key is exclusive.
	 */
	public int findSlot(int cpFootnoteStart) {
		int i = 0;
		for (; i < keys.size() - 1; i++) {
			if (keys.get(i) <= cpFootnoteStart
					&& cpFootnoteStart < keys.get(i + 1)) {
				return i;
			}
		}
		return -1;
	}
};
