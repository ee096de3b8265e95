/*
 * Keeps a short count and its own array holding the first count ShortPair references of the given
 * array.
 */
package com.lanrobex.office.powerpoint.interactive;

public class PairArray {
	private short count;
	private ShortPair[] pairs;

	public PairArray(short count, ShortPair[] pairs) {
		super();
		this.count = count;
		// A negative count makes this allocation throw, and pairs needs at least count elements.
		this.pairs = new ShortPair[count];
		System.arraycopy(pairs, 0, this.pairs, 0, count);
	}

	public short getCount() {
		return count;
	}

	public void setCount(short count) {
		this.count = count;
	}

	public ShortPair[] getPairs() {
		return pairs;
	}

	public void setPairs(ShortPair[] pairs) {
		this.pairs = pairs;
	}

}
