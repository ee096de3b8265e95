/*
 * TextSource that returns exactly the string passed to its constructor, null included.
 */
package com.lanrobex.office.powerpoint.cache;

public class LiteralText implements TextSource
{
	private String text;
	
	public LiteralText( String text )
	{
		this.text = text;
	}

	@Override
	public String getText()
	{
		return this.text;
	}

}
