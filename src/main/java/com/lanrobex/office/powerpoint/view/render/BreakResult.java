package com.lanrobex.office.powerpoint.view.render;

/**
 * How many characters of a text fit on a line, and their width.
 */
public class BreakResult {

	public final int index;

	public final float width;

	public BreakResult(int index, float width) {
		this.index = index;
		this.width = width;
	}
}
