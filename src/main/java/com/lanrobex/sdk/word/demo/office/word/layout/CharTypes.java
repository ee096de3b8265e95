package com.lanrobex.sdk.word.demo.office.word.layout;

/**
 * Kinds of the private-use characters the document text holds in place of objects: U+E000 to
 * U+E002 and U+E00B are breaks and spaces, U+E003 to U+E00A stand for note references, field
 * marks, separators and other objects that are not text.
 */
public class CharTypes {

	/**
	 * Drawn in place of a note reference mark.
	 */
	public static final String SUBSTITUTE_TEXT = "*";

	/**
	 * Whether the character stands for an object rather than for text.
	 */
	public static boolean isIgnorable(char ch) {
		return ch >= '\uE003' && ch <= '\uE00A';
	}
}
