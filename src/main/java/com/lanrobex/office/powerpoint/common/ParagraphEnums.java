package com.lanrobex.office.powerpoint.common;

/**
 * This file includes enums related to paragraphs.
 */
public class ParagraphEnums {
	/**
	 * Horizontal alignment of text in a paragraph.
	 */
	public enum TextAlignment {

		Left,
		
		Center,

		Right,
		
		Justified,

		JustifiedLow,
		
		Distributed,
		
		ThaiDistributed
	}
	
	/**
	 * Vertical alignment of characters within a line.
	 */
	public enum FontAlignment {
		Automatic,

		Baseline,

		Bottom,

		Center,

		Top
	}
}
