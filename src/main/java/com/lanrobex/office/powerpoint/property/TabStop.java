/*
 * Pairs a tab position with an alignment and orders stops by position alone: compareTo delegates
 * to comparePosition, which returns the difference of the two positions.
 */
package com.lanrobex.office.powerpoint.property;

public class TabStop implements Duplicable, Comparable<TabStop> {
	private static final long serialVersionUID = 2021696287017734833L;

	public enum TabAlignment {
		Left,
		Center,
		Right,
		Deceimal
	}

	private int position;
	private TabAlignment alignment;

	public TabStop(int position, TabAlignment alignment) {
		super();
		this.position = position;
		this.alignment = alignment;
	}

	public int getPosition() {
		return position;
	}

	public TabAlignment getAlignment() {
		return alignment;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public int comparePosition(TabStop other) {
		// A negative result means this stop lies before other; for example, 720 against 1440 gives
		// -720. Alignment plays no part, so equal positions compare as 0.
		return position - other.position;
	}

	@Override
	public int compareTo(TabStop another) {
		return comparePosition(another);
	}
}
