package com.lanrobex.office.drawing.records.shapes;

/**
 * The record of the drawing group: the shape id clusters of the document's drawings.
 */
public class ShapeRecord extends PropertySet
{
	public static final short RECORD_ID = (short) 0xF006;
}
