package com.lanrobex.office.drawing.records.shapes;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * An entry of the picture store: the picture's type and where it stands in the pictures stream.
 */
public class BlipStoreEntry extends PropertySet
{
	public static final short RECORD_ID = (short) 0xF007;

	public int getBlipType()
	{
		return getData()[0] & 0xFF;
	}

	/**
	 * The offset of the picture in the pictures stream.
	 */
	public int getPictureId()
	{
		return LittleEndian.getInt(getData(), 28);
	}
}
