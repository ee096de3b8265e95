/*
 * Boolean property filled from attribute text through parseBoolean, with the inherited flag
 * marking a value that was not given explicitly.
 */
package com.lanrobex.sdk.word.demo.office.property;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;

public class BooleanProperty extends Property<Boolean>
{
	public static boolean parseBoolean(String val) throws ParseException2
	{
		boolean result;
		if (val == null)
			throw new ParseException2();
		// Matching is exact and case-sensitive, so "True" or "yes" fall through to the final
		// branch and give false; only null raises ParseException2.
		if ((val.compareTo("1") == 0) || (val.compareTo("true") == 0) || (val.compareTo("on") == 0)) {
			// explicitly enabled
			result = true;
		} else if ((val.compareTo("0") == 0) || (val.compareTo("false") == 0) || (val.compareTo("off") == 0)) {
			// explicitly disabled
			result = false;
		} else {
			result = false;
		}
		return result;
	}
	
	public BooleanProperty()
	{
		super();
	}
	
	public BooleanProperty(Boolean value)
	{
		super(value);
	}
	
	public void setFromString(String str) throws ParseException2
	{
		if (str != null)
			setValue(parseBoolean(str));
		else {
			// the absence of a given attribute defines a property to be true
			setValue(true);
			setFlag(true);
		}
	}
};
