/*
 * Generic value holder with the inherited flag; the no-argument constructor leaves value null.
 */
package com.lanrobex.sdk.word.demo.office.property;

public class Property<INTTYPE> extends Flag
{
	protected INTTYPE value;
	
	public Property()
	{
		
	}
	
	public Property(INTTYPE value)
	{
		this.value = value;
	}
	
	public INTTYPE getValue()
	{
		return value;
	}
	
	public void setValue(INTTYPE value)
	{
		this.value = value;
	}
};
