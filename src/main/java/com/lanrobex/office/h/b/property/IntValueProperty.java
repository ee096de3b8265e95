/*
 * Property whose whole content is its 32-bit value; PropertyParser creates it for entries without
 * the 0x8000 bit whose type matches no more specific class.
 */
package com.lanrobex.office.h.b.property;

/**
 * Property whose data is held entirely in its int value.
 */
public class IntValueProperty extends Property
{

	public static final byte TYPE_CODE = 1;

	/**
	 * @see Property#Property(short, int)
	 */
	public IntValueProperty(final short code, final int value)
	{
		super(code, value);
	}

	/**
	 * @see Property#Property(short, boolean, boolean, int)
	 */
	public IntValueProperty(final short code, final boolean addSize, final boolean addSecondFlag, final int value)
	{
		// addSize sets the 0x8000 bit of code and addSecondFlag sets the 0x4000 bit.
		super(code, addSize, addSecondFlag, value);
	}

	/**
	 * Tests the argument for equality with this instance by comparing value, code and type.
	 * 
	 * @param obj
	 *            the Object to compare this instance with.
	 * @return <code>true</code> if <tt>obj</tt> is this instance or matches it; <code>false</code> otherwise
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(final Object obj)
	{

		if (this == obj)
		{
			return true;
		}
		else if (!(obj instanceof IntValueProperty))
		{
			return false;
		}

		// Because the test uses instanceof, subclasses such as FlagProperty pass it, so instances
		// of different subclasses with equal value, code and type compare equal.
		IntValueProperty prop = (IntValueProperty) obj;
		if (this.getValue() != prop.getValue())
		{
			return false;
		}
		else if (this.getCode() != prop.getCode())
		{
			return false;
		}
		else if (this.getType() != prop.getType())
		{
			return false;
		}
		return true;
	}
}
