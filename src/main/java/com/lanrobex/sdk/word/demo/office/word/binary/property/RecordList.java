/*
 * Position index whose n+1 positions are followed by n records, each read by the subclass's
 * readItem, so items and intervals share the same indexes.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;
import java.util.ArrayList;

abstract public class RecordList<T> extends PositionIndex {

	ArrayList<T> items;

	public RecordList() {
		items = new ArrayList<T>();
	}

	public RecordList(StreamReader reader, int length) throws IOException {
		super(reader, length);
		final int count = getLastIndex();
		items = new ArrayList<T>(count);
		for (int i = 0; i < count; i++)
			items.add(readItem(reader));
	}

	protected abstract T readItem(StreamReader reader) throws IOException;

	public void add(T value) {
		items.add(value);
	}

	/**
	 * Returns the record of the current interval only when that interval starts exactly at
	 * position; otherwise returns null.
	 */
	public T getIfMatch(int position) {
		return positions.get(cursor - 1) != position ? null : items.get(cursor - 1);
	}

	public T get(int i) {
		return items.get(i);
	}

	public void set(int i, T record) {
		if(i >= items.size())
			throw new AssertionError();
		items.set(i, record);
	}
}
