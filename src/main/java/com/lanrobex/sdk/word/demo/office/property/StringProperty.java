/*
 * Holds a string and sets the flag when that string is null.
 */
package com.lanrobex.sdk.word.demo.office.property;

public class StringProperty extends Flag
{
	protected String value;
	
	public StringProperty(String value)
	{
		this.value = value;
		if (value == null)
			setFlag(true);
	}
	
	public String getValue()
	{
		return value;
	}
};
