/*
 * Base for property entries: a 16-bit code whose low 14 bits select the property number and whose
 * top two bits are flags, plus a 32-bit value. The name is looked up in PropertyNameTable once,
 * while the constructor runs. Subclasses refine the type and add data beyond the six-byte entry.
 */
package com.lanrobex.office.h.b.property;

/**
 * Base class of a property entry made of a 16-bit code and a 32-bit value. Use {@link PropertyParser} to parse a byte
 * array containing an arbitrary amount of Property instances.
 */
public abstract class Property
{

	public static final byte TYPE_NONE = 0;

	// The lower 14 bits hold the property number, the two top bits are flags
	protected short code;

	protected int value;

	// The name resolved from the property number
	protected String name;

	public Property(final short code, final int value)
	{
		this.code = code;
		this.value = value;
		// The name is resolved only here, so a later setCode leaves name matching the original
		// number.
		this.name = this.resolveName();
	}

	public Property(final short code, final boolean addSize, final boolean addSecondFlag, final int value)
	{
		// The flags are added to code; code 0x0104 with both flags becomes 0xC104, which is
		// negative as a short.
		this.code = (short) (code + (addSize ? 0x8000 : 0) + (addSecondFlag ? 0x4000 : 0));
		this.value = value;
		this.name = this.resolveName();
	}

	public short getCode()
	{
		return this.code;
	}

	public void setCode(final short code)
	{
		this.code = code;
	}

	public short getPropNum()
	{
		// Masks off both flag bits, so code 0xC104 gives property number 0x0104.
		return (short) (this.code & 0x3FFF);
	}

	public boolean hasHighBit()
	{
		return (this.code & 0x8000) != 0;
	}

	public boolean hasSecondFlag()
	{
		return (this.code & 0x4000) != 0;
	}

	public int getTotalSize()
	{
		// Two code bytes plus four value bytes, the entry size that PropertyParser steps by.
		return 6;
	}

	public int getValue()
	{
		return this.value;
	}

	public void setValue(final int value)
	{
		this.value = value;
	}

	public byte getType()
	{
		return TYPE_NONE;
	}

	/**
	 * Returns the resolved name for this property.
	 * 
	 * @return the resolved name for this property
	 */
	public String resolveName()
	{
		return PropertyNameTable.getName(this.getPropNum());
	}

	/**
	 * Returns the string representation for this property.
	 * 
	 * @return the string representation for this property
	 */
	@Override
	public String toString()
	{
		return new StringBuilder().append("[propNum=").append(this.getPropNum()).append(", propValue=")
				.append(this.value).append(", propName=").append(this.name).append("]").toString();
	}
}
