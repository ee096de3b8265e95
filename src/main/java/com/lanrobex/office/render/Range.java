/*
 * Holds a start and an end offset; both getters return the stored value whatever document is
 * passed.
 */
package com.lanrobex.office.render;

public class Range {

	private int start;
	private int end;

	public int getStart(Document d) {
		return start;
	}

	public int getEnd(Document d) {
		return end;
	}
}
