package com.lanrobex.office.drawing.records.shapes;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * The rule of a connector: the shapes it joins and the connection sites on them.
 */
public class BarStackBlock extends PropertySet
{
	public static final short RECORD_ID = (short) 0xF012;

	public int getRuleId()
	{
		return LittleEndian.getInt(getData(), 0);
	}

	public int getStartShapeId()
	{
		return LittleEndian.getInt(getData(), 4);
	}

	public int getEndShapeId()
	{
		return LittleEndian.getInt(getData(), 8);
	}

	public int getConnectorId()
	{
		return LittleEndian.getInt(getData(), 12);
	}

	public int getStartSite()
	{
		return LittleEndian.getInt(getData(), 16);
	}

	public int getEndSite()
	{
		return LittleEndian.getInt(getData(), 20);
	}
}
