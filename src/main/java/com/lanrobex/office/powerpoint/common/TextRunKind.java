package com.lanrobex.office.powerpoint.common;

/**
 * Classifies the content of a text span.
 */
public enum TextRunKind {

	//the type of a text Span.
	None,

	//no text or only carriage return in Span.
	EmptyText,

	/**
	 * A line break span.
	 */
	Br;

	public static final char SPACE_CHAR = ' ';
}
