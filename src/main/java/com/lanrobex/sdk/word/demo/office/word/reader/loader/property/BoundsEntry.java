package com.lanrobex.sdk.word.demo.office.word.reader.loader.property;

/**
 * A comment reference (ATRD): the initials of the author and the tag of the comment's range.
 */
public class BoundsEntry {
	public String text;
	public int tag;
}
