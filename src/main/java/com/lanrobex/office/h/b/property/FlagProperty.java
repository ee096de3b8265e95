/*
 * IntValueProperty that PropertyParser creates for type code 2, which reads the value as a zero or
 * non-zero flag.
 */
package com.lanrobex.office.h.b.property;

/**
 * A property whose value is treated as a boolean, or flag.
 */
public class FlagProperty extends IntValueProperty
{

	public static final byte TYPE_CODE = 2;

	/**
	 * @see Property#Property(short, int)
	 */
	public FlagProperty(final short code, final int value)
	{
		super(code, value);
	}

	public boolean isNonZero()
	{
		return this.value != 0;
	}

	public boolean isZero()
	{
		return this.value == 0;
	}

}
