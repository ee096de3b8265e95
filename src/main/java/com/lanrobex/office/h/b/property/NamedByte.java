/*
 * Mutable holder that pairs a name with a byte kind; the one-argument constructor sets kind to 1.
 */
package com.lanrobex.office.h.b.property;

/**
 * A name paired with a kind byte.
 */
public class NamedByte
{

	private String name;

	private byte kind;

	public NamedByte(final String name)
	{
		this.name = name;
		this.kind = 1;
	}

	public NamedByte(final String name, final byte kind)
	{
		this.name = name;
		this.kind = kind;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	public byte getKind()
	{
		return this.kind;
	}

	public void setKind(final byte kind)
	{
		this.kind = kind;
	}
}
