/*
 * IntValueProperty for type code 3 that splits the value into its three low bytes; for 0x00112233
 * they are 0x33, 0x22 and 0x11, and the top byte is ignored.
 */
package com.lanrobex.office.h.b.property;

/**
 * A property whose value is read as three separate bytes.
 */
public class TripleByteProperty extends IntValueProperty
{

	public static final byte TYPE_CODE = 3;

	/**
	 * @see Property#Property(short, int)
	 */
	public TripleByteProperty(final short code, final int value)
	{
		super(code, value);
	}

	public int getIntValue()
	{
		return this.value;
	}

	public byte getLowByte()
	{
		return (byte) (this.value & 0xFF);
	}

	public byte getMidByte()
	{
		return (byte) (this.value >> 8 & 0xFF);
	}

	public byte getHighByte()
	{
		return (byte) (this.value >> 16 & 0xFF);
	}
}
