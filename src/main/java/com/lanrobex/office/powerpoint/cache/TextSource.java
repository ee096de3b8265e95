/*
 * Text provider, implemented here by LiteralText and by PartName, which returns its resolved path.
 */
package com.lanrobex.office.powerpoint.cache;

public interface TextSource
{
	public String getText();
}
