/*
 * Integer property parsed from attribute text, with the inherited flag set when no text is given.
 */
package com.lanrobex.sdk.word.demo.office.property;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;

public class IntegerProperty extends Property<Integer>
{
	public IntegerProperty()
	{
		super();
	}
	
	public IntegerProperty(Integer value)
	{
		super(value);
	}
	
	public IntegerProperty(String str_value) throws ParseException2
	{
		setFromString(str_value);
	}
	
	public void setFromString(String str_value) throws ParseException2
	{
		try {
			// A null string leaves the current value as is; "12a" becomes a ParseException2
			// wrapping the NumberFormatException.
			if (str_value != null)
				value = new Integer(str_value);
			else
				setFlag(true);
		} catch (NumberFormatException e) {
			throw new ParseException2(e);
		}
	}
};
