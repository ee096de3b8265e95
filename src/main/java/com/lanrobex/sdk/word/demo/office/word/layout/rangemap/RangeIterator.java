package com.lanrobex.sdk.word.demo.office.word.layout.rangemap;

import java.util.ListIterator;

/**
 * A {@code ListIterator} over stored values that can also report the text
 * offset of the value at its current position.
 */
public interface RangeIterator extends ListIterator {
	/**
	 * Get the text offset of the value at the iterator's current position.
	 */
	public int currentIndex();
}
