package com.lanrobex.office.drawing.records.shapes;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * The record of one shape: its id and flags; the instance is the shape type.
 */
public class ShapeAtom extends PropertySet
{
	public static final short RECORD_ID = (short) 0xF00A;

	public short getShapeType()
	{
		return getInstance();
	}

	public int getShapeId()
	{
		return LittleEndian.getInt(getData(), 0);
	}

	public int getFlags()
	{
		return LittleEndian.getInt(getData(), 4);
	}

	public boolean isFlipHorizontal()
	{
		return (getFlags() & 0x40) != 0;
	}

	public boolean isFlipVertical()
	{
		return (getFlags() & 0x80) != 0;
	}
}
