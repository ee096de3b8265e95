/*
 * Base class holding one mutable name that subclasses can read directly.
 */
package com.lanrobex.sdk.word.demo.office.dml.tokens;

public class NamedItem
{
	protected String name;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}	
}
