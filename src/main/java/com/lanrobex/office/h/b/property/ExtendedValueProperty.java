package com.lanrobex.office.h.b.property;

/**
 * Property holding the kind of path a shape's vertices make (lines, curves, closed or open).
 */
public class ExtendedValueProperty extends IntValueProperty
{

	public static final byte TYPE_CODE = 4;

	/**
	 * @see Property#Property(short, int)
	 */
	public ExtendedValueProperty(final short code, final int value)
	{
		super(code, value);
	}
}
