package com.lanrobex.sdk.word.demo.office.property;

/**
 * Base class that tracks whether a property's value was given explicitly.
 */
public class Flag
{
	// set when the value was not given explicitly
	protected boolean flag;
	
	public boolean getFlag()
	{
		return flag;
	}
	
	public void setFlag(boolean flag)
	{
		this.flag = flag;
	}
};
