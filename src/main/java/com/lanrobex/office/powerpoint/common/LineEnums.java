/*
 * Groups the enums for line styling: arrow head shape, width and length, line cap and join, and
 * pen alignment. The class cannot be instantiated.
 */
package com.lanrobex.office.powerpoint.common;

public final class LineEnums {
	private LineEnums() {}
	
	public enum ArrowWidth {
		Small,
		Medium,
		Large
	}
	
	public enum ArrowHead {
		NONE,
		TRIANGLE,
		STEALTH,
		DIAMOND,
		OVAL,
		ARROW
	}
	
	public enum ArrowLength {
		Small,
		Medium,
		Large
	}
	
	public enum LineCap {
		Flat,
		Round,
		Square
	}
	
	public enum LineJoin {
		Round,
		Bevel,
		Miter
	}
	
	public enum PenAlignment {
		CENTER, INSET,
	}
}
