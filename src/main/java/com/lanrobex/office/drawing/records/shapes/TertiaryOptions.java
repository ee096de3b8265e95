package com.lanrobex.office.drawing.records.shapes;

/**
 * The further options of a shape, in the same layout as its options.
 */
public class TertiaryOptions extends HorizontalBarBlock
{
	public static final short RECORD_ID = (short) 0xF122;
}
