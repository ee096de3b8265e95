/*
 * Holds two shorts as a PairValue, with setters so that either half can be changed after
 * construction.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.binary.records.types.PairValue;

/**
 * Pair of short values.
 * 
 */
public class ShortPair implements PairValue {
	private short first;
	private short second;

	/**
	 * Stores the values as given, with no range check beyond the short type.
	 */
	public ShortPair(short first, short second) {
		super();
		this.first = first;
		this.second = second;
	}

	public short getFirst() {
		return first;
	}

	public void setFirst(short first) {
		this.first = first;
	}

	public short getSecond() {
		return second;
	}

	public void setSecond(short second) {
		this.second = second;
	}

}
