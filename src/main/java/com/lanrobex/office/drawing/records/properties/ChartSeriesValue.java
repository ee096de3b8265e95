package com.lanrobex.office.drawing.records.properties;

/**
 * One property of a shape's options: its number with two flags (bit 14: the value names a picture,
 * bit 15: the property has complex data) and its 4-byte value.
 */
public class ChartSeriesValue
{
	private final short id;
	private final int value;

	public ChartSeriesValue(final short id, final int value)
	{
		this.id = id;
		this.value = value;
	}

	/**
	 * The property number, without the flags.
	 */
	public int getId()
	{
		return this.id & 0x3FFF;
	}

	public boolean isBlip()
	{
		return (this.id & 0x4000) != 0;
	}

	public boolean isComplex()
	{
		return (this.id & 0x8000) != 0;
	}

	public int getValue()
	{
		return this.value;
	}
}
