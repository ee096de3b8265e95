package com.lanrobex.office.drawing.records.shapes;

/**
 * The record of one drawing: the number of its shapes and the last shape id.
 */
public class DrawingProperty extends PropertySet
{
	public static final short RECORD_ID = (short) 0xF008;
}
