package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;

/**
 * The paragraph properties read for one paragraph, and where it stands in a table.
 */
public class ParaSink {
	public DefaultProperties properties = new DefaultProperties();
	/** Nesting depth of the table the paragraph is in, 0 outside tables. */
	public int level;
	public int tableDepth;
	public boolean inTable;
	public boolean innerCell;
	public boolean rowEnd;
	public boolean hasTableSprms;
	/** The paragraph carries the properties of a table row. */
	public boolean startsGroup;
	/** The paragraph is the mark that ends a table row. */
	public boolean endsRow;
	/** The paragraph ends a table cell. */
	public boolean endsCell;
}
