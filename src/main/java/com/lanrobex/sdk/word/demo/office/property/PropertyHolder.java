/*
 * Holds a ColorValue; the flag is set when built without a value and cleared when one is passed.
 */
package com.lanrobex.sdk.word.demo.office.property;

import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;

public class PropertyHolder extends Flag
{
	protected ColorValue value;
	
	public PropertyHolder()
	{
		// empty initializer
		setFlag(true);
	}
	
	public PropertyHolder(ColorValue value)
	{
		this.value = value;
		setFlag(false);
	}

	public ColorValue getValue()
	{
		return value;
	}
};
