package com.lanrobex.office.drawing.records.shapes;

/**
 * The text box record of a shape; its data are the document records of the text.
 */
public class InteractionProperty extends PropertySet
{
	public static final short RECORD_ID = (short) 0xF00D;

	public byte[] getBytes()
	{
		return getData();
	}
}
